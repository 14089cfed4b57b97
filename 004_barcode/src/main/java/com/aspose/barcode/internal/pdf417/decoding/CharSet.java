package com.aspose.barcode.internal.pdf417.decoding;

import com.aspose.barcode.internal.core.EnumBase;

/**
 * Switching between different character encoding modes
 */
public final class CharSet extends EnumBase {
    /**
     * 	Text compaction mode: lower alpha
     */
    public static final int LOWER_ALPHA = 0;
    /**
     * 	Text compaction mode: mixed
     */
    public static final int MIXED = 1;
    /**
     * 	Text compaction mode: punctuation
     */
    public static final int PUNCTUATION = 2;
    /**
     * 	Text compaction mode: upper alpha
     */
    public static final int UPPER_ALPHA = 3;

    static {
        // Registers names for the four values so they match the row order of CODEWORD_TABLES: 0
        // lower, 1 mixed, 2 punctuation, 3 upper.
        EnumBase.register(new EnumBase.SequentialEnumInfo(CharSet.class, Integer.class) {
            {
                addValue("LowerAlpha_CharSet", (long) CharSet.LOWER_ALPHA);
                addValue("Mixed_CharSet", (long) CharSet.MIXED);
                addValue("Punctuation_CharSet", (long) CharSet.PUNCTUATION);
                addValue("UpperAlpha_CharSet", (long) CharSet.UPPER_ALPHA);
            }
        });
    }
}
