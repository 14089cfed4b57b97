/*
 * Reads an optional numeric file id from a run of base-900 codewords, then requires a mode change
 * and returns the mode it switches to. The position and remaining counters are one-element arrays
 * that are updated in place for the caller.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.IntConvert;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.text.TextBuilder;
import net.sf.retrotranslator.runtime.java.lang._Integer;

class MacroFileIdDecoder implements ModeHandler {
    /**
     * Stays -1 unless a leading codeword of 1 announced a value.
     */
    int fileId = -1;

    public int decode(int[] codewords, int[] position, int[] remaining, IntList[] patterns, int mode) {
        BigNumber bigNumber = BigNumber.ZERO;
        // A leading 1 marks that the digits carry a value; without it the digits are still
        // consumed but discarded.
        boolean hasValue = codewords[position[0]] == 1;
        if (hasValue) {
            position[0] = position[0] + 1;
            remaining[0] = remaining[0] - 1;
        }
        // codewords below 900 are base-900 digits
        while (codewords[position[0]] <= 899) {
            bigNumber = BigNumber.add(BigNumber.multiply(bigNumber, BigNumber.ofLong(900L)), BigNumber.ofInt(codewords[position[0]]));
            position[0] = position[0] + 1;
            remaining[0] = remaining[0] - 1;
        }
        if (hasValue) {
            TextBuilder digits = new TextBuilder();
            IntList intList = new IntList();
            while (BigNumber.isGreater(bigNumber, BigNumber.ofInt(0))) {
                digits.append(BigNumber.mod(bigNumber, BigNumber.ofInt(10)).toInt());
                bigNumber = BigNumber.divide(bigNumber, BigNumber.ofLong(10L));
            }
            String digitText = digits.toString();
            // digits holds the decimal digits least significant first. Reading from the
            // second-to-last one downward drops the most significant digit and restores the order.
            // For example, codewords 1 and 234 give 1134, digits "4311" and text "134".
            for (int i = digitText.length() - 2; i > -1; i--) {
                intList.addItem(_Integer.valueOf(digitText.charAt(i)));
            }
            String str = "";
            for (int i2 = 0; i2 < intList.size(); i2++) {
                str = StringHelper.concat(str, (char) intList.getItem(i2).intValue());
            }
            this.fileId = IntConvert.parse(str);
        }
        int[] newMode = {0};
        boolean changed = Pdf417TextDecoder.checkModeChange(codewords, position, remaining, mode, newMode);
        int nextMode = newMode[0];
        if (!changed) {
            throw new BarCodeRecognitionException("MacroPDF417 recognition - unexpected state.");
        }
        return nextMode;
    }
}
