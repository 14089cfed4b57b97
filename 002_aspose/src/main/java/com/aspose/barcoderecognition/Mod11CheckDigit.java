/*
 * Computes a weighted mod-11 check value over a digit string: each digit is multiplied by its
 * position plus 2, the products are summed, and the remainder by 11 is returned as text; null or
 * blank input gives null.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.StringHelper;

class Mod11CheckDigit implements DecodeResult{

    private final String data;

    public Mod11CheckDigit(String data){
        this.data = data;
    }

    @Override
    public String getValue() {
        if (data == null || "".equals(StringHelper.trim(data))){
            return null;
        }
        return this.computeCheckDigit(data);
    }

    private String computeCheckDigit(String data){
        int sum = 0;
        for (int i = 0; i < data.length(); i++) {
            sum += Int32Helper.parse(CharHelper.toText(data.charAt(i))) * (i + 2);
        }
        // For "12" the sum is 1*2 + 2*3 = 8, giving "8"; the remainder runs from 0 to 10, so the
        // text can be two characters long.
        int rem = sum % 11;
        return Int32Helper.toText(rem);
    }
}
