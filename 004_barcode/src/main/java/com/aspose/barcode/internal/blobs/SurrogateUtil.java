package com.aspose.barcode.internal.blobs;

import com.aspose.barcode.internal.core.CharHelper;

/**
 * Surrogate pairs as the XML writers take them: low surrogate first.
 */
final class SurrogateUtil {
    private SurrogateUtil() {
    }

    static int toCodePoint(char low, char high) {
        return CharHelper.toCodePoint(high, low);
    }
}
