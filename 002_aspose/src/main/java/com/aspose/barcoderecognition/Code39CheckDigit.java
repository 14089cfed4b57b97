/*
 * Computes a mod-43 check character by summing each char's position in a 43-char set and returning
 * the char at sum % 43. Null or blank text, or any char outside the set such as a lowercase
 * letter, yields null.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.Strings;

class Code39CheckDigit implements DecodeResult {

    private final String text;

    public Code39CheckDigit(String text) {
        this.text = text;
    }

    @Override
    public String getValue() {
        if (text == null || "".equals(Strings.trim(text))) return null;

        return computeCheckDigit(text);
    }

    private String computeCheckDigit(String text) {
        String codeSet = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%";
        int sum = 0;
        for (int i = 0; i < text.length(); i++) {
            int index = Strings.indexOf(codeSet, text.charAt(i));
            if (index < 0) return null;
            sum += index;
        }

        // For "AB", 10+11 = 21 selects 'L'.
        return Strings.substring(codeSet, sum % 43, 1);
    }
}
