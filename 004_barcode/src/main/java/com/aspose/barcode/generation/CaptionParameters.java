/*
 * Keeps the settings for a caption drawn with a barcode: text, font, visibility, color, an
 * optional CMYK text effect, padding, alignment and a no-wrap flag. The constructor fills in text
 * color, center alignment and a fresh Padding, but leaves text and font null and visibility false,
 * so callers must set text and font before getStateHash3 is called.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.internal.core.BooleanHelper;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.parameters2.CmykColor;

public class CaptionParameters {
    public String text;
    public FontUnit font;
    public boolean visible;
    public int textColor;
    public CmykColor textEffect;
    public Padding padding;
    public TextAlignment alignment;
    public boolean noWrap;

    public CaptionParameters() {
        this.textColor = -16777216;
        this.alignment = TextAlignment.CENTER;
        setPadding(new Padding());
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public FontUnit getFont() {
        return font;
    }

    public void setFont(FontUnit font) {
        this.font = font;
    }

    public boolean getVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public CmykColor getTextEffect() {
        return textEffect;
    }

    public void setTextEffect(CmykColor textEffect) {
        this.textEffect = textEffect;
    }

    public Padding getPadding() {
        return padding;
    }

    public void setPadding(Padding padding) {
        this.padding = padding;
    }

    public TextAlignment getAlignment() {
        return alignment;
    }

    public void setAlignment(TextAlignment alignment) {
        this.alignment = alignment;
    }

    public boolean getNoWrap() {
        return noWrap;
    }

    public void setNoWrap(boolean noWrap) {
        this.noWrap = noWrap;
    }

    /**
     * Folds text, font, visibility, text color, padding, alignment and noWrap into one int,
     * multiplying the running value before each later field so order matters; textEffect is left
     * out, so two captions differing only there hash alike, and text, font, padding and alignment
     * must be non-null.
     */
    public int getStateHash3() {
        int hash = -1867243936;
        hash += getText().hashCode();
        hash = (-1521134295) * hash + getFont().getStateHash();
        hash = (-1521134295) * hash + BooleanHelper.hashOf(getVisible());
        hash = (-1521134295) * hash + Int32Helper.identity(getTextColor());
        hash = (-1521134295) * hash + getPadding().getStateHash();
        hash = (-1521134295) * hash + getAlignment().hashCode();
        hash = (-1521134295) * hash + BooleanHelper.hashOf(noWrap);
        return hash;
    }
}
