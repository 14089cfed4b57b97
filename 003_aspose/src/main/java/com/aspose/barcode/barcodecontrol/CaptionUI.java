package com.aspose.barcode.barcodecontrol;

import com.aspose.barcode.generation.CaptionParameters;
import com.aspose.barcode.generation.FontUnit;
import com.aspose.barcode.generation.Padding;
import com.aspose.barcode.generation.TextAlignment;
import com.aspose.barcode.internal.fonts.FontAdapter;
import com.aspose.barcode.internal.util.StringUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

/**
 * The text caption that can be printed above or below generated barcode image
 */
public class CaptionUI {
    private CaptionParameters captionParameters;
    private FontUnit fontUnit;
    private Font currentFont;
    private final Component parentPanel;

    /**
     * Gets the visibility of the text caption.
     *
     * @return The visibility of the text caption.
     */
    public boolean getVisible() {
        return captionParameters.getVisible();
    }

    /**
     * Sets the visibility of the text caption.
     *
     * @param value The visibility of the text caption.
     */
    public void setVisible(boolean value) {
        captionParameters.setVisible(value);
        parentPanel.repaint();
    }

    /**
     * Gets the text color.
     *
     * @return The text color.
     */
    public Color getColor() {
        return captionParameters.getTextColor();
    }

    /**
     * Sets the text color.
     *
     * @param value The text color.
     */
    public void setColor(Color value) {
        captionParameters.setTextColor(value);
        parentPanel.repaint();

    }

    /**
     * Gets the font settings - the name of the font, size, style etc.
     *
     * @return The font settings - the name of the font, size, style etc.
     * @see FontUnit
     */
    public Font getFont() {
        return currentFont;
    }

    /**
     * Sets the font settings - the name of the font, size, style etc.
     *
     * @see FontUnit
     */
    public void setFont(Font value) {
        // The AWT font is cached here, and getFont returns this cached value rather than reading
        // it back from fontUnit.
        currentFont = value;
        // Size, style and family are copied separately into the live font unit, which belongs to
        // the caption parameters.
        fontUnit.getSize().setPoint(FontAdapter.fromFont(currentFont).getSizeInPoints());
        fontUnit.setStyle(FontAdapter.fromFont(currentFont).getStyle());
        fontUnit.setFamilyName(FontAdapter.fromFont(currentFont).getFamilyName());
        parentPanel.repaint();
    }

    /**
     * Gets the padding of the text.
     *
     * @return The padding of the text.
     */
    public Padding getPadding() {
        // The returned Padding is the caption's own object, so edits apply on the next paint.
        return captionParameters.getPadding();
    }

    /**
     * Gets text alignment within the standard space reserved for the text
     *
     * @return text alignment within the standard space reserved for the text
     */
    public TextAlignment getAlignment() {
        return captionParameters.getAlignment();
    }

    /**
     * Sets text alignment within the standard space reserved for the text
     *
     * @param value text alignment within the standard space reserved for the text
     */
    public void setAlignment(TextAlignment value) {
        captionParameters.setAlignment(value);
        parentPanel.repaint();
    }

    /**
     * Gets the text caption text.
     *
     * @return The text caption text.
     */
    public String getText() {
        return captionParameters.getText();
    }

    /**
     * Sets the text caption text.
     *
     * @param value The text caption text.
     */
    public void setText(String value) {
        captionParameters.setText(value);
        parentPanel.repaint();
    }

    /**
     * Returns a String that represents the current Object
     *
     * @return a String that represents the current Object
     */
    @Override
    public String toString() {
        // Shows visibility, text in quotes, then color.
        return StringUtils.format("Visible: {0}; \"{1}\"; {2};", new Object[]{getVisible(), getText(), getColor()});
    }

    CaptionUI(CaptionParameters caption, Component parent) {
        this.parentPanel = parent;
        captionParameters = caption;
        // The font unit is kept by reference, so setFont writes into the caption's own settings.
        fontUnit = captionParameters.getFont();
        // The cached AWT font starts out matching the caption's current font.
        currentFont = captionParameters.getFont().getFont().toAwtFont();
    }
}
