/*
 * Digit barcode whose normalizeText keeps the first fourteen digits of text and right-pads with
 * '0' to exactly fourteen, so "A12" becomes "12" plus twelve zeros.
 */
package com.aspose.barcode.aztec;

import java.awt.Color;
import java.awt.Font;

final class Ean14Barcode extends DigitBarcode
{
    public Ean14Barcode(String text, Font font, Color foreColor, boolean autoSize, int barWidth, int barHeight, boolean showText, int dataLength)
    {
        super(text, font, foreColor, autoSize, barWidth, barHeight, showText, dataLength);
        // Only a positive dataLength replaces the value held after the parent constructor.
        if (dataLength > 0)
            this.dataLength = dataLength;
    }

    @Override
    protected final void normalizeText()
    {
        String str = "";
        int j = 0;
        for (int i = 0; i < text.length(); ++i)
        {
            char ch = text.charAt(i);
            if (ch >= '0' && ch <= '9')
            {
                str += ch;
                ++j;
                if (j >= 14)
                    break;
            }
        }
        while (j++ < 14)
        {
            str += '0';
        }
        text = str;
    }
}
