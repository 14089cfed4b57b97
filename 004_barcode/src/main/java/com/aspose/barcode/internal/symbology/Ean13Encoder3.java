/*
 * Turns a numeric code text into an EAN-13 module pattern string. The text is normalized to 12
 * digits and written as start guard, left-half patterns whose odd or even choice comes from the
 * first digit, center guard, right-half patterns, then the check digit and a closing guard. The
 * checksum settings are checked only after the data patterns are built.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.barcode.internal.checksum.ChecksumFactory;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.common.LinearPatterns;
import com.aspose.barcode.internal.symbology2.BarcodeSettings2;

public class Ean13Encoder3  extends SymbologyBase {
    public Ean13Encoder3(BarcodeSettings2 value) {
        super(value);
    }

    @Override
    public String normalize(String input) {
        // Pads to 12 digits; with throwExceptionWhenCodeTextIncorrect set, any change from the input is rejected.
        String result = LinearPatterns.padNumeric(input, LinearPatterns.digits, 12);
        if (!StringHelper.equals(result, input) && getSettings().isThrowExceptionWhenCodeTextIncorrect())
            throw new BarCodeException(getInvalidCodeTextMessage());
        return result;
    }

    @Override
    public String render(String value) {
        // Starts empty, so the first concatenation gives just the start guard; it is then reused
        // for the parity string.
        String patterns = "";
        value = normalize(value);
        this.setEncodedText(value);
        // Ensures exactly 12 characters whatever normalize returned: longer text is cut and
        // shorter text is padded with '0' on the right.
        if (value.length() > 12)
            value = StringHelper.substring(value, 0, 12);
        else
            while (value.length() < 12)
                value = StringHelper.append(value, NumberUtil.box('0'));

        String result = StringHelper.concatAll(new String[]{patterns, LinearPatterns.startGuard});

        // The first digit selects the parity pattern of the left half
        switch (value.charAt(0)) {
            case '0' -> patterns = "AAAAAA";
            case '1' -> patterns = "AABABB";
            case '2' -> patterns = "AABBAB";
            case '3' -> patterns = "AABBBA";
            case '4' -> patterns = "ABAABB";
            case '5' -> patterns = "ABBAAB";
            case '6' -> patterns = "ABBBAA";
            case '7' -> patterns = "ABABAB";
            case '8' -> patterns = "ABABBA";
            case '9' -> patterns = "ABBABA";
        }

        // Characters at positions 1 to 6 take the parity letter at i - 1, and subtracting 48 maps
        // '0'..'9' to indexes 0..9. A leading '5' gives ABBAAB, so positions 2, 3 and 6 use even
        // patterns.
        for (int i = 1; i < 7; i++) {
            if (patterns.charAt(i - 1) == 'A')
                result = StringHelper.concatAll(new String[]{result, LinearPatterns.leftOddPatterns[(int) value.charAt(i) - 48]});
            else if (patterns.charAt(i - 1) == 'B')
                result = StringHelper.concatAll(new String[]{result, LinearPatterns.leftEvenPatterns[(int) value.charAt(i) - 48]});
        }
        result = StringHelper.concatAll(new String[]{result, LinearPatterns.centerGuard});
        // Only five right-half digits come from the text; the sixth right-half pattern is the
        // check digit added below.
        for (int i = 7; i < 12; i++)
            result = StringHelper.concatAll(new String[]{result, LinearPatterns.rightPatterns[(int) value.charAt(i) - 48]});

        // Turning the checksum off is refused for encode types that need a numeric one.
        if ((getChecksumMode() == EnableChecksum.NO) &&
                ChecksumFactory.hasNumericChecksum(getSettings().getEncodeType()))
            throw new BarCodeException(StringHelper.format(
                    "Unable to use {0} symbology without checksum.", new Object[]{getSettings().getEncodeType()}));
        if ((getChecksumMode() == EnableChecksum.DEFAULT) ||
                (getChecksumMode() == EnableChecksum.YES)) {
            ChecksumCalculator calc = new ChecksumFactory().createEncoder(
                    getSettings().getEncodeType(), value);
            // When no calculator or no checksum results, the symbol ends without a check digit
            // pattern.
            if (calc != null) {
                String checksum = calc.calculate();
                if (checksum != null) {
                    setCheckDigits(checksum);
                    result = StringHelper.concat(result, LinearPatterns.rightPatterns[(int) checksum.charAt(0) - '0']);
                }
            }
        }
        // The start guard pattern doubles as the closing guard.
        result = StringHelper.concatAll(new String[]{result, LinearPatterns.startGuard});
        // Replaces the encoded text set after normalizing with the title followed by the text.
        setEncodedText(StringHelper.concatAll(new String[]{getTitle(), getText()}));
        return result;
    }
}
