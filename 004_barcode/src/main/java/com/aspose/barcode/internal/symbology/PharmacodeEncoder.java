/*
 * Encodes an integer between MIN_VALUE and MAX_VALUE as a string of bar symbols '1' and '2'
 * separated by '3'. normalize checks the input and substitutes a default value when the input
 * cannot be used. encode then derives one bar from the parity of the value, reduces the value and
 * repeats. Bars are built from the last to the first and reversed at the end.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.core.ArrayBase;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.common.LinearPatterns;
import com.aspose.barcode.internal.symbology2.BarcodeSettings2;

public class PharmacodeEncoder extends SymbologyBase {
    public static final int MIN_VALUE = 3;
    public static final int MAX_VALUE = 131070;

    public PharmacodeEncoder(BarcodeSettings2 settings) {
        super(settings);
    }

    /**
     * The result is returned through the one-element array. On a parse failure it is set to
     * Integer.MIN_VALUE and false is returned, so callers must check the boolean.
     */
    public static boolean tryParse(String text, int[] result) {
        try {
            result[0] = Int32Helper.parse(text);
            return true;
        } catch (RuntimeException e) {
            result[0] = Integer.MIN_VALUE;
            return false;
        }
    }

    @Override
    public String normalize(String codeText) {
        String filtered = LinearPatterns.filterAllowed(codeText, LinearPatterns.digits);
        int[] parsed = new int[1];
        parsed[0] = 0;

        // values that do not parse or are out of range fall back to a default code
        if (!(tryParse(codeText, parsed) && parsed[0] >= MIN_VALUE && parsed[0] <= MAX_VALUE)) {
            filtered = "123456";
        }

        // When throwExceptionWhenCodeTextIncorrect is not set, a mismatch is tolerated silently and the filtered or default
        // value is used.
        if (!StringHelper.isEqual(filtered, codeText) && this.getSettings().isThrowExceptionWhenCodeTextIncorrect()) {
            throw new BarCodeException(this.getInvalidCodeTextMessage());
        } else {
            return filtered;
        }
    }

    @Override
    public String encode(String codeText) {
        String normalized = this.normalize(codeText);
        int value = Int32Helper.parse(normalized);
        this.setEncodedText(normalized);
        String bars = "";

        int step;
        // An odd value emits '1' and subtracts 1, an even value emits '2' and subtracts 2, and the
        // rest is halved. For 4 this gives "23", then (4-2)/2 = 1 gives "2313", then 0 ends the
        // loop.
        for (; value > 0; value = (value - step) / 2) {
            boolean even = value % 2 == 0;
            bars = StringHelper.concat(StringHelper.concat(bars, NumberUtil.charToString(even ? '2' : '1')),
                    NumberUtil.charToString('3'));
            if (even) {
                step = 2;
            } else {
                step = 1;
            }
        }

        // Every bar is followed by a '3', so the last '3' separates nothing and is dropped: "2313"
        // becomes "231".
        if (bars.charAt(bars.length() - 1) == '3') {
            bars = StringHelper.remove(bars, bars.length() - 1, 1);
        }

        char[] chars = StringHelper.toCharArray(bars);
        // Bars come out last-first, so reversing puts them in order: "231" becomes "132".
        ArrayBase.reverse(ArrayBase.wrapArray(chars));
        return StringHelper.fromChars(chars);
    }
}
