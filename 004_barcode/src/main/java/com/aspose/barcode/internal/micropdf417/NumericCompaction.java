/*
 * Turns runs of numeric-compaction codewords back into decimal digits appended to a shared output
 * builder. Codewords below 900 are combined as base-900 digits in groups of up to fifteen, and
 * each group is flushed as decimal digits with its leading digit dropped. A group is flushed when
 * it reaches fifteen codewords, at a codeword of 900 or more, or at the last codeword of the list.
 */
package com.aspose.barcode.internal.micropdf417;

import com.aspose.barcode.internal.numeric.IntList;
import com.aspose.barcode.internal.collections.ObjectList;

import java.math.BigInteger;
import java.util.Iterator;

public class NumericCompaction implements EncodingState {
    /**
     * The number of codewords combined into one number before its digits are written.
     */
    public final static int groupLength = 15;

    public ShiftLatch mode;
    public EncodingState nextCompaction;

    public NumericCompaction(ShiftLatch mode, EncodingState nextCompaction) {
        this.mode = mode;
        this.nextCompaction = nextCompaction;
    }

    @Override
    public EncodingState decode(IntList codewordsData, int[] startIndex, StringBuilder[] output) {
        BigInteger b = BigInteger.ZERO;
        int count = 0;
        while (startIndex[0] < codewordsData.size()) {
            int value = codewordsData.itemAt(startIndex[0]).intValue();
            boolean isTextNonNumericCodeword = value >= 900;
            boolean isLastInput = startIndex[0] == codewordsData.size() - 1;

            if (!isTextNonNumericCodeword) {
                b = b.multiply(BigInteger.valueOf(900));
                b = b.add(BigInteger.valueOf(value));
                count++;
            }

            // For codewords 1 and 5 with 5 the last input, b is 1 * 900 + 5 = 905 and the flush
            // appends "05"; a control codeword reached with an empty group appends nothing because
            // b is zero.
            if (count == groupLength || isTextNonNumericCodeword || isLastInput) {
                StringBuilder nsb = new StringBuilder();
                while (b.compareTo(BigInteger.ZERO) > 0) {
                    nsb.append(b.mod(BigInteger.valueOf(10)));
                    b = b.divide(BigInteger.valueOf(10));
                }

                // digits were collected least significant first; read them back, leaving out the highest one
                String checksumString = nsb.toString();
                ObjectList nlist = new IntList();

                for (int i = checksumString.length() - 2; i > -1; i--) {
                    nlist.add((int) checksumString.charAt(i));
                }

                Iterator iterator = nlist.iterator();
                while (iterator.hasNext()) {
                    int digit = (Integer) iterator.next();
                    output[0].append((char) digit);
                }

                b = BigInteger.ZERO;
                count = 0;
            }


            if (isTextNonNumericCodeword) {
                // Steps back so the caller's own increment lands on the control codeword; a
                // control codeword at the start of the call leaves the cursor one below where it
                // began.
                startIndex[0]--;
                return null;
            }

            startIndex[0]++;
        }

        return null;
    }
}
