/*
 * Validates a 29-character Australia Post eParcel string field by field, sets a caption from its
 * middle 16 characters, and then passes the unchanged string to the Code 128 encoding inherited
 * from Code128Base. encode calls validate first, so a malformed value throws a BarCodeException
 * before the display text is changed. Every exception message starts with a shared description of
 * the whole layout, followed by the name of the first field that failed.
 */
package com.aspose.barcode;

/**
 * Adds input checks and caption text; the bar pattern itself comes from the base class.
 */
class AustralianPostEParcel extends Code128Base
{
  
AustralianPostEParcel(BarCodeBuilder builder)
  {
    super(builder);
  }
  
  /**
   * Returns what super.encode produces for the original value; for 99700112ABC123456701002503000
   * the caption becomes "AP Article ID: ABC1234567010025", covering the location, consignment,
   * article, service, last-article and check-digit fields.
   */
  String encode(String value)
  {
    validate(value);
    // The eye-readable article number is the 16 characters following the product code
    setDisplayText(com.aspose.barcode.internal.ms.System.StringUtils.concat(new String[] { "AP Article ID: ", com
      .aspose.barcode.internal.ms.System.StringUtils.substring(value, 8, 16) }));
    
    return super.encode(value);
  }
  
  private void validate(String value)
  {
    String unformatted = "AustralianPost eParcel barcode generation error: {0}";
    
    String body = "\r\n    Australia Post ID / RSD Trigger: 3-digit which must be always '997'.\r\n    RSD Application ID: 3-digit, '016' for eParcel Post returns or '001' for all other services.\r\n    Product Code: 2-digit numeric ID that defines the eParcel sub-product type. This should be associated with the appropriate Charge code.\r\n    Eye-readable Article No. (16-chars):\r\n        Merchant Location ID: 3-alphanumeric identifier provided by Australia Post to uniquely identify a lodgement location. A single customer may have multiple location IDs.\r\n        Consignment Suffix: 7-digit ID which is provided by the customer. Allows a possible 10000000 cons. per Merchant Location before reuse of numbers is required.\r\n        Article Suffix: 2-digit Position of article in consignment (eg. 01 is the first article, 02 the second etc. up to 20).\r\n        Service Code: 2-digit numeric ID that defines any special delivery conditions: 'Signature compulsory', 'Partial delivery allowed', 'Cash To Collect' or 'Call For Returns'.\r\n        Last Article Indicator: 1-digit which indicates whether the article is the last of an eParcel consignment or not. Used by the scanner software to support the Consignment Management process: 1 = Not the last article in a multi-parcels con, 2 = Single consignment or last article in a multi-parcels consignment.\r\n        Human readable check digit: 1-digit which is used to verify the validity of the eye-readable Article ID.\r\n    Available character: 1-digit which must be always '0'\r\n    Destination postcode: 4-digit as defined in the delivery address. Used for automated sorting of parcels.";
    // The placeholder {0} receives the multi-line field description, so every error shares the
    // same preamble.
    String errorMessage = com.aspose.barcode.internal.ms.System.StringUtils.format(unformatted, new Object[] { body });
    // The separator between the preamble and the specific problem comes from the Environment
    // helper rather than a literal line ending.
    String newline = com.aspose.barcode.internal.ms.System.Environment.getNewLine();
    // Error text layout: format description, two newlines, then the specific problem
    if (value.length() != 29) {
      throw new BarCodeException(com.aspose.barcode.internal.ms.System.StringUtils.format("{1}{2}{2}{0}", new Object[] { "Barcode length is incorrect.", errorMessage, newline }));
    }
    
    String rsdTrigger, rsdApplicationId, productCode, merchantLocationId, consignmentSuffix, articleSuffix, serviceCode, lastArticleIndicator, checkDigit, availableCharacter, destinationPostcode;
    // Fields are cut by start offset and length and cover the string without gaps: 0-2 trigger,
    // 3-5 application ID, 6-7 product, 8-10 location, 11-17 consignment, 18-19 article, 20-21
    // service, 22 last-article, 23 check, 24 available, 25-28 postcode.
    rsdTrigger = com.aspose.barcode.internal.ms.System.StringUtils.substring(value, 0, 3);
    rsdApplicationId = com.aspose.barcode.internal.ms.System.StringUtils.substring(value, 3, 3);
    productCode = com.aspose.barcode.internal.ms.System.StringUtils.substring(value, 6, 2);
    merchantLocationId = com.aspose.barcode.internal.ms.System.StringUtils.substring(value, 8, 3);
    consignmentSuffix = com.aspose.barcode.internal.ms.System.StringUtils.substring(value, 11, 7);
    articleSuffix = com.aspose.barcode.internal.ms.System.StringUtils.substring(value, 18, 2);
    serviceCode = com.aspose.barcode.internal.ms.System.StringUtils.substring(value, 20, 2);
    lastArticleIndicator = com.aspose.barcode.internal.ms.System.StringUtils.substring(value, 22, 1);
    checkDigit = com.aspose.barcode.internal.ms.System.StringUtils.substring(value, 23, 1);
    availableCharacter = com.aspose.barcode.internal.ms.System.StringUtils.substring(value, 24, 1);
    destinationPostcode = com.aspose.barcode.internal.ms.System.StringUtils.substring(value, 25, 4);
    // Checks run in layout order and the first failure wins, so a value with several bad fields
    // reports only the earliest one. The two fixed-value fields are compared as literal strings.
    if (!"997".equals(rsdTrigger)) {
      throw new BarCodeException(com.aspose.barcode.internal.ms.System.StringUtils.format("{1}{2}{2}{0}", new Object[] { "Australia Post ID / RSD Trigger is incorrect.", errorMessage, newline }));
    }
    if ((!BitUtil.isNumeric(rsdApplicationId)) || (rsdApplicationId.length() != 3)) {
      throw new BarCodeException(com.aspose.barcode.internal.ms.System.StringUtils.format("{1}{2}{2}{0}", new Object[] { "RSD Application ID is incorrect.", errorMessage, newline }));
    }
    if ((!BitUtil.isNumeric(productCode)) || (productCode.length() != 2)) {
      throw new BarCodeException(com.aspose.barcode.internal.ms.System.StringUtils.format("{1}{2}{2}{0}", new Object[] { "Product Code is incorrect.", errorMessage, newline }));
    }
    // The merchant location is the only field passed to the alphanumeric check; every other
    // variable field must be all digits.
    if ((!BitUtil.isAlphanumeric(merchantLocationId, true)) || (merchantLocationId.length() != 3)) {
      throw new BarCodeException(com.aspose.barcode.internal.ms.System.StringUtils.format("{1}{2}{2}{0}", new Object[] { "Merchant Location ID is incorrect.", errorMessage, newline }));
    }
    if ((!BitUtil.isNumeric(consignmentSuffix)) || (consignmentSuffix.length() != 7)) {
      throw new BarCodeException(com.aspose.barcode.internal.ms.System.StringUtils.format("{1}{2}{2}{0}", new Object[] { "Consignment Suffix is incorrect.", errorMessage, newline }));
    }
    if ((!BitUtil.isNumeric(articleSuffix)) || (articleSuffix.length() != 2)) {
      throw new BarCodeException(com.aspose.barcode.internal.ms.System.StringUtils.format("{1}{2}{2}{0}", new Object[] { "Article Suffix is incorrect.", errorMessage, newline }));
    }
    if ((!BitUtil.isNumeric(serviceCode)) || (serviceCode.length() != 2)) {
      throw new BarCodeException(com.aspose.barcode.internal.ms.System.StringUtils.format("{1}{2}{2}{0}", new Object[] { "Service Code is incorrect.", errorMessage, newline }));
    }
    // Any single digit passes here, so the 1 and 2 values named in the description are not
    // enforced by this test.
    if ((!BitUtil.isNumeric(lastArticleIndicator)) || (lastArticleIndicator.length() != 1)) {
      throw new BarCodeException(com.aspose.barcode.internal.ms.System.StringUtils.format("{1}{2}{2}{0}", new Object[] { "Last Article Indicator is incorrect.", errorMessage, newline }));
    }
    // The check digit is accepted as any single digit from 0 to 9.
    if ((!BitUtil.isNumeric(checkDigit)) || (checkDigit.length() != 1)) {
      throw new BarCodeException(com.aspose.barcode.internal.ms.System.StringUtils.format("{1}{2}{2}{0}", new Object[] { "Human readable check digit is incorrect.", errorMessage, newline }));
    }
    // The available character must be exactly "0", so "1" or a letter fails even though either is
    // a single character.
    if (!"0".equals(availableCharacter)) {
      throw new BarCodeException(com.aspose.barcode.internal.ms.System.StringUtils.format("{1}{2}{2}{0}", new Object[] { "Available character is incorrect.", errorMessage, newline }));
    }
    // The postcode is the last four characters, for example 3000 in the sample value above.
    if ((!BitUtil.isNumeric(destinationPostcode)) || (destinationPostcode.length() != 4)) {
      throw new BarCodeException(com.aspose.barcode.internal.ms.System.StringUtils.format("{1}{2}{2}{0}", new Object[] { "Destination postcode is incorrect.", errorMessage, newline }));
    }
  }
}
