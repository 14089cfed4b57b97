package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.Chars;
import com.aspose.barcode.internal.ms.System.Strings;

class Code39FullAsciiChecksum implements DecodeResult {
    private final String text;

    public Code39FullAsciiChecksum(String text) {
        this.text = text;
    }

    @Override
    public String getValue() {
        if (text == null || "".equals(Strings.trim(text))) return null;

        return computeCheckChar(text);
    }

    /**
     * Digits count 0 to 9 and letters 10 to 35. Lowercase is valued like uppercase ('a' =
     * 97-32-65+10 = 10). The seven CodeSet4 symbols count from 36, and any other char adds
     * nothing. For example, "A1" sums to 10+1 = 11, which gives 'B'.
     */
    private String computeCheckChar(String full) {
        String CodeSet1 = "0123456789";
        String CodeSet2 = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        String CodeSet3 = "abcdefghijklmnopqrstuvwxyz";
        String CodeSet4 = "-. $/+%";
        int sum = 0;
        for (int i = 0; i < full.length(); i++) {
            char chCheck = full.charAt(i);
            if (Strings.indexOf(CodeSet1, Chars.toString(chCheck), (short) 4) > -1) {
                sum += Strings.indexOf(CodeSet1, chCheck);
            } else if (Strings.indexOf(CodeSet2, Chars.toString(chCheck), (short) 4) > -1) {
                sum += chCheck - 65 + CodeSet1.length();
            } else if (Strings.indexOf(CodeSet3, Chars.toString(chCheck), (short) 4) > -1) {
                sum += chCheck - 32 - 65 + CodeSet1.length();
            } else if (Strings.indexOf(CodeSet4, Chars.toString(chCheck), (short) 4) > -1) {
                sum += Strings.indexOf(CodeSet4, chCheck) + (CodeSet1.length() + CodeSet2.length());
            }
        }
        int checksum = sum % 43;
        if (checksum < 10) {
            return Chars.toString((char) (48 + checksum));
        } else if (checksum < 36) {
            // 65 is the ASCII value for 'A'; letters start at value 10, so subtract 10
            return Chars.toString((char) (65 + checksum - 10));
        } else {
            // Remainders 36 to 42 map back into CodeSet4 by position.
            return Chars.toString(CodeSet4.charAt(checksum - 36));
        }
    }
}
