/*
 * Initial mode step: count becomes codewords[0] minus one, index becomes 1, and mode 1 follows.
 */
package com.aspose.barcoderecognition;

class TextModeHandler implements ModeHandler {
    @Override
    public int process(int[] codewords, int[] index, int[] count, IntList[] resultHolder, int currentMode) {
        count[0] = codewords[0];
        index[0] = 1;
        count[0]--;
        return 1;
    }
}
