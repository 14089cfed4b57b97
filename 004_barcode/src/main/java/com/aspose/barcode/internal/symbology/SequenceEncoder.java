package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.symbology2.BarcodeSettings2;

/**
 * ITF-14: interleaved 2 of 5 over 13 digits and a check digit; the shown text is the digits and
 * the check digit joined by concat.
 */
public class SequenceEncoder extends Interleaved2Of5Encoder {
    public SequenceEncoder(BarcodeSettings2 settings) {
        super(settings);
    }

    @Override
    public String formatInput(String codeText, String checkDigits) {
        return concat(codeText, checkDigits);
    }

    /**
     * Joins the digits and the check digit with a space; ITF-6 joins them without one.
     */
    public String concat(String left, String right) {
        return left + " " + right;
    }
}
