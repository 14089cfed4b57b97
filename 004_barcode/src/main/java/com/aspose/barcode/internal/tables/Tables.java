package com.aspose.barcode.internal.tables;

import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.symbology.DotCodeEncoder;

/**
 * DotCode tables as the reader looks them up: the mask weights by mask codeword, and each
 * codeword's 9-dot pattern, written as a string of '0' and '1', mapped to its value 0..112.
 */
public class Tables {
    public static final int[] multipliers = DotCodeEncoder.MASK_WEIGHTS;

    public static final Dictionary<String, Byte> codewordValues = new Dictionary<String, Byte>();

    static {
        for (int value = 0; value < DotCodeEncoder.DOT_PATTERNS.length; value++) {
            StringBuilder bits = new StringBuilder();
            for (int bit = 8; bit >= 0; bit--) {
                bits.append(((DotCodeEncoder.DOT_PATTERNS[value] >> bit) & 1) != 0 ? '1' : '0');
            }
            codewordValues.add(bits.toString(), (byte) value);
        }
    }
}
