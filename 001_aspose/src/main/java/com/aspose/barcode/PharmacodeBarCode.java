/*
 * Renders integers 3..131070 as a string of '1', '2' and '3' symbols. normalizeCodeText validates
 * the text, encode builds symbols from the value starting at the least significant end and then
 * reverses them, and applyBarHeight enforces a minimum bar height of 6 millimeters.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.ms.System.ArrayUtil;
import com.aspose.barcode.internal.ms.System.IntUtil;
import com.aspose.barcode.internal.ms.System.StringUtil;

class PharmacodeBarCode extends BarCodeRenderer {

    PharmacodeBarCode(BarCodeBuilder builder) {
        super(builder);
    }



    /**
     * The range check parses the unfiltered text, so any text that is not a plain integer in
     * 3..131070 becomes "123456"; e.g. "12a" gives "123456", which throws instead when the builder
     * is set to throw on incorrect code text.
     */
    String normalizeCodeText(String codeText) {
        String isNum = EanPatterns.filterChars(codeText, EanPatterns.digits);
        int[] n = new int[] { 0 };
        boolean isNum2 = tryParseInt(codeText, n);
        if (!isNum2 || n[0] < 3 || n[0] > 131070) {
            isNum = "123456";
        }
        if (!StringUtil.equals(isNum, codeText) && getBuilder().getThrowExceptionWhenCodeTextIncorrect()) {
            throw new BarCodeException(getInvalidCodeTextMessage());
        }
        return isNum;
    }

    String encode(String codeText) {
        codeText = normalizeCodeText(codeText);
        int n = IntUtil.parse(codeText);
        setDisplayText(codeText);
        String binCode = "";
        // Even values emit '2' and subtract 1 after halving, odd values emit '1', and each symbol
        // is followed by '3'. E.g. 5: odd gives "13" and n=2; even gives "1323" and n=0; the
        // trailing '3' is trimmed to "132", reversed to "231".
        while (n > 0) {
            boolean even = n % 2 == 0;
            binCode = StringUtil.concat(binCode, (even ? '2' : '1'));
            binCode = StringUtil.concat(binCode, '3');

            if (even)
                n = (n / 2) - 1;
            else
                n = (n - 1) / 2;
        }
        if (binCode.charAt(binCode.length() - 1) == '3') {
            binCode = StringUtil.remove(binCode, binCode.length() - 1, 1);
        }

        char[] buf = StringUtil.toCharArray(binCode);
        ArrayUtil.reverse(ArrayUtil.wrap(buf));
        return StringUtil.fromCharArray(buf);
    }

    private static boolean tryParseInt(String codeText, int[] result) {
        try {
            result[0] = IntUtil.parse(codeText);
            return true;
        } catch (RuntimeException e) {
            result[0] = Integer.MIN_VALUE;
            return false;
        }
    }

    void applyBarHeight() {
        getMetrics().setBarHeight((int) UnitConverter.toPixels(getBuilder().getGraphicsUnit(), getBuilder().getResolution().getDpiY(), getBuilder().getBarHeight()));
        float barHeight;
        // 6: millimeters
        if (getBuilder().getGraphicsUnit() == 6) {
            barHeight = getBuilder().getBarHeight();
        } else {
            barHeight = UnitConverter.toMillimeters(getBuilder().getGraphicsUnit(), getBuilder().getResolution().getDpiY(), getBuilder().getBarHeight());
        }
        // Heights under 6 mm are raised to 6 mm; otherwise the builder's height in its own unit is
        // used.
        if (barHeight < 6.0f) {
            getMetrics().setBarHeight((int) UnitConverter.toPixels(6, getBuilder().getResolution().getDpiY(), 6.0f));
        } else {
            getMetrics().setBarHeight((int) UnitConverter.toPixels(getBuilder().getGraphicsUnit(), getBuilder().getResolution().getDpiY(), getBuilder().getBarHeight()));
        }
    }
}
