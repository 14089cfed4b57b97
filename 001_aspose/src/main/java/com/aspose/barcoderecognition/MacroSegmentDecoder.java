/*
 * Reads a segment number from the next two codewords, then a file id from the codewords that
 * follow up to the next mode change. It returns the mode in force afterwards. Both counters are
 * shared one-element arrays that are advanced in place.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.IntConvert;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.text.TextBuilder;
import net.sf.retrotranslator.runtime.java.lang._Integer;

class MacroSegmentDecoder implements ModeHandler {
    int segmentNumber;
    int fileIdValue;

    public int decode(int[] codewords, int[] position, int[] remaining, IntList[] patterns, int mode) {
        BigNumber bigNumber = BigNumber.ZERO;
        BigNumber bigNumber2 = BigNumber.ofLong(900L);
        int i = position[0];
        position[0] = i + 1;
        BigNumber add = BigNumber.add(BigNumber.multiply(bigNumber, bigNumber2), BigNumber.ofInt(codewords[i]));
        BigNumber bigNumber3 = BigNumber.ofLong(900L);
        int i2 = position[0];
        position[0] = i2 + 1;
        BigNumber add2 = BigNumber.add(BigNumber.multiply(add, bigNumber3), BigNumber.ofInt(codewords[i2]));
        // Exactly two codewords form the value c0*900 + c1; for example, 1 and 5 give 905.
        remaining[0] = remaining[0] - 2;
        BigNumber bigNumber4 = add2;
        TextBuilder digits = new TextBuilder();
        IntList intList = new IntList();
        while (BigNumber.isGreater(bigNumber4, BigNumber.ofInt(0))) {
            digits.append(BigNumber.mod(bigNumber4, BigNumber.ofInt(10)).toInt());
            bigNumber4 = BigNumber.divide(bigNumber4, BigNumber.ofLong(10L));
        }
        String digitText = digits.toString();
        // Drops the most significant digit while reversing: 905 is "509" least significant first,
        // which becomes "05", so the segment number is 5.
        for (int i3 = digitText.length() - 2; i3 > -1; i3--) {
            intList.addItem(_Integer.valueOf(digitText.charAt(i3)));
        }
        String str = "";
        for (int i4 = 0; i4 < intList.size(); i4++) {
            str = StringHelper.concat(str, (char) intList.getItem(i4).intValue());
        }
        this.segmentNumber = IntConvert.parse(str);
        TextBuilder fileIdDigits = new TextBuilder();
        IntList intList2 = new IntList();
        // collect file id codewords up to the next mode change
        while (remaining[0] >= 0) {
            int[] newMode = {0};
            // Stops on a reported mode change or when the returned mode differs from the current
            // one; either way, that mode is what decode returns.
            boolean changed = Pdf417TextDecoder.checkModeChange(codewords, position, remaining, mode, newMode);
            int i5 = newMode[0];
            if (changed) {
                mode = i5;
                break;
            } else if (i5 != mode) {
                mode = i5;
                break;
            } else {
                intList2.addItem(_Integer.valueOf(codewords[position[0]]));
                position[0] = position[0] + 1;
                remaining[0] = remaining[0] - 1;
            }
        }
        int i6 = 0;
        while (i6 < intList2.size()) {
            int intValue = intList2.getItem(i6);
            // A value of 899 or more, unless it is the last, is added to the following value. For
            // example, 899 then 3 appends "902", while 12 then 345 append "12" and "345".
            if (intValue < 899 || i6 == intList2.size() - 1) {
                fileIdDigits.append(intValue);
            } else {
                i6++;
                fileIdDigits.append(intValue + intList2.getItem(i6).intValue());
            }
            i6++;
        }
        int[] parsed = {this.fileIdValue};
        // The parsed value is stored before the check, and text that does not parse as an int
        // raises the too-big error.
        boolean tooBig = !IntConvert.tryParse(fileIdDigits.toString(), parsed);
        this.fileIdValue = parsed[0];
        if (!tooBig) {
            return mode;
        }
        throw new BarCodeRecognitionException("MacroPDF417 recognition - too big FileID");
    }
}
