package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.tables2.CharTables;

/**
 * The C40 character sets of Data Matrix and the unpacking of a codeword pair into its three values.
 */
final class C40TextTables
{
    /**
     * Basic set: values 0 to 2 are the shifts, 3 is space, then digits and upper-case letters.
     */
    static final String basicSet = CharTables.upperTable;

    /**
     * Shift 2 set: the punctuation characters of values 0 to 26.
     */
    static final String shift2Set = CharTables.punctTable;

    private C40TextTables()
    {
    }

    /**
     * A pair of codewords holds 1600 * v1 + 40 * v2 + v3 + 1 as a 16-bit value.
     */
    static void unpack(int b1, int b2, int[] values)
    {
        int packed = (b1 << 8) + b2 - 1;
        values[0] = packed / 1600;
        packed -= values[0] * 1600;
        values[1] = packed / 40;
        values[2] = packed - values[1] * 40;
    }
}
