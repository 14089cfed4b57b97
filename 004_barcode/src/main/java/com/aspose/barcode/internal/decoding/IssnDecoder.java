/*
 * Decodes ISSN barcodes. The reduced digit input must have exactly 12 entries and must convert to
 * a 13-character string that starts with 977. A checksum can then be split off, depending on the
 * validation setting. The ISSN text is rebuilt by dropping the 977 prefix and the last two
 * characters and appending a freshly computed mod-11 check character.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.core.ArrayBase;
import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.StringHelper;

/**
ISSN bar codes contain 13 digits and start with the 977 prefix.
 */
public class IssnDecoder extends IsbnBaseDecoder
{
  @Override
  public DecodeVariant copy() {
    // Returns a fresh decoder; the class keeps no state to copy.
    return new IssnDecoder();
  }

  @Override
  public DecodeVariant.DecodedBarcode decode(Integer[] digits, BaseDecodeType hints, RecognitionParams param)
  {
    digits = reduceDigits(digits);
    if (digits.length != 12)
    {
      return null;
    }
    DecodeVariant.DecodedBarcode result = new DecodeVariant.DecodedBarcode(DecodeType.ISSN, digits);
    String str = parityToDigits(digits);
    if (StringHelper.isNullOrEmpty(str))
    {
      return null;
    }
    if (str.length() != 13)
    {
      return null;
    }
    if (!StringHelper.startsWith(str, "977"))
    {
      return null;
    }
    // With validation on, decodeWithChecksum must succeed or the barcode is rejected; its data
    // part replaces the string and position becomes 2.
    if (ChecksumValidation.OFF != param.checksumValidation)
    {
      DecodeVariant.ChecksumSplit x = decodeWithChecksum(str, DecodeType.ISSN, 1);
      if (null == x)
      {
        return null;
      }
      result.checkText = x.checksum;
      str = x.data;
      result.position = 2;
    }
    else
    {
      // With validation off, only the first 12 characters are kept: 9771234567003 becomes
      // 977123456700.
      str = StringHelper.substring(str, 0, 12);
    }
    result.text = appendChecksum(str);
    return result;
  }

  /**
   * For 977123456700, removing the 977 prefix and the final two characters leaves 1234567.
   * Appending its check character gives 12345679.
   */
  public String appendChecksum(String base)
  {
    base = StringHelper.remove(base, 0, 3);
    base = StringHelper.remove(base, base.length() - 2, 2);
    String check;
    check = computeChecksumChar(base);

    return StringHelper.concat(base, check);
  }

  /**
   * Weights run from 2 on the rightmost digit upward. For 1234567 the reversed digits 7654321 give
   * 7*2+6*3+5*4+4*5+3*6+2*7+1*8 = 112, 112 mod 11 = 2, and 11 - 2 = 9.
   */
  public String computeChecksumChar(String issn)
  {
    int checknum;
    char[] digits = StringHelper.toCharArray(issn);
    ArrayBase.reverse(ArrayBase.wrapChars(digits));
    issn = StringHelper.fromChars(digits);
    // Takes the last 7 characters of the reversed digits; this assumes the input has at least 7
    // characters.
    issn = StringHelper.substring(issn, issn.length() - 7, 7);
    checknum = 0;
    for (int i = 0; i < issn.length(); ++i)
    {
      checknum += Int32Helper.parse(CharHelper.toStringChar(issn.charAt(i))) * (i + 2);
    }
    checknum %= 11;
    checknum = 11 - checknum;
    // A difference of 10 becomes X, and a zero remainder (difference 11) becomes 0.
    String result = (checknum == 10) ? "X" : (checknum == 11) ? "0" : CharHelper.toStringChar( (char) ('0' + checknum));

    return result;
  }

}
