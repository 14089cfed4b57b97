/*
 * Turns a string into a decimal number: after prepare (null if prepare gives null), characters are
 * read from last to first and each adds a power of two, one step smaller for 'N'; LongConverter
 * prints the sum. getInstance shares one lazily created instance.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.core.ArrayBase.ArrayWrapper;
import com.aspose.barcode.internal.ms.System.LongConverter;
import com.aspose.barcode.internal.ms.System.StringFormatter;

class BitPatternEncoder extends BaseEncoder
{
    private static BitPatternEncoder instance;

    static BitPatternEncoder getInstance()
    {
        BitPatternEncoder encoder = instance;
        if (encoder == null)
        {
            encoder = instance = new BitPatternEncoder();
        }
        return encoder;
    }

    long getMaxValue()
    {
        return 536870912L;
    }

    int getBaseLength()
    {
        return 3;
    }

    int getCharWidth()
    {
        return 16;
    }

    int getCheckLength()
    {
        return 7;
    }

    String encode(String str)
    {
        str = prepare(str);
        if (str == null)
            return null;

        char[] chars = StringFormatter.toCharArray(str);
        ArrayWrapper.reverse(ArrayWrapper.wrap(chars));//reverse the character order
		String s = StringFormatter.fromChars(chars);
        long value = 0L;
        // 'N' at position i adds 2^i, any other character adds 2^(i+1)
        for (int i = 0; i < s.length(); i++)
        {
            // For prepared text "AN", reversed to "NA": i = 0 is 'N' and adds 1, i = 1 is 'A' and
            // adds 4, so the result is "5".
            value = value + ((s.charAt(i) == 'N') ? ((long)(1 << (i + 1 - 1))) : (1 << (i + 1)));
        }

        return LongConverter.toString(value);
    }
}
