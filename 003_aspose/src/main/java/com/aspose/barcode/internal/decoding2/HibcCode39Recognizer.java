/*
 * Accepts element data as HIBC_CODE_39_PAS only when its check character and prefix test pass. The
 * inner text is taken from the elements, and the checked range is narrowed when the wrapper tests
 * match. HibcCheckCalculator's result is then compared with a character taken from the text.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.util.StringUtils;
import com.aspose.barcode.internal.validation.HibcCheckCalculator;

class HibcCode39Recognizer extends Code39Decoder {
   @Override
   public Decoder copy() {
      // Returns a fresh instance that carries no state from this one.
      return new HibcCode39Recognizer();
   }

   @Override
   public Decoder.DecodeResult decode(Integer[] elements, BaseDecodeType decodeType, DecodeOptions options) {
      Decoder.DecodeResult result = new Decoder.DecodeResult(DecodeType.HIBC_CODE_39_PAS, elements);
      String hibc = IntegerArrayUtils.subString(elements, 1, elements.length - 2);
      if (StringUtils.isNullOrEmpty(hibc)) {
         return null;
      } else {
         int start = 0;
         int end = hibc.length();
         if (StringUtils.startsWith(hibc, "") && StringUtils.endsWith(hibc, "")) {
            // When both the prefix and suffix tests pass, 7 leading and 9 trailing characters are
            // left out of the checked range.
            start += 7;
            end -= 9;
         }

         // Rejects text whose end bound falls below 4; for example, a 3-character text without the
         // wrapper.
         if (end < 4) {
            return null;
         } else {
            HibcCheckCalculator calculator = new HibcCheckCalculator(StringUtils.substring(hibc, start, end - 1));
            String check = calculator.calculate();
            char lastChecksum = hibc.charAt(start + end - 1);
            if (check != null && check.charAt(0) == lastChecksum && "".equals(StringUtils.substring(hibc, start, 2))) {
               // The stored data is the full text, including any part excluded from the checked
               // range.
               result.data = hibc;
               return result;
            } else {
               return null;
            }
         }
      }
   }
}
