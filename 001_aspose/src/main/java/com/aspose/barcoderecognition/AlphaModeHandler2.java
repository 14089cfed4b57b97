/*
 * Starts decoding: reads the remaining-codeword count from codewords[0], moves the offset past it,
 * drops the count by one and always hands on to mode 1.
 */
package com.aspose.barcoderecognition;

class AlphaModeHandler2 implements SegmentDecoder
{
    public int decodeSegment(int[] codewords, int[] originalOffsetHolder, int[] originalRemainingHolder, IntList[] currentResultHolder, int compaction)
    {
        // the first codeword holds the number of codewords
        originalRemainingHolder[0] = codewords[0];
        originalOffsetHolder[0] = 1;
        originalRemainingHolder[0]--;
        return 1;
    }
}
