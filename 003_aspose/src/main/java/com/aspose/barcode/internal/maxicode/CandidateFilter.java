/*
 * Builds a scan region from a group of candidate points and refines it against the image. It then
 * rejects the region if it is too small, small with low quality, or if its shorter triangle side
 * is out of proportion to the module spacing. An accepted region is returned and a rejected one
 * yields null; copy gives each scan its own filter.
 */
package com.aspose.barcode.internal.maxicode;

import com.aspose.barcode.internal.limits.GroupingLimit;
import com.aspose.barcode.internal.decoder.Candidate;
import com.aspose.barcode.internal.decoder.FilterBase;
import com.aspose.barcode.internal.decoder.RegionBuilder;
import com.aspose.barcode.internal.decoder.ScanParams;
import com.aspose.barcode.internal.decoder.ScanRegion;
import com.aspose.barcode.internal.decoder.ScanStrategy;
import com.aspose.barcode.internal.geometry3.Geometry;
import com.aspose.barcode.internal.imaging.GrayImage;

import java.util.List;

/**
 * Rejects candidate regions that are too small or have implausible proportions.
 */
public class CandidateFilter extends FilterBase {
    public CandidateFilter(GroupingLimit groupingLimit,
                           ScanParams.Params params) {
        super(groupingLimit, params);
    }

    public CandidateFilter(CandidateFilter other) {
        super(other);
    }

    @Override
    public ScanRegion checkCandidate(List<Candidate> points,
                                          GrayImage image) {
        ScanRegion region = RegionBuilder.build(points);
        RegionBuilder.refine(region, image, 1);
        // Any region under 24 is dropped outright, whatever its quality.
        if (region.size < 24) {
            return null;
        }
        // Regions from 24 up to 40 must also reach quality 0.75, so mid-sized regions need
        // stronger evidence.
        if (region.size < 40 && region.quality < 0.75) {
            return null;
        }
        // The shorter of sides a–b and b–c must lie within 0.36 to 5.2 times the spacing; with
        // spacing 10 that is 3.6 to 52.
        double min = Math.min(Geometry.distance(region.triangle.a, region.triangle.b),
                Geometry.distance(region.triangle.b, region.triangle.c));
        if (min < region.spacing * 0.36 || min > region.spacing * 5.2) {
            return null;
        }
        return region;
    }

    @Override
    public ScanStrategy copy() {
        return new CandidateFilter(this);
    }
}
