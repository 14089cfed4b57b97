/*
 * Lookup tables and helpers for the segment states. The row getters index straight into the
 * tables, so callers must pass values inside each table's range. flushSegment moves buffered text
 * from a DecodeContext into its result; it runs before an ECI switch and once more after the
 * decode loop ends.
 */
package com.aspose.barcode.internal.segment;

import com.aspose.barcode.internal.core.EnumBase;
import com.aspose.barcode.internal.config2.StringBuilder;
import com.aspose.barcode.internal.eci.EciDecoder;

public class DecodeTables {
    public static final class Mode extends EnumBase {
        public final static int Numeric = 0;
        public final static int AlphaNumeric = 1;
        public final static int Byte = 2;
        public final static int Kanji = 3;
        static { EnumBase.register(new SequentialEnumInfo(Mode.class, Integer.class) {{ addValue("Numeric", (long) Numeric); addValue("AlphaNumeric", (long) AlphaNumeric); addValue("Byte", (long) Byte); addValue("Kanji", (long) Kanji); }}); }
    }

    public static final int[][] sizeTable = {{3, -1, -1, -1}, {4, 3, -1, -1}, {5, 4, 4, 3}, {6, 5, 5, 4}};

    public static final int[][] countBitTable = {{10, 9, 8, 8}, {12, 11, 16, 10}, {14, 13, 16, 12}};

    public static final int[][] versionTable = {{4, 3, 3, 2}, {5, 5, 4, 3}, {6, 5, 5, 4}, {7, 6, 5, 5}, {7, 6, 6, 5}, {5, 5, 4, 3}, {6, 5, 5, 4}, {7, 6, 5, 5}, {7, 6, 6, 5}, {8, 7, 6, 6}, {4, 4, 3, 2}, {6, 5, 5, 4}, {7, 6, 5, 5}, {7, 6, 6, 5}, {8, 7, 6, 6}, {8, 7, 7, 6}, {5, 5, 4, 3}, {6, 6, 5, 5}, {7, 6, 6, 5}, {7, 7, 6, 6}, {8, 7, 7, 6}, {8, 8, 7, 7}, {7, 6, 6, 5}, {7, 7, 6, 5}, {8, 7, 7, 6}, {8, 7, 7, 6}, {9, 8, 7, 7}, {7, 6, 6, 5}, {8, 7, 6, 6}, {8, 7, 7, 6}, {8, 8, 7, 6}, {9, 8, 8, 7}};

    public static final int[] lengthSteps = {3, 5, 7, 9};

    public static final int[] modeIndexes = {0, 1, 2, 3};

    /**
     * Does nothing when the buffer is empty. Otherwise it appends the buffered text and then
     * replaces the buffer, so a later flush cannot append the same text twice.
     */
    public static void flushSegment(DecodeContext ctx) {
        boolean passThrough;
        if (ctx.buffer.getLength() == 0) {
            return;
        }
        // Charsets below 3 and charset 5 are appended without conversion
        passThrough = (ctx.charset < 3 || ctx.charset == 5);
        if (passThrough) {
            ctx.result.append(ctx.buffer.toString());
        } else {
            ctx.result.append(EciDecoder.decodeString(ctx.charset, ctx.buffer.toString()));
        }
        ctx.buffer = new StringBuilder();
    }

    public static int[] getSizeRow(int mode) {
        // Subtracts one from mode, so mode must be 1 to 4; mode 2 gives row {4, 3, -1, -1}.
        return sizeTable[mode - 1];
    }

    public static int[] getVersionRow(int version) {
        // No offset is applied, so version must be 0 to 31 to hit one of the 32 rows.
        return versionTable[version];
    }

    public static int[] getCountBitsRow(int version) {
        // Picks the row by version threshold: up to 9 gives row 0, 10 to 26 gives row 1, and 27
        // and above gives row 2; version 12 yields {12, 11, 16, 10}.
        int idx=0;
        if(9 < version) idx=1;
        if(26 < version) idx=2;
        return countBitTable[idx];
    }

}
