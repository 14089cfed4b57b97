/*
 * Checks a 29-character Australia Post eParcel code text field by field, then encodes it as Code
 * 128 through the base encoder. encode first calls validateCodeText, then sets the human-readable
 * text to "AP Article ID: " plus the 16-character article number, then passes the whole code text
 * to Code128Encoder.encode. Every validation failure raises a BarCodeException whose message
 * starts with FORMAT_DESCRIPTION.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.common.TextUtils;
import com.aspose.barcode.internal.platform.SystemInfo;
import com.aspose.barcode.internal.symbology2.Code128Settings;

public class AustralianPostParcelEncoder extends Code128Encoder
{
    /**
     * Layout text built into every validation error through errorPrefix, so a caller sees the
     * expected field layout next to the failing field.
     */
    public static final String FORMAT_DESCRIPTION = "\r\n    Australia Post ID / RSD Trigger: 3-digit which must be always '997'.\r\n    RSD Application ID: 3-digit, '016' for eParcel Post returns or '001' for all other services.\r\n    Product Code: 2-digit numeric ID that defines the eParcel sub-product type. This should be associated with the appropriate Charge code.\r\n    Eye-readable Article No. (16-chars):\r\n        Merchant Location ID: 3-alphanumeric identifier provided by Australia Post to uniquely identify a lodgement location. A single customer may have multiple location IDs.\r\n        Consignment Suffix: 7-digit ID which is provided by the customer. Allows a possible 10000000 cons. per Merchant Location before reuse of numbers is required.\r\n        Article Suffix: 2-digit Position of article in consignment (eg. 01 is the first article, 02 the second etc. up to 20).\r\n        Service Code: 2-digit numeric ID that defines any special delivery conditions: 'Signature compulsory', 'Partial delivery allowed', 'Cash To Collect' or 'Call For Returns'.\r\n        Last Article Indicator: 1-digit which indicates whether the article is the last of an eParcel consignment or not. Used by the scanner software to support the Consignment Management process: 1 = Not the last article in a multi-parcels con, 2 = Single consignment or last article in a multi-parcels consignment.\r\n        Human readable check digit: 1-digit which is used to verify the validity of the eye-readable Article ID.\r\n    Available character: 1-digit which must be always '0'\r\n    Destination postcode: 4-digit as defined in the delivery address. Used for automated sorting of parcels.";

    public AustralianPostParcelEncoder(Code128Settings settings) {
        super(settings);
    }

    @Override
    public String encode(String codeText) {
        // Validation must come first because the substring below reads positions 8 to 23, and only
        // the length check of 29 guarantees they exist. StringHelper.substring takes a start and a
        // length here, so (8, 16) is the merchant location, consignment, article suffix, service
        // code, last-article indicator and check digit: 3+7+2+2+1+1 = 16 characters.
        this.validateCodeText(codeText);
        this.setEncodedText(StringHelper.concatAll(new String[]{"AP Article ID: ", StringHelper.substring(codeText, 8, 16)}));
        // The base encoder receives the full 29-character text, not only the article number shown
        // to the reader.
        return super.encode(codeText);
    }

    /**
     * Throws on the first field that fails, testing the fields from left to right, and returns
     * normally only when every field passes.
     */
    public final void validateCodeText(String codeText) {
        // The prefix is formatted on every call, even when validation succeeds.
        String errorPrefix = StringHelper.format("AustralianPost eParcel barcode generation error: {0}", new Object[]{FORMAT_DESCRIPTION});
        String newLine = SystemInfo.LINE_SEPARATOR;
        if (codeText.length() != 29) {
            // The message is laid out as prefix, two line separators, then the specific reason,
            // for example the description followed by a blank line and "Barcode length is
            // incorrect.".
            throw new BarCodeException(StringHelper.format("{1}{2}{2}{0}", new Object[]{"Barcode length is incorrect.", errorPrefix, newLine}));
        } else {
            // Fixed offsets, each given as (start, length): 0 trigger (3), 3 application ID (3), 6
            // product code (2), 8 merchant location (3), 11 consignment (7), 18 article suffix
            // (2), 20 service code (2), 22 last-article indicator (1), 23 check digit (1), 24
            // available character (1), 25 postcode (4). The lengths sum to 29.
            String trigger = StringHelper.substring(codeText, 0, 3);
            String applicationId = StringHelper.substring(codeText, 3, 3);
            String productCode = StringHelper.substring(codeText, 6, 2);
            String merchantLocationId = StringHelper.substring(codeText, 8, 3);
            String consignmentSuffix = StringHelper.substring(codeText, 11, 7);
            String articleSuffix = StringHelper.substring(codeText, 18, 2);
            String serviceCode = StringHelper.substring(codeText, 20, 2);
            String lastArticleIndicator = StringHelper.substring(codeText, 22, 1);
            String checkDigit = StringHelper.substring(codeText, 23, 1);
            String availableCharacter = StringHelper.substring(codeText, 24, 1);
            String postcode = StringHelper.substring(codeText, 25, 4);
            // The trigger must be exactly "997", so any other three characters are rejected before
            // the remaining fields are read.
            if (!"997".equals(trigger)) {
                throw new BarCodeException(StringHelper.format("{1}{2}{2}{0}", new Object[]{"Australia Post ID / RSD Trigger is incorrect.", errorPrefix, newLine}));
            } else if (TextUtils.isDigits(applicationId) && applicationId.length() == 3) {
                if (TextUtils.isDigits(productCode) && productCode.length() == 2) {
                    // The merchant location ID is the only field that may hold letters, accepted
                    // through TextUtils.isValidAlphaNumericCharset; all other numeric fields use
                    // TextUtils.isDigits.
                    if (TextUtils.isValidAlphaNumericCharset(merchantLocationId, true) && merchantLocationId.length() == 3) {
                        if (TextUtils.isDigits(consignmentSuffix) && consignmentSuffix.length() == 7) {
                            if (TextUtils.isDigits(articleSuffix) && articleSuffix.length() == 2) {
                                if (TextUtils.isDigits(serviceCode) && serviceCode.length() == 2) {
                                    if (TextUtils.isDigits(lastArticleIndicator) && lastArticleIndicator.length() == 1) {
                                        // The check digit only has to be one digit; its value is
                                        // not compared with the other characters here.
                                        if (TextUtils.isDigits(checkDigit) && checkDigit.length() == 1) {
                                            // The available character must be the literal "0", not
                                            // just any digit.
                                            if (!"0".equals(availableCharacter)) {
                                                throw new BarCodeException(StringHelper.format("{1}{2}{2}{0}", new Object[]{"Available character is incorrect.", errorPrefix, newLine}));
                                            } else if (!TextUtils.isDigits(postcode) || postcode.length() != 4) {
                                                throw new BarCodeException(StringHelper.format("{1}{2}{2}{0}", new Object[]{"Destination postcode is incorrect.", errorPrefix, newLine}));
                                            }
                                        } else {
                                            throw new BarCodeException(StringHelper.format("{1}{2}{2}{0}", new Object[]{"Human readable check digit is incorrect.", errorPrefix, newLine}));
                                        }
                                    } else {
                                        throw new BarCodeException(StringHelper.format("{1}{2}{2}{0}", new Object[]{"Last Article Indicator is incorrect.", errorPrefix, newLine}));
                                    }
                                } else {
                                    throw new BarCodeException(StringHelper.format("{1}{2}{2}{0}", new Object[]{"Service Code is incorrect.", errorPrefix, newLine}));
                                }
                            } else {
                                throw new BarCodeException(StringHelper.format("{1}{2}{2}{0}", new Object[]{"Article Suffix is incorrect.", errorPrefix, newLine}));
                            }
                        } else {
                            throw new BarCodeException(StringHelper.format("{1}{2}{2}{0}", new Object[]{"Consignment Suffix is incorrect.", errorPrefix, newLine}));
                        }
                    } else {
                        throw new BarCodeException(StringHelper.format("{1}{2}{2}{0}", new Object[]{"Merchant Location ID is incorrect.", errorPrefix, newLine}));
                    }
                } else {
                    throw new BarCodeException(StringHelper.format("{1}{2}{2}{0}", new Object[]{"Product Code is incorrect.", errorPrefix, newLine}));
                }
            } else {
                throw new BarCodeException(StringHelper.format("{1}{2}{2}{0}", new Object[]{"RSD Application ID is incorrect.", errorPrefix, newLine}));
            }
        }
    }
}
