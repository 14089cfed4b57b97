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
 * Defines the UPC-E barcode.
 */
final class UpcPatterns extends Ean13Barcode {

    /** Patterns used for digits marked 'B' in the parity order */
    public static byte[][] rightPatterns = {
            { 5, 1, 5, 5, 1, 1, 1 }, { 5, 1, 1, 5, 5, 1, 1 },
            { 5, 5, 1, 1, 5, 1, 1 }, { 5, 1, 5, 5, 5, 5, 1 },
            { 5, 5, 1, 1, 1, 5, 1 }, { 5, 1, 1, 1, 5, 5, 1 },
            { 5, 5, 5, 5, 1, 5, 1 }, { 5, 5, 1, 5, 5, 5, 1 },
            { 5, 5, 5, 1, 5, 5, 1 }, { 5, 5, 1, 5, 1, 1, 1 } };

    /**
     * Creates a UPC-E label with the given parameters.
     * @param text The text to barcode it
     * @param font The parrot text to use under barcode
     * @param foreColor Color of barcode
     * @param showText Whether to draw parrot text.
     * @param moduleWidth The module's minimal width.
     * @param barHeight The barcode height
     * @param supplement The supplement text
     * @param gap Space between barcode and supplement.
     */
    public UpcPatterns(
            String text,
            Font font,
            Color foreColor,
            boolean showText,
            int moduleWidth,
            int barHeight,
            String supplement,
            int gap) {

        super(text, font, foreColor, showText, moduleWidth, barHeight,
                supplement, gap);
        // Set after super() returns, so digitCount is 6 only from this point. trimToDigits then
        // keeps six digits.
        digitCount = 6;
    }

    /**
     * Encodes text to modules
     */
    @Override
    public final void encode() {

        if (modules != null)
            return;

        checkInput();
        super.trimToDigits();
        // The leading '0' makes text seven characters, with the six data digits at indexes 1 to 6.
        text = "" + '0' + text;

        modules = new ByteStore();

        char[] chars = this.text.toCharArray();

        // Builds the 11-digit expanded form, chosen by the last digit. For example, "123450"
        // becomes "0123450", and its final '0' gives "01200000345".
        String s = "";

        // Expand to the UPC-A form to compute the check digit
        if (chars[0] == '0' && chars.length == 7)
            switch (chars[6]) {
            case '0':
            case '1':
            case '2':

                s += chars[0];
                s += chars[1];
                s += chars[2];
                s += chars[6];
                s += "0000";
                s += chars[3];
                s += chars[4];
                s += chars[5];
                break;
            case '3':
                if (chars[3] != '0' && chars[3] != '1' && chars[3] != '2') {
                    s += chars[0];
                    s += chars[1];
                    s += chars[2];
                    s += chars[3];
                    s += "00000";
                    s += chars[4];
                    s += chars[5];
                    break;
                }
                s = null;
                break;
            case '4':
                s += chars[0];
                s += chars[1];
                s += chars[2];
                s += chars[3];
                s += chars[4];
                s += "00000";
                s += chars[5];
                break;
            case '5':
            case '6':
            case '7':
            case '8':
            case '9':
                s += chars[0];
                s += chars[1];
                s += chars[2];
                s += chars[3];
                s += chars[4];
                s += chars[5];
                s += "0000";
                s += chars[6];
            }

        else
            s = "";

        // Calculate checkDigit

        checkDigit = "" + computeCheckDigit(s);

        String patternOrder = "";

        // The check digit selects which of the six digits use rightPatterns (B) and which use
        // leftPatterns (A). Every order has three of each.
        switch (checkDigit.charAt(0)) {
        case '0':
            patternOrder = "BBBAAA";
            break;
        case '1':
            patternOrder = "BBABAA";
            break;
        case '2':
            patternOrder = "BBAABA";
            break;
        case '3':
            patternOrder = "BBAAAB";
            break;
        case '4':
            patternOrder = "BABBAA";
            break;
        case '5':
            patternOrder = "BAABBA";
            break;
        case '6':
            patternOrder = "BAAABB";
            break;
        case '7':
            patternOrder = "BABABA";
            break;
        case '8':
            patternOrder = "BABAAB";
            break;
        case '9':
            patternOrder = "BAABAB";
            break;
        }

        modules.write(guardPattern);

        // Index i skips the leading '0', and digit i takes order letter i - 1.
        for (int i = 1; i < 7; i++)
            if (patternOrder.charAt(i - 1) == 'A')
                modules.write(leftPatterns[text.charAt(i) - '0']);
            else if (patternOrder.charAt(i - 1) == 'B') {
                modules.write(rightPatterns[text.charAt(i) - '0']);
            }

        // The symbol closes with the middle pattern and one extra code 1, not the guard pattern.
        modules.write(middlePattern);
        modules.appendByte((byte) 1);
        // After encode, text is eight characters. drawText uses it as is, and its
        // ranges 0-1, 1-7 and 7-8 rely on that eight-character string, so encode must run first.
        text += checkDigit;
    }

    /**
     * Draws parrot text under the UPC-E barcode
     * @param g Graphic2D context
     */
    @Override
    public final void drawText(Graphics2D g) {

        String txt = text;
        AttributedString attText = AttributedText.create(txt, font);
        AttributedCharacterIterator iter = attText.getIterator();
        FontRenderContext frc = g.getFontRenderContext();
        TextMeasurer lbm = new TextMeasurer(iter, frc);
        TextLayout textLayout0 = lbm.getLayout(0, 1);
        float w = textLayout0.getAscent();
        double w2 = textLayout0.getBounds().getWidth();
        // The leading digit is drawn left of the origin, its width plus 4 pixels out.
        int x = -(int) (w2 + 4.0);
        int y = (int) (w / 2.0f);

        int width = 0;

        Color foregroundColor = g.getColor();

        g.setColor(g.getBackground());
        // With moduleWidth 4, the cleared strip starts at x 12 and is 168 pixels wide.
        g.fillRect(moduleWidth * 3, -y, moduleWidth * 42, y * 2 + 1);
        g.setColor(foreColor);

        textLayout0.draw(g, x, y);

        TextLayout textLayout1 = lbm.getLayout(1, 7);
        x = 0;
        width = (int) textLayout1.getBounds().getWidth();
        if (width < moduleWidth * 42)
            x = (moduleWidth * 42 - width) / 2;
        textLayout1.draw(g, moduleWidth * 3 + x, y);

        TextLayout textLayout2 = lbm.getLayout(7, 8);
        // The trailing digit sits 2 pixels past module 51, right of the bars.
        x = 2 + moduleWidth * 51;
        textLayout2.draw(g, x, y);

        g.setColor(foregroundColor);
    }
}
