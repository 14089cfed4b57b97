package com.aspose.barcoderecognition;

/**
 * Strict comparison: equal values return false.
 */
class LessThanComparator implements RunColorTester {
   public boolean isLess(int left, int right) {
      return left < right;
   }
}
