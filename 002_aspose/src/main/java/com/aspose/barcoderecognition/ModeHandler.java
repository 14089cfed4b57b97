/*
 * Decoding mode step: updates the shared index and count holders and returns the next mode.
 */
package com.aspose.barcoderecognition;

interface ModeHandler {
    int process(int[] codewords, int[] index, int[] count, IntList[] resultHolder, int currentMode);
}
