/*
 * Builds a UPC-A module pattern from a code text. encode normalizes the text and forces it to
 * exactly 11 digits. It then concatenates the outer guard, six left digits in odd patterns, the
 * center guard and five right digits. When a UPCA checksum calculator produces a result, its first
 * character is added as the last right-side digit, and a closing guard ends the pattern.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.generation.SymbologyEncodeType;
import com.aspose.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.barcode.internal.checksum.ChecksumFactory;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.common.LinearPatterns;
import com.aspose.barcode.internal.symbology2.BarcodeSettings2;

public class UpcaEncoder extends SymbologyBase
{
    public UpcaEncoder(BarcodeSettings2 settings) {
        super(settings);
    }

    @Override
    public String normalize(String codeText) {
        String normalized;
        // Pads or filters the input to 11 numeric characters. When
        // throwExceptionWhenCodeTextIncorrect is set, any change to the input is an error.
        if (!StringHelper.isEqual(normalized = LinearPatterns.padNumeric(codeText, LinearPatterns.numericChars, 11), codeText)) {
            if (this.getSettings().isThrowExceptionWhenCodeTextIncorrect()) {
                throw new BarCodeException(this.getInvalidCodeTextMessage());
            }
        }

        return normalized;
    }

    @Override
    public String encode(String codeText) {
        String pattern;
        String digits;
        // The length is forced to 11: longer text is cut to its first 11 characters and shorter
        // text is right-padded with '0', so "12345" becomes "12345000000".
        if ((digits = this.normalize(codeText)).length() > 11) {
            digits = StringHelper.substring(digits, 0, 11);
        } else {
            while (digits.length() < 11) {
                digits = StringHelper.concatObjects(new Object[]{digits, NumberUtil.fromChar('0')});
            }
        }

        // The encoded text is the 11 data digits only; the check digit is kept separately through
        // setCheckDigits.
        this.setEncodedText(digits);
        pattern = StringHelper.concatAll(new String[]{"", LinearPatterns.guardPattern});

        int index;
        for (index = 0; index < 6; ++index) {
            // Subtracting 48, the character code of '0', turns a digit character into its index in
            // the pattern table.
            pattern = StringHelper.concatAll(new String[]{pattern, LinearPatterns.leftOddPatterns[digits.charAt(index) - 48]});
        }

        pattern = StringHelper.concatAll(new String[]{pattern, LinearPatterns.centerGuardPattern});

        // Only five data digits go on the right side; the sixth right-side slot is filled by the
        // check digit further down.
        for (index = 6; index < 11; ++index) {
            pattern = StringHelper.concatAll(new String[]{pattern, LinearPatterns.rightPatterns[digits.charAt(index) - 48]});
        }

        SymbologyEncodeType encodeType;
        // The numeric-checksum test always uses the UPCA encode type rather than the encode type
        // in the settings.
        if (this.getChecksumMode() == EnableChecksum.NO && ChecksumFactory.hasNumericChecksum(encodeType = EncodeTypes.UPCA)) {
            throw new BarCodeException(StringHelper.format("Unable to use {0} symbology without checksum.", new Object[]{encodeType}));
        } else {
            ChecksumCalculator calculator;
            // Only the first character of the calculated check digits is drawn. If there is no
            // calculator or no result, the closing guard follows the five right digits directly.
            if ((this.getChecksumMode() == EnableChecksum.DEFAULT || this.getChecksumMode() == EnableChecksum.YES) && (calculator = (new ChecksumFactory()).createEncoder(EncodeTypes.UPCA, digits)) != null) {
                String checkDigits;
                if ((checkDigits = calculator.calculate()) != null) {
                    this.setCheckDigits(checkDigits);
                    pattern = StringHelper.concatAll(new String[]{pattern, LinearPatterns.rightPatterns[checkDigits.charAt(0) - 48]});
                }
            }

            pattern = StringHelper.concatAll(new String[]{pattern, LinearPatterns.guardPattern});
            return pattern;
        }
    }
}
