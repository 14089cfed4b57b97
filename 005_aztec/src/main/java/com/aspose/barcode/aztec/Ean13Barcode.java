/*
 * Builds the module sequence of a twelve-digit symbol from text normalized to eleven digits: a
 * guard, six left-hand digits, the center pattern, five right-hand digits, a computed check digit
 * and a closing guard, after the parent encodes any supplement. encode returns early once modules
 * exist, and it must run before drawText because it sets checkText. drawText prints the first
 * digit left of the symbol, two five-digit groups over cleared strips inside it, and the check
 * digit to its right.
 */
package com.aspose.barcode.aztec;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.font.TextMeasurer;
import java.text.AttributedCharacterIterator;
import java.text.AttributedString;

class Ean13Barcode extends SupplementBarcode {

    /**
     * Number of digits that normalizeDigits keeps or pads to; encode reads indices 0 to 10, so it
     * relies on this being eleven.
     */
    protected int digitCount = 11;

    public Ean13Barcode(String text,
                        Font font,
                        Color foreColor,
                        boolean autoSize,
                        int barWidth,
                        int barHeight,
                        String suppText,
                        int gap)
    {
        super(text,
                font,
                foreColor,
                autoSize,
                barWidth,
                barHeight,
                true,
                suppText,
                gap);
    }

    public static byte[] guardPattern = {
            1, 5, 1
    };
    public static byte[] centerPattern = {
            5, 1, 5, 1, 5
    };
    static byte[] middlePattern = centerPattern;
    static byte[] centerGuard = centerPattern;

    /**
     * Left hand digit encodings, indexed by digit.
     */
    protected static byte[][] leftPatterns = {
            { 5, 5, 5, 1, 1, 5, 1 }, { 5, 5, 1, 1, 5, 5, 1 },
            { 5, 5, 1, 5, 5, 1, 1 }, { 5, 1, 1, 1, 1, 5, 1 },
            { 5, 1, 5, 5, 5, 1, 1 }, { 5, 1, 1, 5, 5, 5, 1 },
            { 5, 1, 5, 1, 1, 1, 1 }, { 5, 1, 1, 1, 5, 1, 1 },
            { 5, 1, 1, 5, 1, 1, 1 }, { 5, 5, 5, 1, 5, 1, 1 }
    };
    static byte[][] leftOddPatterns = leftPatterns;

    /**
     * Each entry is the left entry for the same digit with every 1 and 5 swapped.
     */
    protected static byte[][] rightPatterns = {
            { 1, 1, 1, 5, 5, 1, 5 }, { 1, 1, 5, 5, 1, 1, 5 },
            { 1, 1, 5, 1, 1, 5, 5 }, { 1, 5, 5, 5, 5, 1, 5 },
            { 1, 5, 1, 1, 1, 5, 5 }, { 1, 5, 5, 1, 1, 1, 5 },
            { 1, 5, 1, 5, 5, 5, 5 }, { 1, 5, 5, 5, 1, 5, 5 },
            { 1, 5, 5, 1, 5, 5, 5 }, { 1, 1, 1, 5, 1, 5, 5 }
    };
    static byte[][] rightHalfPatterns = rightPatterns;

    @Override
    public void encode() {
        // already encoded
        if (modules != null)
            return;

        // encode the supplement digits, if any
        encodeSupplement();
        modules = new ByteStore();
        // Normalizing before the loops ensures that each char minus '0' is a valid index from 0 to
        // 9 into the pattern tables.
        normalizeDigits();


        // encode the normalized text
        modules.write(guardPattern);
        for (int i = 0; i < 6;)
            modules.write(leftPatterns[text.charAt(i++) - '0']);
        modules.write(centerPattern);
        for (int i = 6; i < 11;)
            modules.write(rightPatterns[this.text.charAt(i++) - '0']);
        // The check digit is computed over the eleven normalized digits, written as the twelfth
        // symbol, and kept in checkText for drawText.
        this.checkText = "" + checkDigit(this.text);
        modules.write(rightPatterns[checkText.charAt(0) - '0']);
        modules.write(guardPattern);

    }

    @Override
    public void drawText(Graphics2D target) {
        String text = (this.text + checkText);
        AttributedString attrText = AttributedText.create(text, font);
        AttributedCharacterIterator itText = attrText.getIterator();

        FontRenderContext frc = target.getFontRenderContext();
        TextMeasurer measurer = new TextMeasurer(itText, frc);
        TextLayout layout = measurer.getLayout(0, 1);

        int x, y;
        // The first digit is placed left of the origin, its width plus four pixels away. y is half
        // its ascent, so the strips cleared below are 2y+1 high around the text.
        x = -(int)(layout.getBounds().getWidth() + 4.0);
        y = (int)(layout.getAscent() / 2.0f);
        Color old = target.getColor();
        target.setColor(target.getBackground());
        target.fillRect(moduleWidth * 10, -y, moduleWidth * 35, (y << 1) + 1);
        target.fillRect(moduleWidth * 50, -y, moduleWidth * 35, (y << 1) + 1);


        target.setColor(textColor);
        layout.draw(target, x, y);

        int dx = 0;
        layout = measurer.getLayout(1, 6);
        dx = (int)layout.getBounds().getWidth();
        // Each five-digit group is centered in a 35-module span; with moduleWidth 2 and text 40
        // wide, dx is (70 - 40) / 2 = 15.
        if (dx < moduleWidth * 35)
            dx = (moduleWidth * 35 - dx) / 2;
        else
            dx = 0;
        layout.draw(target, (moduleWidth * 10) + dx, y);

        layout = measurer.getLayout(6, 11);
        dx = (int)layout.getBounds().getWidth();
        if (dx < moduleWidth * 35)
            dx = (moduleWidth * 35 - dx) / 2;
        else
            dx = 0;
        layout.draw(target, (moduleWidth * 50) + dx, y);

        layout = measurer.getLayout(11, 12);
        layout.draw(target, (moduleWidth * 95) + 2, y);

        target.setColor(old);
    }

    static public char checkDigit(String checkMe) {
        int total = 0;
        int sz = checkMe.length();
        for (int i = 0; i < sz; ++i)
        {
            // Weights alternate 3 and 1, starting from the rightmost digit; for "123", 3*3 + 2 +
            // 3*1 = 14, and 10 - 4 gives check digit 6.
            if ((i % 2) == 0)
            {
                total += 3 * (checkMe.charAt(sz - i - 1) - '0');
            }
            else
            {
                total += checkMe.charAt(sz - i - 1) - '0';
            }
        }
        total = (total % 10);
        // A total already divisible by ten gives check digit 0 instead of 10.
        if (total != 0)
            total = 10 - total;
        return (char) (total + '0');
    }

    static char computeCheckDigit(String checkMe) {
        return checkDigit(checkMe);
    }

    protected final void trimToDigits() {
        normalizeDigits();
    }

    /**
     * Keeps the first digitCount digits of text and pads with '0'; "12-34" becomes "1234" followed
     * by seven zeros, and text without digits becomes all zeros.
     */
    protected final void normalizeDigits() {

        String str = "";
        int i, j = 0;
        for (i = 0; i < text.length(); ++i) {
            char ch = text.charAt(i);
            if (ch >= '0' && ch <= '9') {
                str += ch;
                j++;
                if (j >= digitCount)
                    break;
            }
        }
        text = str;
        for (i = j; i < digitCount; ++i)
            text += '0';
    }
}
