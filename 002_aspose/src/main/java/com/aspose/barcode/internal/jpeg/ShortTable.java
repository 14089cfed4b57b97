/*
 * Holds the 64 coefficients of one block in a short array that callers read and write directly.
 */
package com.aspose.barcode.internal.jpeg;

/**
 * The 64 coefficients of one 8x8 block.
 */
class ShortTable {
    private short[] values = new short[BlockConstants.blockArea];

    public short[] getValues() {
        return values;
    }

    /**
     * Replaces the array reference itself, with no copy or length check.
     */
    public void setValues(short[] value) {
        values = value;
    }

    public short getValue(int index) {
        return values[index];
    }

    public void setValue(int index, short value) {
        values[index] = value;
    }
}
