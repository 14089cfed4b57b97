/*
 * Builds one scan region from a group of candidates, refines it against the image, and returns
 * null when the region is too narrow, is narrow and of low quality, or has a shorter side out of
 * proportion to its size. Any other region is returned unchanged.
 */
package com.aspose.barcode.internal.locate;

import com.aspose.barcode.internal.decoder.Candidate;
import com.aspose.barcode.internal.decoder.PatternGrouper;
import com.aspose.barcode.internal.decoder.RegionBuilder;
import com.aspose.barcode.internal.decoder.ScanRegion;
import com.aspose.barcode.internal.decoder.ScanStrategy;
import com.aspose.barcode.internal.decoder.ScanStrategyBase;
import com.aspose.barcode.internal.geometry3.Geometry;
import com.aspose.barcode.internal.imaging.ScanImage;
import com.aspose.barcode.internal.limits.GroupingLimit;
import com.aspose.barcode.internal.util.MathUtils;

import java.util.List;

class CandidateValidator extends ScanStrategyBase {

    public CandidateValidator(GroupingLimit groupingLimit, PatternGrouper.Settings other) {
        super(groupingLimit, other);
    }

    public CandidateValidator(CandidateValidator other) {
        super(other);
    }

    @Override
    public ScanRegion evaluate(List<Candidate> candidates, ScanImage image) {
        ScanRegion region = RegionBuilder.build(candidates);
        RegionBuilder.refine(region, image, 1);
        // Regions under 24 wide are dropped outright. From 24 up to 40 wide, a quality of at least
        // 0.75 is also needed, so width 30 with quality 0.7 returns null.
        if (region.width < 24.0f) {
            return null;
        }
        if (region.width < 40.0f
                && region.quality < 0.75) {
            return null;
        }
        // Shorter of the two adjacent sides of the region.
        double hdimension =
                MathUtils.min(
                        Geometry.distance(region.corners.p1, region.corners.p2),
                        Geometry.distance(region.corners.p2, region.corners.p3));
        // The shorter side must lie between 0.36 and 10 times region.size. With size 50, that is
        // 18 to 500.
        if (hdimension < 0.36 * region.size) {
            return null;
        }
        if (hdimension > 10.0 * region.size) {
            return null;
        }
        return region;
    }

    @Override
    public ScanStrategy copy() {
        return new CandidateValidator(this);
    }
}
