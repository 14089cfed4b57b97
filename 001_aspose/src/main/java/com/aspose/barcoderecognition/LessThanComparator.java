package com.aspose.barcoderecognition;

/**
 * Strict comparison: equal values return false.
 */
class LessThanComparator implements RunColorTester {
   public boolean isLess(int left, int right) {
      return left < right;
   }

   // The PointPredicate test (001 callers name the type RunColorTester), as LineScanner calls it.
   public boolean test(int left, int right) {
      return isLess(left, right);
   }
}
