package com.aspose.barcoderecognition;

/**
 * Decodes groups of five base-900 codewords into six byte values
 */
class NumericCompactionDecoder implements CompactionDecoder {
    /**
     * Decodes the specified codeword array. Updates ptrs and state as needed
     *
     * @param codewords       List of codewords
     * @param ptrs            Pointers to the current/base codeword and last codeword index
     * @param state           Decoder state
     * @param segments        Output segments
     * @param numberOfDecoded Number of decoded codewords
     * @return The end index reported by the latch when one was applied, otherwise numberOfDecoded
     */
    public int decode(int[] codewords, int[] ptrs, int[] state, IntList[] segments, int numberOfDecoded) {
        int tmpCount = 0;
        int[] sCodewords = new int[5];
        int[] sVals = new int[6];
        int delta = 0;
        int endIdx = numberOfDecoded;

        while (true) {
            // state[0] counts the remaining codewords, and the loop ends once it goes negative or
            // a latch is applied.
            if (state[0] < 0) {
                break;
            }

            int[] endIdxRef = new int[]{endIdx};
            // The latch is checked before each read. When one applies, its end index replaces
            // numberOfDecoded and is returned.
            boolean latched = Pdf417TextDecoder.applyLatch(codewords, ptrs, state, numberOfDecoded, endIdxRef);
            endIdx = endIdxRef[0];
            if (latched) {
                numberOfDecoded = endIdx;
                break;
            }

            sCodewords[tmpCount++] = codewords[ptrs[0]];

            // delta is 1 when a full group ends the segment (state is 1 or the next codeword is
            // 900 or more) and all five codewords are at most 255. Such a group is kept as raw
            // codewords instead of being converted.
            delta = (tmpCount == 5) && ((state[0] == 1) || ((codewords.length > ptrs[0] + 1) && (codewords[ptrs[0] + 1] >= 900))) && (sCodewords[0] <= 255) && (sCodewords[1] <= 255) && (sCodewords[2] <= 255) && (sCodewords[3] <= 255) && (sCodewords[4] <= 255) ? 1 : 0;
            // A second codeword of 924 always forces conversion.
            if (codewords[1] == 924) {
                delta = 0;
            }

            if (tmpCount == 5 && delta == 0) {
                // Five base-900 codewords are converted into six bytes
                BigNumber big = BigNumber.fromInt(sCodewords[0]);
                for (int idx = 1; idx < 1 + 4; idx++) {
                    // This builds c0*900^4 + c1*900^3 + c2*900^2 + c3*900 + c4. For 0,0,0,1,0 that
                    // is 900, which gives the bytes 0,0,0,0,3,132.
                    big = BigNumber.add(BigNumber.multiply(big, BigNumber.ofLong(900L)), BigNumber.ofInt(sCodewords[idx]));
                }

                for (int idx = 0; idx <= 5; ++idx) {
                    // Bytes are filled from the end, so sVals holds the most significant byte
                    // first.
                    sVals[5 - idx] = BigNumber.mod(big, BigNumber.ofLong(256L)).toInt();
                    big = BigNumber.divide(big, BigNumber.ofLong(256L));
                }

                for (int idx = 0; idx <= 5; ++idx) {
                    segments[0].addItem((sVals[idx]));
                }

                tmpCount = 0;
            }

            ptrs[0]++;
            state[0]--;
        }

        // A partial group of 1..4 codewords, or a group held back by delta, is output as raw
        // codeword values.
        if (((tmpCount > 0) && (tmpCount < 5)) || (delta != 0)) {
            for (int i = 0; i < tmpCount; i++) {
                segments[0].addItem((sCodewords[i]));
            }
        }

        return numberOfDecoded;
    }
}
