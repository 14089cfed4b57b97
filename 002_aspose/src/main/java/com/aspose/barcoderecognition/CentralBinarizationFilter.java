/*
 * Adapts HistogramUtil.centralBinarize to ImageFilter, returning its output directly.
 */
package com.aspose.barcoderecognition;

class CentralBinarizationFilter implements ImageFilter {
   @Override
   public BitMatrix2 apply(BitMatrix2 image) {
      return HistogramUtil.centralBinarize(image);
   }
}
