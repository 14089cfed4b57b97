/*
 * Computes one Luhn-style check digit on demand in getText(), and returns null for null or blank
 * text.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.ms.System.Ints;
import com.aspose.barcode.internal.ms.System.MemoryStream;
import com.aspose.barcode.internal.ms.System.Strings;
import java.math.BigInteger;

class LuhnChecksum implements EncodeResult {
    private final String text;

    public LuhnChecksum(String text) {
        this.text = text;
    }

    @Override
    public String getText() {
        if (text == null || "".equals(Strings.trim(text)))
            return null;

        return computeLuhn(text);
    }

    private String computeLuhn(String code) {
        String data, odd, even;
        data = code;

        // The digits are reversed so that index 0 is the rightmost digit, and the digits at even
        // indexes are the ones that get doubled.
        char[] dataLn = Strings.toCharArray(data);
        MemoryStream.reverse(MemoryStream.wrap(dataLn));
        data = Strings.valueOf(dataLn);

        even = odd = "";
        for (int i = 0; i < data.length(); i++) {
            if (i % 2 == 0)
                even = Strings.append(even, data.charAt(i));
            else
                odd = Strings.append(odd, data.charAt(i));
        }
        // The even-position digits are read as one number and doubled by a shift. The digit sum of
        // the product equals the sum of the individually doubled digit sums, for example "39"
        // gives 78 and 7+8=15, matching 6+(1+8). Non-digit text makes BigInteger throw
        // NumberFormatException.
        String doubled = new BigInteger(Strings.trim(even)).shiftLeft(1).toString();
        int total = 0;
        for (int i = 0; i < doubled.length(); i++) {
            total += doubled.charAt(i) - '0';
        }
        int total1 = 0;
        for (int i = 0; i < odd.length(); i++) {
            total1 += odd.charAt(i) - '0';
        }
        // The check digit lifts the total to a multiple of 10: a sum of 15 gives 5, and a sum of
        // 20 gives 0.
        int sum = total1 + total;
        if (sum % 10 == 0)
            odd = "0";
        else
            odd = Ints.toString(10 - sum % 10);

        return odd;
    }

}
