/*
 * Holds the counts that filterRegions gathers in one scan, which LocatorPipeline reads to decide
 * on rescans; smallPercent gives small regions as a percent of regionCount, or 0 when none were
 * counted.
 */
package com.aspose.barcode.internal.pattern;

import com.aspose.barcode.internal.bitmap.ByteBitmap;

public class RegionStats {
    public ByteBitmap matrix;
    public int regionCount;
    public int maxRegionSize;
    public int maxKeptSize;
    public int smallCount;

    public RegionStats() {
        this.regionCount = 0;
        this.maxRegionSize = 0;
        this.maxKeptSize = 0;
        this.smallCount = 0;
    }

    public float smallPercent() {
        return (this.regionCount > 0) ? (this.smallCount * 100.0f / this.regionCount) : 0.0f;
    }
}
