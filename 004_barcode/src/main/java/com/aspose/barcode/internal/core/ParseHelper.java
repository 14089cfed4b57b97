package com.aspose.barcode.internal.core;

import com.aspose.barcode.internal.globalization.CultureInfo;

public class ParseHelper {

    public static char toUpperChar(char value) {
        return CharHelper.toUpperInvariant(value);
    }

    public static char toLowerChar(char value) {
        return CharHelper.toLowerInvariant(value);
    }

    public static boolean tryParse(String value, short[] result) {
        // Style 7 is used with the invariant culture.
        return tryParse(value, 7, result);
    }

    public static boolean tryParse(String value, int style, short[] result) {
        return tryParse(value, style, CultureInfo.getInvariantCulture(), result);
    }

    public static boolean tryParse(String value, int style, NumberStyle provider, short[] result) {
        return ShortParser.tryParse(value, style, provider, result);

    }

    public static boolean tryParse(String value, float[] result) {
        // Style 39 with the invariant culture, while FloatHelper.tryParse with no style uses 231
        // and the current culture.
        return tryParse(value, 39, CultureInfo.getInvariantCulture(), result);
    }

    public static boolean tryParse(String value, int style, float[] result) {
        return tryParse(value, style, CultureInfo.getInvariantCulture(), result);
    }

    public static boolean tryParse(String value, int style, NumberStyle provider, float[] result) {
        // Delegates to FloatHelper, so a failed parse gives false and result[0] is 0.
        return FloatHelper.tryParse(value, style, provider, result);
    }
}
