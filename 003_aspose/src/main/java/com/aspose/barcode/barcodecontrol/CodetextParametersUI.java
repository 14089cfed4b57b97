package com.aspose.barcode.barcodecontrol;

import com.aspose.barcode.generation.CodeLocation;
import com.aspose.barcode.generation.CodetextParameters;
import com.aspose.barcode.generation.FontMode;
import com.aspose.barcode.generation.TextAlignment;
import com.aspose.barcode.generation.Unit;
import com.aspose.barcode.internal.fonts.FontAdapter;
import com.aspose.barcode.internal.util.StringUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

/**
 * The class for handling barcode text parameters
 */
public class CodetextParametersUI {
    private CodetextParameters codetextParameters;
    private Font currentFont;
    private final Component parentPanel;

    CodetextParametersUI(CodetextParameters codetext, Component parent) {
        this.parentPanel = parent;
        codetextParameters = codetext;
        // The cached font starts out matching the codetext font. getFont does not read this cache.
        currentFont = codetext.getFont().getFont().toAwtFont();
    }

    /**
     * Gets the custom barcode text for display under 2D barcode image
     *
     * @return the custom barcode text for display under 2D barcode image
     */
    public String getTwoDDisplayText() {
        return codetextParameters.getTwoDDisplayText();
    }

    /**
     * Sets the custom barcode text for display under 2D barcode image
     *
     * @param value the custom barcode text for display under 2D barcode image
     */
    public void setTwoDDisplayText(String value) {
        codetextParameters.setTwoDDisplayText(value);
        parentPanel.repaint();
    }

    /**
     * Gets codetext visibility option
     *
     * @return codetext visibility option
     */
    public FontMode getFontMode() {
        return codetextParameters.getFontMode();
    }

    /**
     * Sets codetext visibility option
     *
     * @param value codetext visibility option
     */
    public void setFontMode(FontMode value) {
        codetextParameters.setFontMode(value);
        parentPanel.repaint();
    }

    /**
     * Gets the font settings - the name of the font, size, style etc.
     *
     * @return The font settings
     * @see FontUnit
     */
    public Font getFont() {
        // Rebuilt from the codetext parameters on every call, so it reflects what setFont wrote
        // there.
        return codetextParameters.getFont().getFont().toAwtFont();
    }

    /**
     * Sets the font settings - the name of the font, size, style etc.
     *
     * @see FontUnit
     */
    public void setFont(Font value) {
        currentFont = value;
        // Size, style and family are copied into the codetext font settings. Any other attributes
        // of the AWT font are not transferred.
        codetextParameters.getFont().getSize().setPoint(FontAdapter.fromFont(currentFont).getSizeInPoints());
        codetextParameters.getFont().setStyle(FontAdapter.fromFont(currentFont).getStyle());
        codetextParameters.getFont().setFamilyName(FontAdapter.fromFont(currentFont).getFamilyName());
        parentPanel.repaint();
    }

    /**
     * Gets the space between the barcode and text if the text is located BelowBarcode.
     *
     * @return The space between the barcode and text if the text is located BelowBarcode.
     */
    public Unit getSpace() {
        // The returned Unit is live, so edits apply on the next paint.
        return codetextParameters.getSpace();
    }

    /**
     * Gets text alignment within the standard space reserved for the text
     *
     * @return text alignment within the standard space reserved for the text
     */
    public TextAlignment getAlignment() {
        return codetextParameters.getAlignment();
    }

    /**
     * Sets text alignment within the standard space reserved for the text
     *
     * @param value text alignment within the standard space reserved for the text
     */
    public void setAlignment(TextAlignment value) {
        codetextParameters.setAlignment(value);
        parentPanel.repaint();
    }

    /**
     * Gets the color of the text.
     *
     * @return The color of the text.
     */
    public Color getColor() {
        return codetextParameters.getColor();
    }

    /**
     * Sets the color of the text.
     *
     * @param value The color of the text.
     */
    public void setColor(Color value) {
        codetextParameters.setColor(value);
        parentPanel.repaint();
    }

    /**
     * Gets the text location regarding the barcode image.
     *
     * @return The text location regarding the barcode image.
     * @see CodeLocation
     */
    public CodeLocation getLocation() {
        return codetextParameters.getLocation();
    }

    /**
     * Sets the text location regarding the barcode image.
     *
     * @see CodeLocation
     */
    public void setLocation(CodeLocation value) {
        codetextParameters.setLocation(value);
        parentPanel.repaint();
    }

    /**
     * Returns a String that represents the current Object
     *
     * @return a String that represents the current Object
     */
    @Override
    public String toString() {
        // getFont creates a new AWT font on each call, so this string reflects the current
        // codetext font settings.
        return StringUtils.format(
                "{0}; {1}; {2}; {3}", new Object[]{getFontMode(), getFont().toString(), getColor(), getAlignment()});
    }
}
