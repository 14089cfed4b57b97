/*
 * Builds the EAN-8 bar pattern string: the input is normalized to seven digits, each digit is
 * mapped to a bar pattern from LinearPatterns, and an optional check digit is added before the
 * closing guard. Settings and checksum mode come from SymbologyBase, and encode stores the encoded
 * text and check digits there as it runs.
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

public class Ean8Encoder extends SymbologyBase
{
    public Ean8Encoder(BarcodeSettings2 settings) {
        super(settings);
    }

    /**
     * Pads or filters the input to 7 numeric characters. When throwExceptionWhenCodeTextIncorrect
     * is set, any change to the input is an error.
     */
    @Override
    public String normalize(String codeText) {
        String normalized;
        // Any difference between the padded result and the raw input counts as incorrect input;
        // otherwise the changed value is returned without error.
        if (!StringHelper.isEqual(normalized = LinearPatterns.padNumeric(codeText, LinearPatterns.numericChars, 7), codeText)) {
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
        this.setEncodedText(digits = this.normalize(codeText));
        // Forces exactly seven data digits whatever normalize returned, truncating longer strings
        // and appending to shorter ones.
        if (digits.length() > 7) {
            digits = StringHelper.substring(digits, 0, 7);
        } else {
            while (digits.length() < 7) {
                digits = StringHelper.append(digits, NumberUtil.fromChar('0'));
            }
        }

        pattern = StringHelper.concatAll(new String[]{"", LinearPatterns.guardPattern});

        int index;
        for (index = 0; index < 4; ++index) {
            // Subtracting 48 turns an ASCII digit into a table index, so '3' selects entry 3; each
            // character must be '0' to '9'.
            pattern = StringHelper.concatAll(new String[]{pattern, LinearPatterns.leftOddPatterns[digits.charAt(index) - 48]});
        }

        pattern = StringHelper.concatAll(new String[]{pattern, LinearPatterns.centerGuardPattern});

        // For 1234567 the pattern so far is guard, patterns for 1 to 4, center guard, then
        // right-hand patterns for 5, 6 and 7.
        for (index = 4; index < 7; ++index) {
            pattern = StringHelper.concatAll(new String[]{pattern, LinearPatterns.rightPatterns[digits.charAt(index) - 48]});
        }

        // Turning the checksum off is rejected for types whose checksum is numeric.
        if (this.getChecksumMode() == EnableChecksum.NO && ChecksumFactory.hasNumericChecksum(this.getSettings().getEncodeType())) {
            throw new BarCodeException(StringHelper.format("Unable to use {0} symbology without checksum.", new Object[]{this.getSettings().getEncodeType()}));
        } else {
            ChecksumCalculator calculator;
            if ((this.getChecksumMode() == EnableChecksum.DEFAULT || this.getChecksumMode() == EnableChecksum.YES) && (calculator = (new ChecksumFactory()).createEncoder(this.getSettings().getEncodeType(), digits)) != null) {
                String checkDigits;
                // With a null result no check digit pattern is added; otherwise only the first
                // character is encoded.
                if ((checkDigits = calculator.calculate()) != null) {
                    this.setCheckDigits(checkDigits);
                    pattern = StringHelper.concatTwo(pattern, LinearPatterns.rightPatterns[checkDigits.charAt(0) - 48]);
                }
            }

            pattern = StringHelper.concatTwo(pattern, LinearPatterns.guardPattern);
            // Replaces the normalized text stored at the start of encode with the title joined to
            // the text.
            this.setEncodedText(StringHelper.concatAll(new String[]{this.getTitle(), this.getText()}));
            return pattern;
        }
    }
}
