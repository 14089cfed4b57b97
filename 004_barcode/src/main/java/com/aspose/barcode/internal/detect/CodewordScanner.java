/*
 * Prepares one-dimensional bar profiles and hands them to the candidate decoder inherited from
 * Rss14Decoder. thresholdColumns collapses a bitmap into one byte per column. maskEdges forces a
 * margin at each end of a profile, and scanCandidates runs the decoder over it.
 */
package com.aspose.barcode.internal.detect;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.core.MathUtil;

import java.util.Arrays;
import java.util.List;

public class CodewordScanner extends Rss14Decoder {
  public static List<RefinedMatch> scanCandidates(byte[] samples, boolean featureMask, int[] trapRatio, int moduleCount, float floorRatio, float relaxation) {
    // Both bounds scale with the sample count: 170 samples give 170 - 15 = 155 and 170 + 10 = 180,
    // and a short profile still uses at least 3 on each side.
    return decodeCandidates(null, samples, featureMask, trapRatio, moduleCount, floorRatio, relaxation, samples.length - MathUtil.max((int) (samples.length / 17.0 * 1.5), 3), samples.length + MathUtil.max((int) (samples.length / 17.0), 3), false);
  }
  
  public static byte[] thresholdColumns(ByteBitmap bitmap) {
    byte[] array = new byte[bitmap.width];
    if (bitmap.height <= 0) {
      // A bitmap with no rows yields an all-zero profile of its width.
      return array;
    }
    int[] array2 = new int[bitmap.width];
    byte[] array3 = bitmap.pixels;
    for (int i = 0; i < bitmap.height; i++) {
      for (int j = 0; j < bitmap.width; j++) {
        if ((array3[i * bitmap.width + j] & 0xFF) != 0) {
          array2[j]++;
        }
      }
    }
    // A column is set when more than half of its rows are set
    for (int k = 0; k < array2.length; k++) {
      if (0.5 < (double) array2[k] / bitmap.height) {
        array[k] = -1;
      }
    }
    return array;
  }
  
  public static byte[] maskEdges(byte[] row, boolean copy) {
    // The margin is 0.9 of a seventeenth of the length, rounded, and at least 1: 170 samples give
    // 9.
    int num = MathUtil.max((int) (row.length / 17.0 * 0.9 + 0.5), 1);
    return applyRowMask(row, num, num, copy);
  }
  
  public static byte[] applyRowMask(byte[] row, int headRows, int tailRows, boolean copy) {
    if (copy) {
      row = Arrays.copyOf(row, row.length);
    }
    // The head loop is inclusive, so headRows + 1 entries become 0, and a row no longer than
    // headRows is cleared entirely.
    int num = (row.length <= headRows) ? row.length - 1 : headRows;
    // The last tailRows entries become -1, clamped at the start; with copy false the caller's
    // array is changed in place.
    int num2 = row.length - tailRows;
    if (num2 < 0) {
      num2 = 0;
    }
    for (int i = 0; i <= num; i++) {
      row[i] = 0;
    }
    for (int num3 = num2; num3 < row.length; num3++) {
      row[num3] = -1;
    }
    return row;
  }
}
