/*
 * Static forwarders to XmlConvert's list splitting and decimal and long parsing, under other
 * names; the private constructor stops instances.
 */
package com.aspose.barcode.internal.blobs;

import com.aspose.barcode.internal.core.Decimal;
import com.aspose.barcode.internal.core.SystemException;

/**
 * XmlConvert under the names the schema list and decimal types use.
 */
public final class TextParser extends XmlConvert {
    private TextParser() {
    }

    public static String[] split(String value) {
        return splitString(value);
    }

    public static Decimal parseValue(String s) {
        return toDecimal(s);
    }

    /**
     * Returns null on success with the value in result[0]; on a format error it returns the
     * exception and stores a zero Decimal there.
     */
    public static SystemException tryParse(String s, Decimal[] result) {
        return tryToDecimal(s, result);
    }

    /**
     * Out-of-range numbers also come back as the returned error, with result[0] set to 0.
     */
    public static SystemException tryParseLong(String s, long[] result) {
        return tryToInt64(s, result);
    }
}
