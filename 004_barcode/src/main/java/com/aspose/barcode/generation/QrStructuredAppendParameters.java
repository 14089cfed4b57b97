/*
 * Structured-append settings for a QR symbol: a parity byte, a sequence indicator limited to 0 to
 * 15 and a total count limited to 0 to 16, plus a hash over all three that
 * QrParameters.getStateHash folds in.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.internal.core.ByteUtils;
import com.aspose.barcode.internal.core.Int32Helper;

public class QrStructuredAppendParameters {

    public byte parityByte;

    public byte getParityByte() {
        return parityByte;
    }

    public void setParityByte(byte value) {
        parityByte = value;
    }
    public int sequenceIndicator;

    public int getSequenceIndicator() {
        return sequenceIndicator;
    }

    public void setSequenceIndicator(int value) {
        // The range check runs before assignment, so 16 throws IllegalArgumentException and leaves
        // the old value, while 15 is the highest index accepted.
        if (value < 0 || value > 15)
            throw new IllegalArgumentException("SequenceIndicator value sholud be between 0 and 15.");
        sequenceIndicator = value;
    }
    public int totalCount;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int value) {
        if (value < 0 || value > 16)
            throw new IllegalArgumentException("TotalCount value sholud be less or equal than 16.");
        totalCount = value;
    }

    public int computeHashCode() {

        int result = -614877727;
        result = result + ByteUtils.toUnsigned(getParityByte());
        result = result * -1521134295 + Int32Helper.identity(getSequenceIndicator());
        result = result * -1521134295 + Int32Helper.identity(getTotalCount());
        return result;
    }

}
