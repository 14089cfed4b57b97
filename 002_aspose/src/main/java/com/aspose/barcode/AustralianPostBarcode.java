package com.aspose.barcode;

import com.aspose.barcode.internal.ms.System.Environment;
import com.aspose.barcode.internal.ms.System.Strings;

/// <summary>
/// Represents the AustralianPost eParcel barcode symbology.
/// </summary>
class AustralianPostBarcode extends Code128Base {

    AustralianPostBarcode(BarCodeBuilder builder) {
        super(builder);
    }

    /**
     * Validation must run first, because the base text reads a substring at offset 8 that needs
     * the full length.
     */
    @Override
    String encode(String codeText) {
        validateArticleId(codeText);
        // The displayed label is the 16-character eye-readable article number starting at offset
        // 8.
        setBaseText(Strings.concat(new String[] { "AP Article ID: ", Strings.substring(codeText, 8, 16) }));

        return super.encode(codeText);
    }

    /// <summary>
    /// Validates the Australia Post eParcel barcode text.
    /// </summary>
    private void validateArticleId(String codeText) {
        // This field description is appended to every validation error, so each message carries
        // the full layout.
        String exceptionMessage = "\r\n" +
                "    Australia Post ID / RSD Trigger: 3-digit which must be always '997'.\r\n" +
                "    RSD Application ID: 3-digit, '016' for eParcel Post returns or '001' for all other services.\r\n" +
                "    Product Code: 2-digit numeric ID that defines the eParcel sub-product type. This should be associated with the appropriate Charge code.\r\n" +
                "    Eye-readable Article No. (16-chars):\r\n" +
                "        Merchant Location ID: 3-alphanumeric identifier provided by Australia Post to uniquely identify a lodgement location. A single customer may have multiple location IDs.\r\n" +
                "        Consignment Suffix: 7-digit ID which is provided by the customer. Allows a possible 10000000 cons. per Merchant Location before reuse of numbers is required.\r\n" +
                "        Article Suffix: 2-digit Position of article in consignment (eg. 01 is the first article, 02 the second etc. up to 20).\r\n" +
                "        Service Code: 2-digit numeric ID that defines any special delivery conditions: 'Signature compulsory', 'Partial delivery allowed', 'Cash To Collect' or 'Call For Returns'.\r\n" +
                "        Last Article Indicator: 1-digit which indicates whether the article is the last of an eParcel consignment or not. Used by the scanner software to support the Consignment Management process: 1 = Not the last article in a multi-parcels con, 2 = Single consignment or last article in a multi-parcels consignment.\r\n" +
                "        Human readable check digit: 1-digit which is used to verify the validity of the eye-readable Article ID.\r\n" +
                "    Available character: 1-digit which must be always '0'\r\n" +
                "    Destination postcode: 4-digit as defined in the delivery address. Used for automated sorting of parcels.";
        String messageTemplate = Strings.format("AustralianPost eParcel barcode generation error: {0}", new Object[] { exceptionMessage });
        // Each error is formatted as the template, two newlines, then the specific reason.
        String newLine = Environment.getNewLine();

        // prior to check input barcode Id
        if (codeText.length() != 29)
            throw new BarCodeException(Strings.format("{1}{2}{2}{0}", new Object[] { "Barcode length is incorrect.", messageTemplate, newLine }));

        // Field offsets are 0,3,6,8,11,18,20,22,23,24,25 with lengths summing to 29, the length
        // checked above.
        String auspostTrigger = Strings.substring(codeText, 0, 3);
        String rsdAppId = Strings.substring(codeText, 3, 3);
        String productCode = Strings.substring(codeText, 6, 2);
        String merchLocId = Strings.substring(codeText, 8, 3);
        String consignSuffix = Strings.substring(codeText, 11, 7);
        String articleSuffix = Strings.substring(codeText, 18, 2);
        String serviceCode = Strings.substring(codeText, 20, 2);
        String lastArticleInd = Strings.substring(codeText, 22, 1);
        String humanCheckDigit = Strings.substring(codeText, 23, 1);
        String availableCharacter = Strings.substring(codeText, 24, 1);
        String destPostCode = Strings.substring(codeText, 25, 4);

        // 1) Australia Post ID / RSD Trigger: 3-digit which must be always '997'.
        if (!"997".equals(auspostTrigger)) {
            // Only the exact text "997" passes.
            throw new BarCodeException(Strings.format("{1}{2}{2}{0}", new Object[] { "Australia Post ID / RSD Trigger is incorrect.", messageTemplate, newLine }));
        }

        // 2) RSD Application ID: 3-digit, '016' for eParcel Post returns or '001' for all other services.
        if (!BitUtil.isNumeric(rsdAppId) || (rsdAppId.length() != 3)) {
            // Any three digits pass; the value is not limited to '016' or '001'.
            throw new BarCodeException(Strings.format("{1}{2}{2}{0}", new Object[] { "RSD Application ID is incorrect.", messageTemplate, newLine }));
        }

        // 3) Product Code: 2-digit numeric ID that defines the eParcel sub-product type.
        if (!BitUtil.isNumeric(productCode) || (productCode.length() != 2)) {
            throw new BarCodeException(Strings.format("{1}{2}{2}{0}", new Object[] { "Product Code is incorrect.", messageTemplate, newLine }));
        }

        // Eye-readable Article No. (16-chars):
        // 5.1) Merchant Location ID: 3-alphanumeric identifier provided by Australia Post to uniquely identify a a lodgement location.
        if (!BitUtil.isAlphanumeric(merchLocId, true) || (merchLocId.length() != 3)) {
            // The merchant location ID may contain letters; every other numeric field here must be
            // digits.
            throw new BarCodeException(Strings.format("{1}{2}{2}{0}", new Object[] { "Merchant Location ID is incorrect.", messageTemplate, newLine }));
        }

        // 5.2) Consigment Suffix: 7-digit ID which is provided by the customer. Allows a possible 10000000 cons. per Merchant Location before reuse of numbers is required.
        if (!BitUtil.isNumeric(consignSuffix) || (consignSuffix.length() != 7)) {
            throw new BarCodeException(Strings.format("{1}{2}{2}{0}", new Object[] { "Consignment Suffix is incorrect.", messageTemplate, newLine }));
        }

        // 5.3) Article Suffix: 2-digit Position of article in consignment (eg. 01 is the first article, 02 the second etc. up to 20).
        if (!BitUtil.isNumeric(articleSuffix) || (articleSuffix.length() != 2)) {
            // Only the digit count is checked; values above 20 are not rejected.
            throw new BarCodeException(Strings.format("{1}{2}{2}{0}", new Object[] { "Article Suffix is incorrect.", messageTemplate, newLine }));
        }

        // 5.4) Service Code: 2-digit numeric ID that defines any special delivery conditions: 'Signature compulsory', 'Partial delivery allowed', 'Cash To Collect' or 'Call For Returns'.
        if (!BitUtil.isNumeric(serviceCode) || (serviceCode.length() != 2)) {
            throw new BarCodeException(Strings.format("{1}{2}{2}{0}", new Object[] { "Service Code is incorrect.", messageTemplate, newLine }));
        }

        // 5.5) Last Article Indicator: 1-digit which indicates whether the article is the last of an eParcel consignment or not. Used by the scanner software to support the Consignment Management process: 1 = Not the last article in a multi-parcels con, 2 = Single consignment or last article in a multi-parcels consignment.
        if (!BitUtil.isNumeric(lastArticleInd) || (lastArticleInd.length() != 1)) {
            // Any single digit passes, not only 1 or 2.
            throw new BarCodeException(Strings.format("{1}{2}{2}{0}", new Object[] { "Last Article Indicator is incorrect.", messageTemplate, newLine }));
        }

        // 5.6) Human readable check digit: 1-digit which is used to verify the validity of the eye-readable Article ID.
        if (!BitUtil.isNumeric(humanCheckDigit) || (humanCheckDigit.length() != 1)) {
            // The digit is only checked to be numeric; it is not compared with a computed check
            // value.
            throw new BarCodeException(Strings.format("{1}{2}{2}{0}", new Object[] { "Human readable check digit is incorrect.", messageTemplate, newLine }));
        }

        // 6) Available character: 1-digit which must be always '0'
        if (!"0".equals(availableCharacter)) {
            // Only the exact text "0" passes.
            throw new BarCodeException(Strings.format("{1}{2}{2}{0}", new Object[] { "Available character is incorrect.", messageTemplate, newLine }));
        }

        // 7) Destination postcode: 4-digit as defined in the delivery address. Used for automated sorting of parcels.
        if (!BitUtil.isNumeric(destPostCode) || (destPostCode.length() != 4)) {
            throw new BarCodeException(Strings.format("{1}{2}{2}{0}", new Object[] { "Destination postcode is incorrect.", messageTemplate, newLine }));
        }
    }

}
