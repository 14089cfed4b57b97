package com.aspose.barcoderecognition;

/**
 * Fake "decoder" that simply passes codewords through unchanged.
 */
class PassThroughDecoder implements ModeHandler
{
    @Override
    public int process(int[] codewords, int[] codeIndex, int[] codeCount, IntList[] result, int mode)
    {
        result[0].addItem(codewords[codeIndex[0]++]);
        codeCount[0]--;
        // Consumes exactly one codeword and always returns mode 1, whatever mode was passed in.
        return 1;
    }
}
