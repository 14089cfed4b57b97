package com.aspose.barcode.internal.format;

import com.aspose.barcode.internal.composite2.Base928RadixConversion;

/**
 * The composite component's codewords as the bit text the composite data decoder reads (see
 * Base928RadixConversion.codewordsToText).
 */
public class ValueFormatter {
    public static String format(Integer[] values) {
        return Base928RadixConversion.codewordsToText(values);
    }
}
