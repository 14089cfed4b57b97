/*
 * Holds a caption's text, font, visibility, text color, padding, alignment and no-wrap flag. The
 * public constructor creates a default Padding. computeHashCode combines all seven values and asks
 * FontUnit and Padding for their own hash state.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.internal.core.Booleans;

import java.awt.Color;

public class CaptionParameters {
    private String text;
    private FontUnit font;
    private boolean visible;
    private Color textColor = java.awt.Color.BLACK;
    private Padding padding;
    private TextAlignment alignment = TextAlignment.CENTER;
    private boolean noWrap;

    public String getText() {
        return text;
    }

    public void setText(String value) {
        this.text = value;
    }

    public FontUnit getFont() {
        return font;
    }

    /**
     * This setter is package-private: outside callers can read the font, but only code in this
     * package can replace it.
     */
    void setFont(FontUnit font) {
        this.font = font;
    }

    public boolean getVisible() {
        return visible;
    }

    public void setVisible(boolean value) {
        this.visible = value;
    }


    /**
     * Returns a new Color built from the stored RGB value. The setter copies its argument the same
     * way, and both drop alpha.
     */
    public java.awt.Color getTextColor() {
        return new java.awt.Color(textColor.getRGB());
    }

    public void setTextColor(java.awt.Color value) {
        textColor = new java.awt.Color(value.getRGB());
    }


    public Padding getPadding() {
        return padding;
    }

    public void setPadding(Padding value) {
        padding = value;
    }

    public TextAlignment getAlignment() {
        return alignment;
    }

    public void setAlignment(TextAlignment value) {
        alignment = value;
    }


    public CaptionParameters() {
        setPadding(new Padding());
    }

    public boolean getNoWrap() {
        return this.noWrap;
    }

    public void setNoWrap(boolean value) {
        this.noWrap = value;
    }

    /**
     * Text, font, padding and alignment are dereferenced here. Text and font have no default, so
     * both must be set first. Each term is added after multiplying by the same constant, in the
     * order shown.
     */
    int computeHashCode() {
        return (((((((-1378773152 * -1521134295 + getText().hashCode()) * -1521134295
                + getFont().getStateHash()) * -1521134295
                + Booleans.getHashCode(getVisible())) * -1521134295
                + getTextColor().hashCode()) * -1521134295
                + getPadding().computeHashCode()) * -1521134295
                + getAlignment().hashCode()) * -1521134295
                + Booleans.getHashCode(noWrap));
    }
}
