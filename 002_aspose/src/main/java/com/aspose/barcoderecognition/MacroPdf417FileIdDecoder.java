/*
 * Reads a two-codeword base-900 value into fileIdNumber, dropping its leading decimal digit. It
 * then gathers codewords until applyModeSwitch reports a switch, the mode changes, or the count
 * drops below zero. The gathered values are joined, merging a value of at least 899 with the one
 * after it, and the result is parsed into lastFileId. A failed parse throws.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.Integers;
import com.aspose.barcode.internal.ms.System.Strings;
import com.aspose.barcode.internal.text.TextBuffer;

class MacroPdf417FileIdDecoder implements ModeHandler {
    int fileIdNumber;
    int lastFileId;

    @Override
    public int process(int[] symbols, int[] symbIter, int[] symbCount, IntList[] output, int mode) {
        // two codewords read as a base-900 number
        BigNumber intValue = BigNumber.add(BigNumber.multiply(BigNumber.add(BigNumber.multiply(BigNumber.ZERO, BigNumber.fromLong(900L)), BigNumber.fromInt(symbols[symbIter[0]++])), BigNumber.fromLong(900L)), BigNumber.fromInt(symbols[symbIter[0]++]));
        symbCount[0] -= 2;
        final TextBuffer buffer = new TextBuffer();
        final IntList list = new IntList();
        // For codewords 1 and 234 the value is 1134 and the buffer holds '4311'. The walk then
        // visits '1', '3', '4', skipping the leading 1.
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
        this.fileIdNumber = Integers.parse(s);
        final TextBuffer buffer2 = new TextBuffer();
        final IntList list2 = new IntList();
        while (symbCount[0] >= 0) {
            final int[] mode2Ref = {0};
            final boolean b = Pdf417CompactionDecoder.applyModeSwitch(symbols, symbIter, symbCount, mode, mode2Ref);
            final int n = mode2Ref[0];
            if (b) {
                mode = n;
                break;
            }
            if (n != mode) {
                mode = n;
                break;
            }
            list2.maxAtMost(symbols[symbIter[0]]);
            ++symbIter[0];
            --symbCount[0];
        }
        for (int k = 0; k < list2.size(); ++k) {
            final int intValue2 = (int) list2.getItem(k);
            // A value of 899 or more that is not last is summed with the next value, and both are
            // consumed; for example, 899, 5, 12 appends 904 and then 12.
            if (intValue2 >= 899 && k != list2.size() - 1) {
                buffer2.append(intValue2 + (int) list2.getItem(k + 1));
                ++k;
            } else {
                buffer2.append(intValue2);
            }
        }
        // lastFileId receives whatever the out-parameter holds after parsing, even when parsing
        // fails and the method throws.
        final int[] fileIdRef = {this.lastFileId};
        final boolean b2 = !Integers.tryParse(buffer2.toString(), fileIdRef);
        this.lastFileId = fileIdRef[0];
        if (b2) {
            throw new BarCodeRecognitionException("MacroPDF417 recognition - too big FileID");
        }
        return mode;
    }
}
