/*
 * Decodes HIBC Code 39 text straight from the elements. The text is accepted only when it starts
 * with "+" and ends with the check character computed over the other characters. The display text
 * is left at its default.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.codetext.CheckCharacter;
import com.aspose.barcode.internal.util.StringUtils;

class HibcCode39Decoder extends Code39Decoder
{
   @Override
   public Decoder copy()
   {
      return new HibcCode39Decoder();
   }

   @Override
   public DecodeResult decode(Integer[] elements, BaseDecodeType baseDecodeType, DecodeOptions options)
   {
      DecodeResult result = new DecodeResult(DecodeType.HIBC_CODE_39_LIC, elements);
      // The first element is skipped via subString(1, length - 2), and an empty body is rejected
      // before its last character is read.
      String data = IntegerArrayUtils.subString(elements, 1, elements.length - 2);
      if (StringUtils.isNullOrEmpty(data)) return null;

      CheckCharacter code = new CheckCharacter(StringUtils.substring(data, 0, data.length() - 1));
      String check = code.compute();
      char lastChar = data.charAt(data.length() - 1);
      if (null != check && check.charAt(0) == lastChar && StringUtils.startsWith(data, "+"))
      {
         result.data = data;
         return result;
      }
      return null;
   }
}
