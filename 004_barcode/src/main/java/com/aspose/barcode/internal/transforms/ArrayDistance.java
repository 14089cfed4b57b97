/*
 * Counts the positions where two equal-length arrays differ: exact inequality for bytes, or an
 * absolute difference strictly above the threshold for ints and floats. Each method throws
 * ArgumentException on a length mismatch and returns 0 for two empty arrays.
 */
package com.aspose.barcode.internal.transforms;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.MathUtil;

public class ArrayDistance {
  public static int countByteMismatches(byte[] a, byte[] b) {
    if (a.length != b.length) {
      throw new ArgumentException("Arrays must be same size");
    } else {
      int errorsCount = 0;
      for (int i = 0; i < a.length; i++) {
        if (a[i] != b[i]) {
          errorsCount++;
        }
      }
      return errorsCount;
    }
  }

  public static int countIntDeltasAbove(int[] a, int[] b, int threshold) {
    if (a.length != b.length) {
      throw new ArgumentException("Arrays must be same size");
    } else {
      int errorsCount = 0;
      for (int i = 0; i < a.length; i++) {
        // The comparison is strict, so with threshold 2 a delta of 2 is not counted and a delta of
        // 3 is.
        if (threshold < MathUtil.abs(a[i] - b[i])) {
          errorsCount++;
        }
      }
      return errorsCount;
    }
  }

  public static int countFloatDeltasAbove(float[] a, float[] b, float threshold) {
    if (a.length != b.length) {
      throw new ArgumentException("Arrays must be same size");
    } else {
      int errorsCount = 0;
      for (int i = 0; i < a.length; i++) {
        if (threshold < MathUtil.abs(a[i] - b[i])) {
          errorsCount++;
        }
      }
      return errorsCount;
    }
  }
}
