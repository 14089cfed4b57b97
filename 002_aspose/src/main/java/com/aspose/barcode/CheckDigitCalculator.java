/*
 * Computes one check digit from a digit string as a weighted sum modulo 10, and returns it through
 * the getText method of EncodeResult.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.util.CharUtils;

class CheckDigitCalculator implements EncodeResult {
    private final String text;

    public CheckDigitCalculator(String text) {
        this.text = text;
    }

    @Override
    public String getText() {
        // Null, empty or whitespace-only text yields null rather than a digit; the encoders in
        // this document then add no checksum.
        if ((text == null)||("".equals(com.aspose.barcode.internal.ms.System.Strings.trim(text)))) return null;
        return calculateCheckDigit(text);
    }

    private String calculateCheckDigit(String text) {
        // weights alternate 4, 9, 4, 9, ...
        int[] pond = new int[text.length()];
        for (int i = 0; i < pond.length; i++)
            pond[i] = (i % 2 == 0) ? 4 : 9;
        int sum = 0;
        for(int i = 0; i < text.length(); i++)
            sum += com.aspose.barcode.internal.ms.System.IntConverter.toInt(CharUtils.getNumericValue(text.charAt(i))) * pond[i];
        // Example: for 12 the sum is 1*4 + 2*9 = 22, the remainder is 2, so the result is 8. A
        // remainder of 0 gives 0 rather than 10.
        int remainder = sum % 10;
        if(remainder == 0)
            return "0";
        else
            return com.aspose.barcode.internal.ms.System.IntConverter.toText( 10 - remainder );
    }
}
