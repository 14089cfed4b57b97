/*
 * Extends a codeword match with the two end points of the line it was read along, plus that line's
 * length in pixels and that length divided by 17. bestOf picks the higher-scoring of two matches.
 */
package com.aspose.barcode.internal.detect;

import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.threshold.GeometryUtil;

public class RefinedMatch extends CodewordMatch {
  public PointInt startPoint = PointInt.EMPTY.copy();
  
  public PointInt endPoint = PointInt.EMPTY.copy();
  
  public float span = 0.0F;
  
  public float spanRatio = 0.0F;
  
  public RefinedMatch(CodewordMatch template, PointInt start, PointInt end) {
    super(template);
    // The fields are separate point objects that are never reassigned, so the caller's start and
    // end objects are not kept.
    start.copyTo(this.startPoint);
    end.copyTo(this.endPoint);
    // The span counts both end pixels: points 33 apart give 34, and spanRatio is then 34 / 17 = 2.
    this.span = (float)GeometryUtil.distance(this.startPoint, this.endPoint) + 1.0F;
    this.spanRatio = this.span / 17.0F;
  }
  
  public static RefinedMatch bestOf(RefinedMatch first, RefinedMatch second) {
    if (first == null && second == null)
      return null; 
    if (first == null || second == null) {
      if (first != null)
        return first; 
      if (second != null)
        return second; 
    } 
    // Ties go to first.
    if (second.score <= first.score)
      return first; 
    return second;
  }
}
