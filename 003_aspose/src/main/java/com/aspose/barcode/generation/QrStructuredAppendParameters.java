package com.aspose.barcode.generation;

import com.aspose.barcode.internal.util.ByteExtensions;
import com.aspose.barcode.internal.util.IntExtensions;

/**
 * Holds structured-append settings, and every field starts at 0.
 */
public class QrStructuredAppendParameters {
    QrStructuredAppendParameters() {
    }

    /**
     * Any byte value is accepted, and no check is made here.
     */
    private byte parityByte;

    private int sequenceIndicator;

    private int totalCount;

    /**
     * Gets the Parity of the QR or Micro QR set; for all symbols of a set this must be the same value
     *
     * @return the byte
     */
    public byte getParityByte() {
        return parityByte;
    }

    /**
     * Sets the Parity of the QR or Micro QR set; for all symbols of a set this must be the same value
     *
     * @param value the byte
     */
    public void setParityByte(byte value) {
        parityByte = value;
    }

    /**
     * Gets the Symbol sequence indicator for Structured Append as Symbol Number. (From 1 to 16 symbols).
     *
     * @return the int
     */
    public int getSequenceIndicator() {
        return sequenceIndicator;
    }

    /**
     * Symbol sequence indicator for Structured Append as Symbol Number. (From 1 to 16 symbols).
     *
     * @param value – the int
     */
    public void setSequenceIndicator(int value) {
        // Accepts 0 to 15 inclusive. A value such as 16 or -1 throws IllegalArgumentException, and
        // the previous value stays.
        if (value >= 0 && value <= 15)
            sequenceIndicator = value;
        else
            throw new IllegalArgumentException("SequenceIndicator value sholud be between 0 and 15.");
    }

    /**
     * Gets the total number of Structured Append sequence.
     *
     * @return the int
     */
    public int getTotalCount() {
        return totalCount;
    }

    /**
     * Sets the total number of Structured Append sequence.
     *
     * @param value – the int
     */
    public void setTotalCount(int value) {
        // Accepts 0 to 16 inclusive. A value such as 17 throws, and the previous value stays.
        if (value >= 0 && value <= 16)
            totalCount = value;
        else
            throw new IllegalArgumentException("TotalCount value sholud be less or equal than 16.");
    }

    /**
     * Uses the same seed as QrParameters. Fields are folded in declaration order.
     */
    int computeHashCode() {
        int hash = 318634489;

        hash = (hash * -1521134295) + ByteExtensions.hash(getParityByte());
        hash = (hash * -1521134295) + IntExtensions.hash(getSequenceIndicator());
        hash = (hash * -1521134295) + IntExtensions.hash(getTotalCount());

        return hash;
    }
}
