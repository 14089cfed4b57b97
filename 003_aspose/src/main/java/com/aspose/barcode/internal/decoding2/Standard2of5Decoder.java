/*
 * Decodes Standard 2 of 5 through the shared two-of-five logic in BaseIata2Of5Reader.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;

class Standard2of5Decoder extends BaseIata2Of5Reader
{
   @Override
   public Decoder copy()
   {
      return new Standard2of5Decoder();
   }

   @Override
   public DecodeResult decode(Integer[] elements, BaseDecodeType baseDecodeType, DecodeOptions options)
   {
      // Passes the full element array, unlike Matrix2of5Decoder, which strips the first element.
      return decodeTwoOfFive(elements, options, DecodeType.STANDARD_2_OF_5, false);
   }
}
