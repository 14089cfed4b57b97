package com.aspose.barcoderecognition;

/// <summary>
/// Compaction decoder that copies a single codeword
/// </summary>
class SingleCodewordDecoder implements CompactionDecoder {
    /**
     * The method decodes the specified codeword array.
     *
     * @param codewords       List of codewords
     * @param ptrs            Pointers to the current/base codeword and last codeword index
     * @param state           Decoder state
     * @param segments        Output segments
     * @param numberOfDecoded Number of decoded codewords
     * @return Always 1
     */
    public int decode(int[] codewords, int[] ptrs, int[] state, IntList[] segments, int numberOfDecoded) {
        // Copy the code and continue
        segments[0].addItem((codewords[ptrs[0]]));

        // Exactly one codeword is consumed, and the reported count is 1 whatever numberOfDecoded
        // is.
        ptrs[0]++;
        state[0]--;

        return 1;
    }
}
