/*
 * Draws a digit string as a narrow/wide bar pattern: a start pattern, one ten-element pattern per
 * digit from digitPatterns, and a stop pattern, each expanded by LinearPatterns.decodeNarrowWide.
 * The code text is first filtered to digits, and a check digit may be appended and drawn like any
 * other digit. For IATA 2 of 5 the checksum is mandatory and added by default; for other encode
 * types it is added only when set to YES.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.barcode.internal.checksum.ChecksumFactory;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.common.LinearPatterns;
import com.aspose.barcode.internal.symbology2.BarcodeSettings2;

public class IssnDecoder extends SymbologyBase {
    public IssnDecoder(BarcodeSettings2 value) {
        super(value);
    }
    /**
     * Indexed by digit value (character code minus 48), so every character reaching the loop in
     * render must be 0 to 9.
     */
    public static String[] digitPatterns = {"nnnnwnwnnn",
            "wnnnnnnnwn",
            "nnwnnnnnwn",
            "wnwnnnnnnn",
            "nnnnwnnnwn",
            "wnnnwnnnnn",
            "nnwnwnnnnn",
            "nnnnnnwnwn",
            "wnnnnnwnnn",
            "nnwnnnwnnn"
    };

    @Override
    public String normalize(String value) {
        String result;
        // Digits-only filtering; a changed value is an error only when
        // throwExceptionWhenCodeTextIncorrect is set, otherwise the filtered digits are used silently.
        if (!StringHelper.equals((result = LinearPatterns.filterAllowed(value, LinearPatterns.digits)),
                value) && getSettings().isThrowExceptionWhenCodeTextIncorrect())
            throw new BarCodeException(getInvalidCodeTextMessage());
        return result;
    }

    /**
     * render reads the start and stop patterns through these methods, so a subclass can replace
     * them without changing render.
     */
    public String getStartPattern() {
        return "wnwnnn";
    }

    public String getStopPattern() {
        return "wnnnw";
    }

    @Override
    public String render(String value) {
        String result = normalize(value);
        this.setEncodedText(result);
        String sbResult = LinearPatterns.decodeNarrowWide(getStartPattern());
        boolean isIATA2of5 = getSettings().getEncodeType().equals(EncodeTypes.IATA_2_OF_5);
        // Only IATA 2 of 5 with a numeric checksum type refuses a disabled checksum.
        if ((getChecksumMode() == EnableChecksum.NO) && isIATA2of5 &&
                ChecksumFactory.hasNumericChecksum(getSettings().getEncodeType()))
            throw new BarCodeException(StringHelper.format("Unable to use {0} symbology without checksum.",
                    new Object[]{getSettings().getEncodeType()}));
        if (((getChecksumMode() == EnableChecksum.YES) ||
                ((isIATA2of5) && (getChecksumMode() == EnableChecksum.DEFAULT))
        )) {
            ChecksumCalculator calc = new ChecksumFactory().createEncoder(getSettings().getEncodeType(), result);
            if (calc != null) {
                String checksum = calc.calculate();
                if (checksum != null) {
                    setCheckDigits(checksum);
                    result = StringHelper.concat(result, checksum);
                }
            }
        }
        // Runs after the checksum is appended, so the check digit gets its own pattern and must
        // itself be a digit.
        for (int i = 0; i < result.length(); i++)
            sbResult = StringHelper.concatAll(new String[]{sbResult, LinearPatterns.decodeNarrowWide(digitPatterns[((int) result.charAt(i)) - 48])});
        return sbResult + LinearPatterns.decodeNarrowWide(getStopPattern());
    }
}
