/*
 * Skips one codeword and returns mode 1, whatever mode came in.
 */
package com.aspose.barcoderecognition;

class MacroPdf417PaddingDecoder implements ModeHandler {
    @Override
    public int process(int[] symbols, int[] symbIter, int[] symbCount, IntList[] output, int mode) {
        ++symbIter[0];
        --symbCount[0];
        return 1;
    }
}
