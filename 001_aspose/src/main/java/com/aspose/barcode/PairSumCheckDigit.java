package com.aspose.barcode;

import com.aspose.barcode.internal.core.ArrayBase.ArrayWrapper;
import com.aspose.barcode.internal.ms.System.IntHelper;
import com.aspose.barcode.internal.ms.System.StringFormatter;
import java.math.BigInteger;

/**
 * Calculates a check digit: the digits are read from right to left, the
 * digits at even positions form a number that is doubled, the digit sum of
 * that result is added to the sum of the remaining digits, and the check
 * digit is what brings this total to the next multiple of ten.
 */
class PairSumCheckDigit implements EncodeResult {

    private final String text;

    public PairSumCheckDigit(String text) {
        this.text = text;

    }

    @Override
    public String getText() {
        if (text == null || "".equals(StringFormatter.trim(text))) {
            return null;
        }
        return calculate(text);
    }

    /**
     * Example for "1234": reversed it is "4321", so oddPart is "42" and evenPart is "31". 42 * 2 =
     * 84, whose digit sum is 12. 12 + 3 + 1 = 16, so the check digit is 4.
     */
    private String calculate(String code) {
        char ar[] = StringFormatter.toCharArray(code);
        ArrayWrapper.reverse(ArrayWrapper.wrap(ar));
        String reversed = StringFormatter.fromChars(ar);
        String oddPart = "";
        String evenPart = "";
        for (int i = 0; i < reversed.length(); i++) {
            if (i % 2 == 0) {
                oddPart = StringFormatter.appendChar(oddPart, reversed.charAt(i));
            } else {
                evenPart = StringFormatter.appendChar(evenPart, reversed.charAt(i));
            }
        }
        // With a single character, evenPart stays empty and adds 0.
        BigInteger oddValue = new BigInteger(oddPart);
        oddValue = oddValue.shiftLeft(1);
        String s = oddValue.toString();
        int doubledDigitSum = 0;
        for (int i = 0; i < s.length(); i++) {
            doubledDigitSum += s.charAt(i) - '0';
        }
        int evenDigitSum = 0;
        for (int i = 0; i < evenPart.length(); i++) {
            evenDigitSum += evenPart.charAt(i) - '0';
        }
        int sum = doubledDigitSum + evenDigitSum;
        // A total that is a multiple of ten yields "0", never "10".
        if (sum % 10 == 0) {
            return "0";
        }
        return IntHelper.format(10 - sum % 10);

    }

}
