/*
 * Replaces each unpaired UTF-16 surrogate in a string with U+FFFD and leaves valid high-low pairs
 * intact. Null or empty strings, and strings with no surrogate, are returned as the same object.
 */
package com.aspose.barcode.internal.text;

import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.core.StringHelper;

public class SurrogateSanitizer
{
    public static final char REPLACEMENT_CHAR = '\uFFFD';

    public static String sanitize(String value)
    {
        if (StringHelper.isNullOrEmpty(value))
        {
            return value;
        }

        int index = -1;
        for (int i = 0; i < value.length(); i++)
        {
            if (CharHelper.isSurrogate(value.charAt(i)))
            {
                index = i;
                break;
            }
        }
        if (index < 0)
        {
            return value;
        }

        // The copy is made only once a surrogate is found, and the scan resumes at that index,
        // since earlier characters need no change.
        char[] chars = StringHelper.toCharArray(value);

        // A valid pair is skipped as a unit by moving i past its low half. For example, high,
        // high, low keeps the second pair and replaces only the first high.
        for (int i = index; i < chars.length; i++)
        {
            final char c = chars[i];
            if (CharHelper.isLowSurrogate(c))
            {
                chars[i] = REPLACEMENT_CHAR;
            }
            else if (CharHelper.isHighSurrogate(c))
            {
                final int next = i + 1;
                if (next < chars.length && CharHelper.isLowSurrogate(chars[next]))
                {
                    i = next;
                }
                else
                {
                    chars[i] = REPLACEMENT_CHAR;
                }
            }
        }

        return StringHelper.newString(chars);
    }
}
