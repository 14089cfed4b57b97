package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.barcode.internal.checksum.ChecksumFactory;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.common.LinearPatterns;
import com.aspose.barcode.internal.symbology2.BarcodeSettings2;

/**
 * Encodes digits only as a start code, one 12-module pattern per digit (check digits included),
 * then a stop code.
 */
public class MsiEncoder extends SymbologyBase {

    /**
     * Indexed by digit value 0 to 9, so every character reaching render must be a digit.
     */
    public static final String[] digitPatterns = new String[]
            {
                    "100100100100", "100100100110", "100100110100", "100100110110", "100110100100",
                    "100110100110", "100110110100", "100110110110", "110100100100", "110100100110"
            };

    public final static String startCode = "110";
    public final static String stopCode = "1001";

    /**
     * Initializes a new instance.
     *
     * @param settings the settings
     */
    public MsiEncoder(final BarcodeSettings2 settings) {
        super(settings);
    }

    /**
     * Validate and filter input.
     *
     * @param text the text
     * @return System.String.
     */
    @Override
    public String normalize(final String text) {
        String result = LinearPatterns.filterAllowed(text, LinearPatterns.digits);

        // Characters that are not digits are dropped silently unless
        // throwExceptionWhenCodeTextIncorrect is set, in which case a mismatch throws instead.
        if (!StringHelper.isEqual(result, text)) {
            if (getSettings().isThrowExceptionWhenCodeTextIncorrect()) {
                throw new BarCodeException(getInvalidCodeTextMessage());
            }
        }

        return result;
    }

    /**
     * Generates barcode pattern as string of 'white' and 'black' modules.
     *
     * @param code the code
     * @return System.String.
     */
    @Override
    public String render(final String code) {
        String text = normalize(code);

        setEncodedText(text);

        String pattern = startCode;

        // Check digits are appended after the data digits and are encoded with the same digit
        // patterns.
        if (getChecksumMode() != EnableChecksum.NO) {
            ChecksumCalculator calc = new ChecksumFactory().createEncoder(getSettings().getEncodeType(), text);
            if (calc != null) {
                String checks = calc.calculate();
                if (checks != null) {
                    setCheckDigits(checks);
                    text = StringHelper.concat2(text, checks);
                }
            }
        }

        for (int i = 0; i < text.length(); i++) {
            // Assumes normalized digits; any other character would give an index outside 0 to 9.
            int digitValue = (int) text.charAt(i) - (int) '0';
            pattern = StringHelper.concat2(pattern, digitPatterns[digitValue]);
        }

        pattern = StringHelper.concat6(pattern, stopCode);

        return pattern;
    }
}
