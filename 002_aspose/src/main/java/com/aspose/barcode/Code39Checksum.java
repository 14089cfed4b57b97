/*
 * Computes a Code 39 mod 43 check character. Each data character gets a value, the values are
 * summed, and the remainder is turned back into a character.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.ms.System.Chars;
import com.aspose.barcode.internal.ms.System.Strings;

class Code39Checksum implements EncodeResult {
    private final String data;

    public Code39Checksum(String data) {
        this.data = data;
    }

    @Override
    public String getText() {
        if ((this.data == null) || "".equals(Strings.trim(this.data)))
            return null;
        return computeCheckChar(this.data);
    }

    private String computeCheckChar(String data) {
        String abet1 = "0123456789";
        String abet2 = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        // Lowercase letters count like their uppercase forms, so the check character itself is
        // never lowercase.
        String abet3 = "abcdefghijklmnopqrstuvwxyz";
        String abet4 = "-. $/+%";
        int total = 0;
        for (int k = 0; k < data.length(); k++) {
            char ch = data.charAt(k);
            // Digits count 0 to 9, letters of either case 10 to 35, and abet4 characters 36 to 42.
            // Any other character adds nothing.
            if (Strings.indexOf(abet1, Chars.toString(ch), (short) 4) > -1)
                total += Strings.indexOf(abet1, ch);
            else if (Strings.indexOf(abet2, Chars.toString(ch), (short) 4) > -1)
                total += ch - 65 + abet1.length();
            else if (Strings.indexOf(abet3, Chars.toString(ch), (short) 4) > -1)
                total += ch - 32 - 65 + abet1.length();
            else if (Strings.indexOf(abet4, Chars.toString(ch), (short) 4) > -1)
                total += 36 + Strings.indexOf(abet4, ch);
        }
        // For example, "A1" totals 10 + 1 = 11, which gives 'B'. The remainder is 0 to 42.
        int checksum = total % 43;
        char checksumChar;
        if (checksum < 10) {
            // Adding 48, the code of '0', turns 0-9 into digit characters; the next branch
            // subtracts 10 and adds 65, the code of 'A'.
            checksumChar = (char) ((short) 48 + checksum);
            return Chars.toString(checksumChar);
        } else if (checksum < 36) {
            checksumChar = (char) ((short) 65 + checksum - 10);
            return Chars.toString(checksumChar);
        } else {
            // Remainders 36 to 42 index abet4: 37 gives '.' and 38 a space.
            checksumChar = abet4.charAt(checksum - 36);
            return Chars.toString(checksumChar);
        }
    }
}
