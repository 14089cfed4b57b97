/*
 * Fills the inherited PatternDetector.Options fields with fixed values for QR detection in one
 * constructor; maxAngle is π/2 radians and every other value is a plain literal.
 */
package com.aspose.barcode.internal.qrdetection;

import com.aspose.barcode.internal.decoder.PatternDetector;

class DefaultSettings extends PatternDetector.Options {

    public DefaultSettings() {
        minSizeRatio = 0.5f;
        maxSizeRatio = 2.5f;
        maxAspect = 5.0f;
        xTolerance = 0.11f;
        yTolerance = 0.11f;
        minOverlap = 0.5f;
        maxGap = 3.0f;

        maxAngle = (float)Math.PI / 2;
        minAngle = -1.0f;

        distanceFactor = 1.5f;
        mergeFactor = 1.5;
    }
}
