package com.aspose.barcode.aztec;

/** List of ints that grows with zeros on demand */
final class IntArray {

    private int[] values;

    /**
     * Creates a zero-filled list with room for size values.
     */
    IntArray(AztecEncoder enc, int size) {
        values = new int[size > 0 ? size : 1];
    }

    final int at(int index) {
        growTo(index);
        return values[index];
    }

    final void set(int index, int value) {
        growTo(index);
        values[index] = value;
    }

    private void growTo(int index) {
        if (index >= values.length) {
            int[] grown = new int[Math.max(index + 1, values.length * 2)];
            System.arraycopy(values, 0, grown, 0, values.length);
            values = grown;
        }
    }
}
