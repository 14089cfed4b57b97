package com.aspose.barcoderecognition;

/**
 * Handles byte compaction mode.
 * <p>
 * Groups of five codewords are converted from base 900 into six bytes;
 * remaining codewords are output one by one.
 */
class ByteCompactionDecoder implements ModeHandler
{
    @Override
    public int process(int[] codewords, int[] codeIndex, int[] codeCount, IntList[] result, int mode)
    {
        int count = 0;
        final int MAX_GROUP_SIZE = 5;
        int[] values = new int[MAX_GROUP_SIZE];
        int[] zeroes = new int[6];
        int nextMode = mode;
        boolean lastModeEncoding = false;

        while (codeCount[0] >= 0)
        {
            int[] idxHolder = { nextMode };
            // A mode-switch codeword ends byte compaction, and the new mode is returned.
            if (Pdf417CompactionDecoder.applyModeSwitch(codewords, codeIndex, codeCount, mode, idxHolder))
            {
                mode = idxHolder[0];
                break;
            }
            nextMode = idxHolder[0];

            values[count++] = codewords[codeIndex[0]];

            // A full group of five that ends the data, either as the last codeword or followed by
            // one of 900 or more, with every value at most 255, is output as raw bytes instead of
            // in base 900.
            lastModeEncoding = count == MAX_GROUP_SIZE &&
                    (codeCount[0] == 1 || codewords.length > codeIndex[0] + 1 && codewords[codeIndex[0] + 1] >= 900) &&
                    values[0] <= 255 && values[1] <= 255 && values[2] <= 255 && values[3] <= 255 && values[4] <= 255;

            // With mode codeword 924 a full group is always decoded in base 900.
            if (codewords[1] == 924)
                lastModeEncoding = false;

            // The five codewords are read as one base-900 number and written out as six base-256
            // digits.
            if (count == MAX_GROUP_SIZE && !lastModeEncoding)
            {
                // Decode values[] by digits in base-900 scale.
                BigNumber num = BigNumber.create(values[0]);
                for (int i = 1; i < MAX_GROUP_SIZE; i++)
                    num = BigNumber.add(BigNumber.multiply(num, BigNumber.fromLong(900L)), BigNumber.fromInt(values[i]));

                // Decode num by digits in base-256 scale.
                for (int i = 0; i <= MAX_GROUP_SIZE; i++)
                {
                    // Fills from index 5 down to 0, so zeroes[0] holds the most significant byte.
                    zeroes[MAX_GROUP_SIZE - i] = BigNumber.remainder(num, BigNumber.fromLong(256L)).toInt();
                    num = BigNumber.divide(num, BigNumber.fromLong(256L));
                }

                for (int i = 0; i <= MAX_GROUP_SIZE; i++)
                    result[0].addItem(zeroes[i]);

                count = 0;
            }

            codeIndex[0]++;
            codeCount[0]--;
        }

        // A leftover group of 1 to 4 codewords, or a group kept as raw bytes, is output one
        // codeword per byte.
        if (count > 0 && count < MAX_GROUP_SIZE || lastModeEncoding)
            for (int i = 0; i < count; i++)
                result[0].addItem(values[i]);

        return mode;
    }
}
