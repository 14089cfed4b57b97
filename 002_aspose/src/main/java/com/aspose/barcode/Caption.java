package com.aspose.barcode;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.bitmap.ColorValue;
import com.aspose.barcode.internal.render.FontFamily;
import com.aspose.barcode.internal.render.TextFont;
import com.aspose.barcode.internal.ms.System.Strings;

import java.awt.Color;
import java.awt.Font;

/**
 * Specifies caption properties.
 */
public class Caption {
    private String text;
    private boolean visible = true;
    private ColorValue foreColor = new ColorValue();
    private TextFont font;
    private float space;
    private int textAlign;

    /**
     * The copy gets its own color state but shares this caption's TextFont, so dispose on either
     * caption acts on that shared holder.
     */
    public Caption copy() {
        return new Caption(text, visible, textAlign, space, foreColor.copy(), font);
    }

    public Caption() {
        this("", true, 0, 1, ColorValue.defaultColor().copy(),
                new TextFont(FontFamily.getDefault(), 8.123f));
    }

    public Caption(String text) {
        this(text, true, 0, 1, ColorValue.defaultColor().copy(),
                new TextFont(FontFamily.getDefault(), 8.0f));
    }

    /**
     * A negative space throws before any field is set. The color is written into this caption's
     * own ColorValue, and the argument itself is not kept.
     */
    Caption(String text, boolean visible, int alignment, float space, ColorValue color, TextFont font) {
        validateSpace(space, "Space");
        this.text = text;
        this.visible = visible;
        this.textAlign = alignment;
        this.space = space;
        this.font = font;
        color.assignTo(foreColor);
    }

    public Caption(String text, boolean visible, int alignment, float space, Color color, Font font) {
        this(text, visible, alignment, space, ColorValue.fromColor(color), TextFont.fromFont(font));
    }

    public boolean getVisible() {
        return this.visible;
    }

    /**
     Gets and sets whether caption is visible.
     */
    public void setVisible(boolean value) {
        this.visible = value;
    }

    ColorValue getForeColorValue() {
        return foreColor;
    }

    /**
     Gets and sets the foreground color of caption.
     */
    public Color getForeColor() {
        return ColorValue.toColor(getForeColorValue());
    }

    void setForeColorHolder(ColorValue color) {
        color.assignTo(this.foreColor);
    }

    public void setForeColor(Color value) {
        setForeColorHolder(ColorValue.fromColor(value));
    }

    TextFont getFontValue() {
        return font;
    }

    /**
     Gets and sets the font of caption.
     */
    public Font getFont() {
        return TextFont.toFont(getFontValue());
    }

    void setFontHolder(TextFont font) {
        this.font = font;
    }

    public void setFont(Font value) {
        setFontHolder(TextFont.fromFont(value));
    }

    /**
     Gets and sets the offset between the barcode image and the corresponding caption.
     */
    public float getSpace() {
        return space;
    }

    /**
     * Validated the same way as in the constructor, so a negative value leaves the current space
     * unchanged.
     */
    public void setSpace(float value) {
        validateSpace(value, "Space");
        this.space = value;
    }

    /**
     * Gets and sets text align
     */
    public int getTextAlign() {
        return textAlign;
    }

    public void setTextAlign(int value) {
        this.textAlign = value;
    }

    /**
      Gets and sets the caption’s text.
     */
    public String getText() {
        return text;
    }

    public void setText(String value) {
        this.text = value;
    }

    /**
     * Only values below zero throw, and zero is allowed. The name is used in the exception
     * message.
     */
    private void validateSpace(float value, String name) {
        if (value < 0) {
            throw new ArgumentException(Strings.format("{0} cannot be negative", new Object[]{name}));
        }
    }
    
    /**
     * Disposes the font holder. A null font is skipped.
     */
    public void dispose() {
        if(font != null) {
            font.dispose();
        }
    }
}
