/*
 * Static forwarders to XmlConvert for reading and writing xsd:float and xsd:double text and for
 * trying xsd:int, with no state of their own.
 */
package com.aspose.barcode.internal.blobs;

import com.aspose.barcode.internal.core.SystemException;

/**
 * XmlConvert under the names the schema value converters use.
 */
public final class XmlValueConvert extends XmlConvert {
    private XmlValueConvert() {
    }

    public static float parseFloat(String s) {
        return toSingle(s);
    }

    public static double parseDouble(String s) {
        return toDouble(s);
    }

    /**
     * Infinities, NaN and negative zero come out as INF, -INF, NaN and -0, not in Java's own
     * spellings.
     */
    public static String formatFloat(float value) {
        return XmlConvert.toString(value);
    }

    public static String formatDouble(double value) {
        return XmlConvert.toString(value);
    }

    public static SystemException tryParseInt(String s, int[] result) {
        return tryToInt32(s, result);
    }
}
