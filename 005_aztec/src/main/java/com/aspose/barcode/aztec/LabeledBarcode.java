package com.aspose.barcode.aztec;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.font.TextMeasurer;
import java.text.AttributedCharacterIterator;
import java.text.AttributedString;

/**
 * Labeled barcode of seven digits and a check digit, drawn as two
 * halves of four digits.
 */
class LabeledBarcode extends SupplementBarcode {

    /** Counts digits of text in barcode */
    protected int digitCount = 7;

    /**
     * Creates a labeled barcode with the given parameters.
     * @param text The text to barcode it.
     * @param font The font of the parrot text under barcode.
     * @param foreColor Color of the parrot text.
     * @param showText Whether to display the text under barcode.
     * @param module The module's width.
     * @param height The barcode height.
     * @param supplement The supplement text.
     * @param gap Space between barcode and supplement.
     */
    public LabeledBarcode(
            String text,
            Font font,
            Color foreColor,
            boolean showText,
            int module,
            int height,
            String supplement,
            int gap) {

        super(text, font, foreColor, showText, module, height, true,
                supplement, gap);
    }

    @Override
    public void encode() {

        // Encodes only once, so text changed after the first call is not re-encoded.
        if (modules != null)
            return;

        checkInput();
        // Afterwards text holds exactly digitCount digits, so each charAt(i) - '0' is an index
        // from 0 to 9.
        trimToDigits();

        modules = new ByteStore();

        /*
         *  Output the left half, the middle guard and the right half.
         */
        modules.write(Ean13Barcode.guardPattern);

        // Four digits go on the left and digitCount - 4 on the right, then the check digit. With 7
        // digits the right half also has four.
        for (int i = 0; i < 4; i++)
            modules.write(Ean13Barcode.leftPatterns[text.charAt(i) - '0']);

        modules.write(Ean13Barcode.middlePattern);

        for (int i = 4; i < digitCount; i++)
            modules.write(Ean13Barcode.rightHalfPatterns[text.charAt(i) - '0']);

        // Calculate checkDigit

        char ch = Ean13Barcode.computeCheckDigit(text);
        // Kept as a string so drawText can append it to the text.
        checkDigit = "" + ch;
        modules.write(Ean13Barcode.rightHalfPatterns[ch - '0']);

        /*
         *  Last output the static guard pattern.
         */
        modules.write(Ean13Barcode.guardPattern);
    }

    /**
     * Draws parrot text above the labeled barcode
     * @param g Graphic2D context
     */
    @Override
    public void drawText(Graphics2D g) {

        // We draw the text as two segments of four digits.

        String txt = text + checkDigit;
        AttributedString attText = AttributedText.create(txt, font);
        AttributedCharacterIterator iter = attText.getIterator();
        FontRenderContext frc = g.getFontRenderContext();
        TextMeasurer lbm = new TextMeasurer(iter, frc);
        TextLayout textLayout0 = lbm.getLayout(0, 4);
        float w = textLayout0.getAscent();
        // The baseline sits at half the ascent, so the digits straddle y 0, the bottom edge of the
        // bars after paintBars moves the origin.
        int y = (int) (w / 2.0f);
        int x = 0;

        Color foregroundColor = g.getColor();
        // first clear font rectangle.
        g.setColor(g.getBackground());
        // Clears two 28-module strips, starting at modules 3 and 36, from -y to y. With ascent 10,
        // y is 5 and each strip is 11 pixels high.
        g.fillRect(moduleWidth * 3, -y, moduleWidth * 28, y * 2 + 1);
        g.fillRect(moduleWidth * 36, -y, moduleWidth * 28, y * 2 + 1);

        g.setColor(foreColor);

        int width = (int) textLayout0.getBounds().getWidth();
        if (width < moduleWidth * 28)
            x = (moduleWidth * 28 - width) / 2;
        textLayout0.draw(g, moduleWidth * 3 + x, y);

        TextLayout textLayout1 = lbm.getLayout(4, 8);
        x = 0;
        width = (int) textLayout1.getBounds().getWidth();
        if (width < moduleWidth * 28)
            x = (moduleWidth * 28 - width) / 2;
        textLayout1.draw(g, moduleWidth * 36 + x, y);

        g.setColor(foregroundColor);
    }

    /**
     * Trims digits from text string or completes with zeros if necessary
     */
    protected final void trimToDigits() {

        // Clear any non-numeric data received.
        String s = "";
        int digits = 0;
        // Non-digits are dropped, scanning stops at digitCount digits, and missing digits are
        // padded with trailing '0'. With 7 digits, "12a3" becomes "1230000". Text must not be null
        // here.
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (ch >= '0' && ch <= '9') {
                s += ch;
                digits++;
                if (digits >= digitCount) {
                    break;
                }
            }
        }
        text = s;

        /*
         * Pad string out with trailing 0's if necessary.
         */
        while (digits < digitCount) {
            text += '0';
            digits++;
        }
    }
}
