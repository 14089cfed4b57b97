package com.aspose.barcoderecognition;

class ThresholdPredicate implements PixelPredicate {
   public boolean isDark(int x, int y, int threshold, DecodeContext context) {
      // Only the low byte is compared, and strictly, so a value equal to threshold counts as
      // light.
      return (context.getPixel(x, y) & 255) < threshold;
   }
}
