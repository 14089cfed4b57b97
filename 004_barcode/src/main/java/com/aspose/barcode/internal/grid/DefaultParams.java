/*
 * Sets fixed values for BarGrouper.GroupingOptions on construction. Callers tune a field by
 * changing it on the created object.
 */
package com.aspose.barcode.internal.grid;

import com.aspose.barcode.internal.candidates.BarGrouper;

/**
 * Tuning values for BarGrouper.GroupingOptions.
 */
public class DefaultParams extends BarGrouper.GroupingOptions {
    public DefaultParams() {
        this.minWidthRatio = 0.5F;
        this.maxWidthRatio = 2.5F;
        this.maxSpan = 2.5F;
        this.heightTolerance = 0.1F;
        this.areaTolerance = 0.1F;
        this.minOverlap = 0.5F;
        this.maxOverlap = 3.0F;
        // 1.5707964F is pi/2 as a float.
        this.maxAngle = 1.5707964F;
        this.minRatio = -1.0F;
        this.maxGap = 1.5F;
        this.clusterRadius = 1.5D;
    }
}
