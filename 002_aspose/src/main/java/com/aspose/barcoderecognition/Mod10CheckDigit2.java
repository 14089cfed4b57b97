package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.ms.System.IntHelper;
import com.aspose.barcode.internal.core.StringHelper;

/**
 Computes a Modulus 10 (Mod10) check digit and returns it as a result.
 */
class Mod10CheckDigit2 implements DecodeResult {
    private final String data;

    /**
     Initializes a new instance of the Mod10CheckDigit2 class.
     
     @param data The string that will be used for check digit calculation.
     */
    public Mod10CheckDigit2(String data) {
        this.data = data;
    }

    /**
     Returns a check digit.
     
     @return The check digit.
     */
    @Override
    public String getValue() {
        // Null, empty or whitespace-only data has no check digit.
        if (data == null || "".equals(StringHelper.trim(data))) {
            return null;
        }

        return computeCheckDigit(data);
    }

    private String computeCheckDigit(String data) {
        // Weights alternate 2,1,2,... starting from the leftmost character, whatever the length.
        int[] multipliers = new int[data.length()];
        for (int i = 0; i < multipliers.length; i++) {
            multipliers[i] = (i % 2 == 0 ? 2 : 1);
        }

        int checksum = 0;
        for (int i = 0; i < data.length(); i++) {
            int subTotal = IntHelper.parse(CharHelper.asString(data.charAt(i))) * multipliers[i];
            // A two-digit product adds its digits: 7*2=14 contributes 1+4=5.
            if (subTotal >= 10) {
                String str = IntHelper.format(subTotal);
                for (int j = 0; j < str.length(); j++) {
                    checksum += (int) str.charAt(j) - 48;
                }
            } else {
                checksum += subTotal;
            }
        }

        // For "12" the sum is 2+2=4, so the check digit is 6. A sum ending in 0 gives "0", not
        // "10".
        int mod10 = checksum % 10;
        if (mod10 == 0) {
            return "0";
        }

        return IntHelper.format(10 - mod10);
    }
}
