/*
 * Compares strings by choosing, on each call, ordinal comparison when both strings can be encoded
 * as US-ASCII and the culture's collator otherwise, with ignoreCase selecting the case-insensitive
 * form on either path. Equality is defined as compareStrings returning zero, and the untyped
 * compare and equalsGeneric cast both arguments to String.
 */
package com.aspose.barcode.internal.core;

import com.aspose.barcode.internal.globalization.CollationComparer;
import com.aspose.barcode.internal.globalization.CultureInfo;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;

/// <summary>
/// String comparer that compares pure ASCII strings ordinally and all other strings
/// with the collation of a culture.
/// </summary>
public final class StringComparer2 extends StringComparer {
    public static CharsetEncoder asciiEncoder;

    static {
        asciiEncoder = Charset.forName("US-ASCII").newEncoder();
    }

    public boolean ignoreCase;
    public CollationComparer collator;

    public StringComparer2(CultureInfo culture, boolean ignoreCase) {
        this.collator = culture.getCompareInfo();
        this.ignoreCase = ignoreCase;
    }

    public static boolean canEncodeAscii(String value) {
        // One encoder is shared by every instance and thread, so it is locked and reset before
        // each check because a CharsetEncoder keeps state between calls.
        synchronized (asciiEncoder) {
            asciiEncoder.reset();
            return asciiEncoder.canEncode(value);
        }
    }

    @Override
    public int compareStrings(String x, String y) {
        if (canEncodeAscii(x) && canEncodeAscii(y)) {
            return ignoreCase ? StringComparer.ordinalIgnoreCase.compareStrings(x, y) : StringComparer.ordinal.compareStrings(x, y);
        } else {
            // ignoreCase reaches the collator as option value 1, and as 0 otherwise.
            return collator.compare(x, y, ignoreCase ? 1L : 0L);
        }
    }

    @Override
    public boolean equalsStrings(String x, String y) {
        return this.compareStrings(x, y) == 0;
    }

    @Override
    public int hashString(String string) {
        if (string == null)
            throw new ArgumentNullException("s");

        // The hash comes from the collator's sort key even for ASCII strings, not from the ordinal
        // text.
        return this.collator.getSortKey(string, ignoreCase ? 1L : 0L).hashCode();
    }

    @Override
    public int compare(Object x, Object y) {
        return compareStrings((String) x, (String) y);
    }

    @Override
    public boolean equalsGeneric(Object x, Object y) {
        return equalsStrings((String) x, (String) y);
    }

}
