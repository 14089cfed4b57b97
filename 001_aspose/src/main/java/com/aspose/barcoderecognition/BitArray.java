package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import net.sf.retrotranslator.runtime.java.lang._Integer;

/**
 * <p>A simple, fast array of bits, represented compactly by an array of ints internally.</p>
 *
 */
class BitArray {
    private int[] bits;
    private int length;

    /**
     * @param size size in bits
     */
    BitArray(int size) {
        this(size, false);
    }

    /**
     * Constructor
     * @param size size in bits
     * @param initailValue initial value for each bit
     */
    BitArray(int size, boolean initailValue) {
        if (size < 0)
            throw new ArgumentOutOfRangeException("length");
        // Rounds up to whole 32-bit words: 33 bits need 2 ints.
        this.bits = new int[(size + 31) / 32];
        this.length = size;
        // With true, the unused high bits of the last word are set too. getBit never reads them
        // because indexes are checked against length.
        int v = initailValue ? 0xFFFFFFFF : 0;
        for (int i = 0; i < bits.length; i++)
            bits[i] = v;
    }

    /**
     * @return run lengths
     */
    IntList toRunLengths() {
        // Returns one count per run of equal bits, starting with the run of bit 0. For example,
        // 0011101 gives 2, 3, 1, 1.
        IntList statuses = new IntList();
        // An empty array yields an empty list.
        if (getLength() > 0) {
            statuses.add(_Integer.valueOf(1));
            int statusIndex = 0;
            boolean value = isSet(0);
            for (int i = 1; i < getLength(); i++)
                if (isSet(i) == value)
                    statuses.set(statusIndex, _Integer.valueOf(statuses.get(statusIndex) + 1));
                else {
                    statusIndex++;
                    statuses.add(_Integer.valueOf(1));
                    value = isSet(i);
                }
        }
        return statuses;
    }

    /**
     * Gets bit value at position
     *
     * @param index bit position
     * @return bit value
     */
    boolean isSet(int index) {
        return getBit(index);
    }

    /**
     * Sets specified bit of array to specified value
     *
     * @param i the index of the bit to be set
     * @param b new value of bit
     */
    void assign(int i, boolean b) {
        setBit(i, b);
    }

    /**
     * Gets the value of the specified bit
     *
     * @param i specified bit
     * @return bit value
     */
    boolean getBit(int i) {
        if (i < 0 || i >= length)
            throw new ArgumentOutOfRangeException("index");
        // Bit i lives in word i / 32 at position i % 32. Bit 40, for example, is bit 8 of word 1.
        return (bits[i / 32] & (1 << (i % 32))) != 0;
    }

    /**
     * Sets specified bit of array to specified value
     *
     * @param i the index of the bit to be set
     * @param b new value of bit
     */
    void setBit(int i, boolean b) {
        // Indexes outside 0..length-1 throw, including those that fall in the padding bits.
        if (i < 0 || i >= length)
            throw new ArgumentOutOfRangeException("index");
        if (b)
            bits[i / 32] |= 1 << (i % 32);
        else
            bits[i / 32] &= ~(1 << (i % 32));
    }

    /**
     * Gets array length in bits
     *
     * @return array length in bits
     */
    int getLength() {
        return length;
    }

    /**
     * The name ScanLine's mask test uses for getBit.
     */
    boolean get(int index) {
        return getBit(index);
    }
}
