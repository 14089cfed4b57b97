/*
 * Encodes a digit string into a pattern string. normalize keeps only digits. encode takes up to 13
 * of them and maps each through PATTERNS after a leading "10". It then appends the pattern of a
 * computed check digit and a closing "1", and stores the kept digits and the check digit in the
 * settings.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.common.LinearPatterns;
import com.aspose.barcode.internal.symbology2.BarcodeSettings2;

public class Ean13Encoder extends SymbologyBase {
    public static final String START = "10";
    public static final String STOP = "1";
    /**
     * One ten-character entry per digit 0-9, indexed by the digit's value.
     */
    public static final String[] PATTERNS = new String[]{".0.0101010", "101010.0.0", "1010.010.0", "1010.0.010",
            "10.01010.0", "10.010.010", "10.0.01010", ".0101010.0", ".01010.010", ".010.01010"};

    public Ean13Encoder(BarcodeSettings2 settings) {
        super(settings);
    }

    @Override
    public String normalize(String codeText) {
        String filtered = LinearPatterns.filterAllowed(codeText, LinearPatterns.digits);
        // Non-digit characters are dropped. This throws only when throwExceptionWhenCodeTextIncorrect
        // is set; otherwise the filtered digits are used.
        if (!StringHelper.isEqual(filtered, codeText)) {
            if (this.getSettings().isThrowExceptionWhenCodeTextIncorrect()) {
                throw new BarCodeException(this.getInvalidCodeTextMessage());
            }
        }

        return filtered;
    }

    @Override
    public String encode(String codeText) {
        String normalized = this.normalize(codeText);
        int digitSum = 0;
        int count = 0;
        String digits = "";
        String pattern = StringHelper.concat(new String[]{"", "10"});
        char[] chars;
        int length = (chars = StringHelper.toCharArray(normalized)).length;

        // at most 13 digits are taken into the pattern
        for (int index = 0; index < length; ++index) {
            char digit = chars[index];
            digits = StringHelper.concat(digits, NumberUtil.charToString(digit));
            // An unweighted sum of digit values. The digit - 48 indexing assumes normalize left
            // only '0'-'9'.
            digitSum += digit - 48;
            pattern = StringHelper.concat(new String[]{pattern, PATTERNS[digit - 48]});
            ++count;
            if (count >= 13) {
                break;
            }
        }

        // For example, "123" sums to 6, giving check digit 4. A sum that is a multiple of 10,
        // which includes empty input, gives 0 rather than 10.
        int checkDigit = (10 - digitSum % 10) % 10;
        this.setEncodedText(digits);
        this.setCheckDigits(StringHelper.concat(new String[]{"", Int32Helper.toText(checkDigit)}));
        // The result has 2 + 10 per digit + 10 + 1 characters, so 13 digits give 143.
        return StringHelper.concat(new String[]{pattern, PATTERNS[checkDigit], "1"});
    }
}
