package com.aspose.barcode.internal.micropdf417;

import com.aspose.barcode.internal.numeric.IntList;

/**
 * One compaction mode of the codeword stream. decode reads codewords from startIndex[0] on and
 * appends their text to output[0]; it leaves the cursor on the last codeword it used and returns
 * the mode to go back to after a shift, or null.
 */
public interface EncodingState {
    EncodingState decode(IntList codewordsData, int[] startIndex, StringBuilder[] output);
}
