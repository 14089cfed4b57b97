/*
 * Adapts HistogramUtil.erode to ImageFilter, returning its output directly.
 */
package com.aspose.barcoderecognition;

class ErosionFilter implements ImageFilter {
   @Override
   public BitMatrix2 apply(BitMatrix2 image) {
      return HistogramUtil.erode(image);
   }
}
