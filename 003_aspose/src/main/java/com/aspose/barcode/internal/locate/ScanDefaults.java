/*
 * Sets every grouping ratio and limit to fixed values, so each new instance carries identical
 * settings.
 */
package com.aspose.barcode.internal.locate;

import com.aspose.barcode.internal.decoder.PatternGrouper;

class ScanDefaults extends PatternGrouper.Settings {
    public ScanDefaults() {
        lowerRatio = 0.5f;
        upperRatio = 2.5f;
        distanceRatio = 2.5f;
        overlapRatio = 0.6f;
        alignRatio = 0.6f;
        qualityRatio = 0.5f;
        maxSkew = 30.0f;
        // A maximum angle of pi/2 radians, a right angle.
        maxAngle = (float) (Math.PI / 2.0f);
        maxCount = -1.0f;
        gapRatio = 1.5f;
        mergeRatio = 1.5;
    }
}
