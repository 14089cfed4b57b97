package com.aspose.barcode.internal.utils;

import com.aspose.barcode.internal.core.DoubleHelper;

/**
 * CompareTo of ints (core's Int32Helper) and of floating-point numbers (core's DoubleHelper:
 * NaN below every number) under the name these callers use.
 */
public class Comparisons extends com.aspose.barcode.internal.core.Int32Helper {
   public static int compare(double x, double y) {
      return DoubleHelper.compare(x, y);
   }

   public static int compareInts(int x, int y) {
      return compare(x, y);
   }
}
