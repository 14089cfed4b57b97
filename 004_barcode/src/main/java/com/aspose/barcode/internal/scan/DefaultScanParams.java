/*
 * Sets the inherited grouping options to fixed defaults, among them a maximum angle of pi/2 and a
 * cluster radius of 1.5.
 */
package com.aspose.barcode.internal.scan;

import com.aspose.barcode.internal.candidates.BarGrouper;

public class DefaultScanParams extends BarGrouper.GroupingOptions {
    public DefaultScanParams() {
        this.minWidthRatio = 0.5f;
        this.maxWidthRatio = 2.5f;
        this.maxSpan = 2.5f;
        this.heightTolerance = 0.11f;
        this.areaTolerance = 0.11f;
        this.minOverlap = 0.5f;
        this.maxOverlap = 3.0f;
        this.maxAngle = 1.5707964f;
        this.minRatio = -1.0f;
        this.maxGap = 1.5f;
        this.clusterRadius = 1.5d;
    }
}
