/*
 * Decodes Code 32 in three steps. It takes the body between the outer elements, converts its six
 * base-32 characters into a nine-digit decimal string, and accepts the result only if
 * verifyCheckDigits succeeds. The returned data is the checked text followed by its checksum.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.util.Int32Utils;
import com.aspose.barcode.internal.util.StringUtils;

class Code32Decoder extends Decoder
{
   @Override
   public Decoder copy()
   {
      return new Code32Decoder();
   }

   @Override
   public DecodeResult decode(Integer[] elements, BaseDecodeType baseDecodeType, DecodeOptions options)
   {
      DecodeResult result = new DecodeResult(DecodeType.CODE_32, elements);
      // With fewer than three elements there is no body left between the outer elements.
      if (elements.length < 3) return null;
      String data = IntegerArrayUtils.subString(elements, 1, elements.length - 2);
      if (StringUtils.isNullOrEmpty(data)) return null;
      // The body must have exactly six characters, because encodeCheck reads positions 0 to 5
      // without its own bounds check.
      if (data.length() != 6) return null;
      data = encodeCheck(data);
      if (StringUtils.isNullOrEmpty(data)) return null;
      // The largest six-character value, 32^6 - 1 = 1073741823, formats to ten digits, so this
      // length test also rejects it.
      if (data.length() != 9) return null;
      DecodeCheck decoded = verifyCheckDigits(data, DecodeType.CODE_32, 1);
      if (null == decoded) return null;
      result.displayText = "";
      result.lineCount = 3;
      result.data = StringUtils.concat(new String[] { decoded.text, decoded.checksum });
      return result;
   }

   // converts six base-32 characters into a nine-digit decimal string
   private static String encodeCheck(String num)
   {
      String customBase32Alphabet = "0123456789BCDFGHJKLMNPQRSTUVWXYZ";
      int[] digits = new int[6];
      for (int i = 0; i < 6; i++)
      {
         // A character's index in the 32-character alphabet is its digit value; any character
         // outside the alphabet gives -1 and rejects the whole body.
         int val = StringUtils.indexOf(customBase32Alphabet, num.charAt(i));
         if (-1 == val) return null;
         digits[i] = val;
      }

      int sum = 0;
      // This is a positional sum: the rightmost digit has weight 1, the next 32, then 1024, and so
      // on. For example, "000010" gives 1 * 32 = 32. The maximum, 32^6 - 1, still fits in an int.
      for (int i = 5, mul = 1; i >= 0; i--, mul *= 32)
         sum += digits[i] * mul;
      return StringUtils.padRight(Int32Utils.format(sum), 9, '0');
   }
}
