/*
 * Grouping thresholds for the bars of Han Xin finder patterns, set in the constructor over the
 * base defaults, plus a checkEnd flag that defaults to true.
 */
package com.aspose.barcode.internal.decode;

import com.aspose.barcode.internal.candidates.BarGrouper;

public class HanXinParams extends BarGrouper.GroupingOptions {
  public boolean checkEnd = true;

  public HanXinParams() {
    minWidthRatio = 0.5f;
    maxWidthRatio = 2.5f;
    maxSpan = 2.5f;
    heightTolerance = 0.6f;
    areaTolerance = 0.6f;
    minOverlap = 0.5f;
    maxOverlap = 30;
    // pi / 2
    maxAngle = 1.5707964f;
    minRatio = -1;
    maxGap = 1.5f;
    clusterRadius = 1.5;
  }
}
