/*
 * Filters grouped finder-pattern scans into Han Xin candidates: the inherited pattern search
 * supplies lists of ScanCandidate, and buildResult merges each list into one BarcodeCandidate,
 * refines it by angle, and returns null to drop it when a size check fails.
 */
package com.aspose.barcode.internal.decode;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.candidates.BarGrouper;
import com.aspose.barcode.internal.candidates.BarcodeCandidate;
import com.aspose.barcode.internal.candidates.CandidateFactory;
import com.aspose.barcode.internal.candidates.PatternSearchStrategy;
import com.aspose.barcode.internal.candidates.ScanCandidate;
import com.aspose.barcode.internal.candidates.SearchStrategy;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.threshold.GeometryUtil;

import java.util.List;

public class HanXinCandidateDetector extends PatternSearchStrategy {
  public HanXinCandidateDetector(AbortCheck abortCheck, BarGrouper.GroupingOptions options) {
    super(abortCheck, options);
  }

  public HanXinCandidateDetector(HanXinCandidateDetector other) {
    super(other);
  }

  @Override
  public BarcodeCandidate buildResult(List<ScanCandidate> candidates, ByteBitmap image) {
    BarcodeCandidate result = CandidateFactory.createCandidate(candidates);
    CandidateFactory.refineByAngle(result, image, 1);
    // Both size gates read the refined candidate, so refineByAngle must run first. Example:
    // averageDistance 30 with averageSize 0.7 is dropped by the second gate, while averageSize 0.8
    // passes it.
    if (result.averageDistance < 24) {
      return null;
    }
    if (result.averageDistance < 40 && result.averageSize < 0.75) {
      return null;
    }
    // Reject candidates whose outline is out of proportion to the average ratio
    double diagonal = MathUtil.max(GeometryUtil.distance(result.boundingQuad.topLeft, result.boundingQuad.topRight), GeometryUtil.distance(result.boundingQuad.topRight, result.boundingQuad.bottomRight));
    // The measured length is the longer of the top edge and the right edge, not a true diagonal.
    // Example: averageRatio 50 accepts lengths from 18 to 500.
    if (diagonal < 0.36 * result.averageRatio || diagonal > 10.0 * result.averageRatio) {
      return null;
    }
    return result;
  }

  @Override
  public SearchStrategy copy() {
    return new HanXinCandidateDetector(this);
  }
}
