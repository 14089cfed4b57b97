package com.aspose.barcode.internal.micropdf417;

import com.aspose.barcode.internal.numeric.IntList;

/**
 * Byte compaction: five codewords hold six bytes as one base-900 number. Latched by 924 the data
 * is all such groups; latched by 901 the last one to five codewords hold one byte each. A shift
 * (913) carries a single byte and returns to the previous mode. Bytes are written as chars 0-255.
 */
public class ByteCompaction implements EncodingState {
    public ShiftLatch mode;
    public EncodingState nextCompaction;
    public boolean fullGroups;

    public ByteCompaction(ShiftLatch mode, EncodingState nextCompaction, boolean fullGroups) {
        this.mode = mode;
        this.nextCompaction = nextCompaction;
        this.fullGroups = fullGroups;
    }

    @Override
    public EncodingState decode(IntList codewordsData, int[] startIndex, StringBuilder[] output) {
        if (mode == ShiftLatch.Shift) {
            if (startIndex[0] < codewordsData.size() && codewordsData.get(startIndex[0]) < 900) {
                output[0].append((char) (codewordsData.get(startIndex[0]) & 0xFF));
            }
            return nextCompaction;
        }

        int start = startIndex[0];
        while (startIndex[0] < codewordsData.size() && codewordsData.get(startIndex[0]) < 900) {
            startIndex[0]++;
        }
        int count = startIndex[0] - start;
        int singles = fullGroups ? count % 5 : (count % 5 == 0 && count > 0 ? 5 : count % 5);
        // A final five with a codeword above 255 cannot be single bytes, so it is a group of six.
        if (singles == 5) {
            for (int i = start + count - 5; i < start + count; i++) {
                if (codewordsData.get(i) > 255) {
                    singles = 0;
                }
            }
        }
        int groupEnd = start + count - singles;
        for (int i = start; i < groupEnd; i += 5) {
            long value = 0;
            for (int j = 0; j < 5; j++) {
                value = value * 900 + codewordsData.get(i + j);
            }
            for (int j = 5; j >= 0; j--) {
                output[0].append((char) ((value >> (8 * j)) & 0xFF));
            }
        }
        for (int i = groupEnd; i < start + count; i++) {
            output[0].append((char) (codewordsData.get(i) & 0xFF));
        }

        // Stops on the last codeword used, because the caller advances the cursor afterwards.
        startIndex[0]--;
        return null;
    }
}
