/*
 * Decodes HIBC Code 128. The inherited Code 128 logic in decodeElements produces the text and
 * display text. That text is accepted only if it starts with "+" and its last character equals the
 * check character computed over the remaining characters.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.codetext.CheckCharacter;
import com.aspose.barcode.internal.util.StringUtils;

class HibcCode128Decoder extends Code128Reader
{
   @Override
   public Decoder create()
   {
      return new HibcCode128Decoder();
   }

   @Override
   public DecodeResult decode(Integer[] elements, BaseDecodeType baseDecodeType, DecodeOptions opt)
   {
      DecodeResult result = new DecodeResult(DecodeType.HIBC_CODE_128_LIC, elements);

      DecodeCheck decoded = decodeElements(elements, opt);
      if (null == decoded) return null;
      result.displayText = decoded.checkText;
      result.lineCount = decoded.lineCount;

      String data = decoded.text;
      if (StringUtils.isNullOrEmpty(data)) return null;


      // For example, with "+A123X" the check is computed over "+A123" and compared with 'X'.
      CheckCharacter code = new CheckCharacter(StringUtils.substring(data, 0, data.length() - 1));
      String check = code.compute();
      char lastChar = data.charAt(data.length() - 1);

      // Both a matching check character and a leading "+" are required; any other case falls
      // through to null.
      if (null != check && check.charAt(0) == lastChar)
      {
         if (StringUtils.startsWith(data, "+"))
         {
            result.data = data;
            return result;
         }
      }

      return null;
   }
}
