/*
 * Decodes Matrix 2 of 5 through the shared two-of-five logic in BaseIata2Of5Reader.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;

class Matrix2of5Decoder extends BaseIata2Of5Reader
{
   @Override
   public Decoder copy()
   {
      return new Matrix2of5Decoder();
   }

   @Override
   public DecodeResult decode(Integer[] elements, BaseDecodeType baseDecodeType, DecodeOptions options)
   {
      // Unlike Standard2of5Decoder, this removes the first element via subArray(1, length - 2)
      // before decoding.
      return decodeTwoOfFive(IntegerArrayUtils.subArray(elements, 1, elements.length - 2), options, DecodeType.MATRIX_2_OF_5, false);
   }
}
