package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.Drawing.Rectangle;

/**
 * An area of the image where the locator expects a barcode: its bounds, the bar direction in
 * radians, the typical bar size in pixels and whether it looks like a plain linear (stripe) code.
 * BarcodeDetector's blocks also carry the downscale factor they were found at.
 */
class CandidateRegion
{
    Rectangle bounds = new Rectangle();
    double angle;
    int size;
    boolean linear;
    int scale;

    /**
     * The regions PatternScanner found, under these field names: its score is the angle, its
     * rank the region size (the grower's block step) and its inverted flag the linear mark.
     */
    static com.aspose.barcode.internal.collections.GenericList<CandidateRegion> fromPatterns(com.aspose.barcode.internal.collections.ArrayList2<ScanCandidate2> patterns)
    {
        com.aspose.barcode.internal.collections.GenericList<CandidateRegion> regions = new com.aspose.barcode.internal.collections.GenericList<CandidateRegion>();
        for (ScanCandidate2 pattern : patterns)
        {
            CandidateRegion region = new CandidateRegion();
            region.bounds = new Rectangle(pattern.bounds.getX(), pattern.bounds.getY(), pattern.bounds.getWidth(), pattern.bounds.getHeight());
            region.angle = pattern.score;
            region.size = pattern.rank;
            region.linear = pattern.inverted;
            regions.addItem(region);
        }
        return regions;
    }
}
