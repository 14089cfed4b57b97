package com.aspose.barcode.internal.decoder;

import com.aspose.barcode.internal.geometry3.Bounds;
import com.aspose.barcode.internal.imaging.GreyImage;
import com.aspose.barcode.internal.limits.GroupingLimit;

import java.util.List;

/**
 * Defines a strategy for finding and refining
 * candidate points in an image and computing
 * scan regions.
 */
public interface ScanStrategy2 {
    List<Candidate> findPoints(GreyImage image, List<Bounds> bounds);
    List<Candidate> refine(List<Candidate> points, ScanRegion region);
    /**
     * The ScanRegion returned here is the type that refine takes, so refine can run on the result
     * for the same points.
     */
    ScanRegion computeTransform(List<Candidate> points, GreyImage image);
    ScanLimits getLimits();
    GroupingLimit getGroupingLimit();
    ScanStrategy2 duplicate();
}
