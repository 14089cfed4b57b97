/*
 * Counts a pixel as set when the low byte of its value is below the threshold.
 */
package com.aspose.barcoderecognition;

class DefaultPixelClassifier implements PixelClassifier {
   public boolean test(int x, int y, int threshold, ImageSource context) {
      return (context.getPixel(x, y) & 255) < threshold;
   }
}
