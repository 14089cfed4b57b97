/*
 * Builds parcel barcodes on top of Code 128. The digits of the input pick one of three layouts,
 * the input is rebuilt into that layout, and the parent encodes the rebuilt text. getServiceType
 * matches against the codes the constructor lists, and its int result drives encodeForService.
 * encode then builds the pattern from the ungrouped rebuilt text and stores a grouped form of it
 * as the readable text.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.core.EnumBase;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.barcode.internal.checksum.ChecksumFactory;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.common.LinearPatterns;
import com.aspose.barcode.internal.common.TextUtils;
import com.aspose.barcode.internal.symbology2.Code128Settings;

public class SwissPostParcelEncoder extends Code128Encoder
{
    /**
     * Holds the three int values that getServiceType returns and that encodeForService and encode
     * branch on, and registers their names with EnumBase.
     */
    public static final class ServiceType extends EnumBase
    {
        public static final int DOMESTIC_MAIL = 0;

        public static final int INTERNATIONAL_MAIL = 1;

        public static final int ADDITIONAL_SERVICE = 2;

        static
        {
            register(new SequentialEnumInfo(SwissPostParcelEncoder.ServiceType.class, Integer.class)
            {
                {
                    addValue("DomesticMail", 0L);
                    addValue("InternationalMail", 1L);
                    addValue("AdditionalService", 2L);
                }
            });
        }
    }

    // Digit codes that select the additional service encoding
    public final ObjectList<String> additionalServiceCodes;

    /**
     * Matching is on exact digit strings, so only an input whose digits are exactly one of these
     * ten four-digit codes gets service 2.
     */
    public SwissPostParcelEncoder(Code128Settings settings) {
        super(settings);
        ObjectList<String> codes = new ObjectList<>();
        this.additionalServiceCodes = codes;
        codes.add("0327");
        this.additionalServiceCodes.add("0322");
        this.additionalServiceCodes.add("0340");
        this.additionalServiceCodes.add("0341");
        this.additionalServiceCodes.add("0610");
        this.additionalServiceCodes.add("1007");
        this.additionalServiceCodes.add("2512");
        this.additionalServiceCodes.add("0328");
        this.additionalServiceCodes.add("0470");
        this.additionalServiceCodes.add("0203");
    }

    public String encodeForService(String codeText, int serviceType) {
        // A service type outside 0..2 matches no branch and leaves the result empty.
        String result = "";
        if (serviceType == 0) {
            // Domestic values are brought to 18 characters of the numeric set.
            result = LinearPatterns.padNumeric(codeText, LinearPatterns.numericChars, 18);
        }

        if (serviceType == 1) {
            String letter = "";
            char[] chars;
            // The letter is sought in the text with every "CH" removed, so the suffix cannot
            // supply it. The first character that passes TextUtils.isCaseLetter after upper-casing
            // and is not R wins, and N is used when there is none.
            int length = (chars = StringHelper.toCharArray(StringHelper.replace(codeText, "CH", ""))).length;

            for (int index = 0; index < length; ++index) {
                char upper;
                if ((upper = CharHelper.toUpper(chars[index])) != 'R' && TextUtils.isCaseLetter(upper, true)) {
                    letter = CharHelper.toStringChar(upper);
                    break;
                }
            }

            if ("".equals(letter)) {
                letter = "N";
            }

            // The digits are taken from the original text, not the stripped one, and brought to 8.
            // Any check digits from the factory for the current encode type are then recorded and
            // appended.
            String digits = LinearPatterns.padNumeric(codeText, "0123456789", 8);
            ChecksumCalculator calculator;
            if ((calculator = (new ChecksumFactory()).createEncoder(this.getSettings().getEncodeType(), digits)) != null) {
                String checkDigits;
                if ((checkDigits = calculator.calculate()) != null) {
                    this.setCheckDigits(checkDigits);
                    digits = StringHelper.concatTwo(digits, checkDigits);
                }
            }

            // The result reads R, the letter, the digits with any check, and then CH.
            result = StringHelper.concatTwo(StringHelper.concatAll(new String[]{"R", letter, digits}), "CH");
        }

        if (serviceType == 2) {
            result = LinearPatterns.padNumeric(codeText, "0123456789", 4);
        }

        // When throwExceptionWhenCodeTextIncorrect is set, the input must already be in final form, since a padded or rebuilt
        // value would not match what the user typed. Without it the rebuilt value is used
        // silently.
        if (!StringHelper.isEqual(result, codeText)) {
            if (this.getSettings().isThrowExceptionWhenCodeTextIncorrect()) {
                throw new BarCodeException(this.getInvalidCodeTextMessage());
            }
        }

        return result;
    }

    @Override
    public String encode(String codeText) {
        int serviceType = this.getServiceType(codeText);
        String encoded = this.encodeForService(codeText, serviceType);
        String pattern = super.encode(encoded);
        if (serviceType == 0) {
            // With 18 digits "123456789012345678", the dots land after 2, 4 and 10 digits, giving
            // "12.34.567890.12345678", because each insert index counts the dots already added.
            this.setEncodedText(StringHelper.insert(StringHelper.insert(StringHelper.insert(encoded, 2, "."), 5, "."), 12, "."));
        } else if (serviceType == 1) {
            // With one check digit, "RN123456785CH" becomes "RN 123 456 785 CH".
            this.setEncodedText(StringHelper.insert(StringHelper.insert(StringHelper.insert(StringHelper.insert(encoded, 2, " "), 6, " "), 10, " "), 14, " "));
        } else {
            // Additional-service codes are shown unchanged.
            this.setEncodedText(encoded);
        }

        return pattern;
    }

    public final int getServiceType(String codeText) {
        // Non-digits are dropped before any test, so "RN123456785CH" reduces to nine digits and
        // gets service 1. Any other digit count that is not a listed code falls to domestic
        // service 0.
        String digits = TextUtils.keepDigits(codeText);
        if (this.additionalServiceCodes.contains(digits)) {
            return 2;
        } else {
            return digits.length() != 8 && digits.length() != 9 ? 0 : 1;
        }
    }
}
