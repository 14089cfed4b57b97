/*
 * Consumes consecutive codewords up to 899 as one base-900 number. When the block opens with
 * codeword 1, that codeword is skipped and the number's decimal digits, minus the leading one, are
 * parsed into fileIndex. Afterwards applyModeSwitch must report a switch, or an exception is
 * thrown.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.Integers;
import com.aspose.barcode.internal.ms.System.Strings;
import com.aspose.barcode.internal.text.TextBuffer;

class MacroPdf417ControlDecoder implements ModeHandler {
    /**
     * Stays -1 until a block starting with codeword 1 has been parsed.
     */
    int fileIndex;

    MacroPdf417ControlDecoder() {
        this.fileIndex = -1;
    }

    @Override
    public int process(int[] symbols, int[] symbIter, int[] symbCount, IntList[] output, int mode) {
        BigNumber intValue = BigNumber.ZERO;
        final boolean flag = symbols[symbIter[0]] == 1;
        if (flag) {
            final int[] array = symbIter;
            final int n = 0;
            // The one-element arrays are counters shared with the caller, so skipping the leading
            // 1 here is visible outside.
            ++array[n];
            --symbCount[n];
        }
        // accumulate the codewords as a base-900 number
        while (symbols[symbIter[0]] <= 899) {
            intValue = BigNumber.add(BigNumber.multiply(intValue, BigNumber.fromLong(900L)), BigNumber.fromInt(symbols[symbIter[0]++]));
            --symbCount[0];
        }
        if (flag) {
            final TextBuffer buffer = new TextBuffer();
            final IntList list = new IntList();
            // Digits come out least significant first, and the walk below starts at the
            // second-to-last character. So 1234 yields '4321', and the walk visits '2', '3', '4',
            // dropping the leading 1.
            while (BigNumber.greaterThan(intValue, BigNumber.fromInt(0))) {
                buffer.append(BigNumber.remainder(intValue, BigNumber.fromInt(10)).toInt());
                intValue = BigNumber.divide(intValue, BigNumber.fromLong(10L));
            }
            final String text = buffer.toString();
            for (int i = text.length() - 2; i > -1; --i) {
                list.maxAtMost((int) text.charAt(i));
            }
            String s = "";
            for (int j = 0; j < list.size(); ++j) {
                s = Strings.concat(s, (char) (int) list.getItem(j));
            }
            this.fileIndex = Integers.parse(s);
        }
        final int[] mode2Ref = {0};
        final boolean b = com.aspose.barcoderecognition.Pdf417CompactionDecoder.applyModeSwitch(symbols, symbIter, symbCount, mode, mode2Ref);
        mode = mode2Ref[0];
        if (b) {
            return mode;
        }
        throw new BarCodeRecognitionException("MacroPDF417 recognition - unexpected state.");
    }
}
