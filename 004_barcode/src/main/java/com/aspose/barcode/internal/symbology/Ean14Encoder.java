package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.barcode.internal.checksum.ChecksumFactory;
import com.aspose.barcode.internal.ms.System.StringExtensions;
import com.aspose.barcode.internal.common.LinearPatterns;
import com.aspose.barcode.internal.symbology2.Code128Settings;
import com.aspose.barcode.internal.math.NumberUtil;

public class Ean14Encoder extends Gs1Code128Encoder {
    /**
     * Digits before the check digit; together with it the payload is 14 digits.
     */
    public int lengthDigits = 13;

    /**
     * Initializes a new instance of the <see cref="Ean14Encoder"/> class.
     *
     * @param settings The settings of this instance.
     */
    public Ean14Encoder(Code128Settings settings) {
        super(settings);
    }

    @Override
    public String normalize(String text) {
        String extracted;
        String result;

        // Accepts bare digits or "(01)" followed by digits.
        extracted = extractAi(text, "01", "Wrong format of EAN14 input string.");
        result = LinearPatterns.padNumeric(extracted, LinearPatterns.digits, lengthDigits);

        // Padding changed the input, which is rejected only when throwExceptionWhenCodeTextIncorrect is set.
        if (StringExtensions.isEqual(result, extracted) == false) {
            if (getSettings().isThrowExceptionWhenCodeTextIncorrect() == true) {
                throw new BarCodeException(getInvalidCodeTextMessage());
            }
        }

        return result;
    }

    /**
     * Extracts the data that follows the GS1 Application Identifier.
     */
    public String extractAi(String str, String ai, String errorMessage) {
        // Allows at most one '(' and one ')', in that order, enclosing exactly ai. Text without
        // either bracket is returned whole after trimming. Anything before '(' is dropped, e.g.
        // "x(01)123" gives "123".
        str = StringExtensions.trim(str);
        int startIndex = -1, endIndex = -1;
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) == '(') {
                if (startIndex != -1) {
                    throw new BarCodeException(errorMessage);
                } else {
                    startIndex = i;
                }
            }

            if (str.charAt(i) == ')') {
                if (endIndex != -1) {
                    throw new BarCodeException(errorMessage);
                } else {
                    endIndex = i;
                }
            }
        }

        if (startIndex == -1 && endIndex == -1) {
            return str;
        }

        if ((startIndex < 0 && endIndex >= 0) || (startIndex >= 0 && endIndex < 0)) {
            throw new BarCodeException(errorMessage);
        }

        if (endIndex < startIndex) {
            throw new BarCodeException(errorMessage);
        }

        if (StringExtensions.isEqual(StringExtensions.substring(str, startIndex + 1, endIndex - (startIndex + 1)), ai) == false) {
            throw new BarCodeException(StringExtensions.concat(new String[]{errorMessage, " Only (", ai, ") AI code is allowed."}));
        }

        return StringExtensions.substring(str, endIndex + 1);
    }

    /**
     * Converts the text to the EAN-14 format.
     *
     * @param text The text to convert.
     * @return The text in the EAN-14 format.
     */
    public String formatEan14(String text) {
        String checksum;

        text = normalize(text);
        // The EAN-13 check digit rule is applied to the 13 data digits.
        ChecksumCalculator ean13Checksum = new ChecksumFactory().createEncoder(EncodeTypes.EAN_13, text);
        if (ean13Checksum != null) {
            checksum = ean13Checksum.calculate();
            if (checksum != null) {
                text = StringExtensions.concat(text, NumberUtil.charToInt(checksum.charAt(0)));
            }
        }

        // Prefixing "01" and then inserting brackets at 0 and 3 gives "(01)" followed by the 14
        // digits.
        text = StringExtensions.concat(new String[]{"01", text});
        text = StringExtensions.insert(text, 0, "(");
        text = StringExtensions.insert(text, 3, ")");

        return text;
    }

    /**
     * Method to encode a message based on the format of the barcode
     *
     * @param text Message needed to be converted
     * @return String that represents the encoded symbology
     */
    @Override
    public String render(String text) {
        // SSCC-18 and SCC-14 subclasses pass the text on without EAN-14 formatting.
        if (NumberUtil.isInstance(this, Sscc18Encoder.class) || NumberUtil.isInstance(this, Scc14Encoder.class)) {
            // Encode message in pipeline
            return super.render(text);
        } else {
            text = formatEan14(text);
            setEncodedText(text);

            return super.render(getTitle());
        }
    }
}
