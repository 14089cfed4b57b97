/*
 * Produces a modulo-10 check digit from a digit string: getValue returns null for null or blank
 * text, and otherwise computeCheckDigit weights the digits 3, 1, 3, 1 starting from the rightmost
 * one.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.Chars;
import com.aspose.barcode.internal.ms.System.Integers;
import com.aspose.barcode.internal.ms.System.MemoryStream;
import com.aspose.barcode.internal.ms.System.Strings;

class CheckDigitCalculator implements DecodeResult
{

    private final String text;

    public CheckDigitCalculator(String text)
    {
        this.text = text;
    }


    @Override
    public String getValue()
    {
        // Blank means empty after trimming, so text of only spaces also gives null rather than a
        // digit.
        if (null == text || "".equals(Strings.trim(text)))
            return null;
        return computeCheckDigit(text);
    }

    private String computeCheckDigit(String s)
    {
        int o = 0;
        int e = 0;

        // digits are weighted from the rightmost one, so the text is reversed first
        char[] chars = Strings.toCharArray(s);
        MemoryStream.reverse(MemoryStream.wrap(chars));
        s = Strings.fromChars(chars);
        for (int i = 0; i < s.length(); i++)
        {
            if (i % 2 == 0)
                e += Integers.parse(Chars.toString(s.charAt(i)));
            else
                o += Integers.parse(Chars.toString(s.charAt(i)));
        }
        // Example: "123" reverses to "321", so e = 3 + 1 = 4 and o = 2; 3*4 + 2 = 14, 14 % 10 = 4,
        // and (10 - 4) % 10 = 6 gives "6". The outer % 10 turns a remainder of 0 into "0" instead
        // of "10".
        return Integers.toString((10 - ((3 * e + o) % 10)) % 10);
    }
}
