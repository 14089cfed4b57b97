/*
 * Sets fixed default grouping parameters for MaxiCode candidate search, with an angle limit of a
 * quarter turn.
 */
package com.aspose.barcode.internal.maxicode;

import com.aspose.barcode.internal.decoder.ScanParams;

/**
 * Default scan parameters for MaxiCode.
 */
class DefaultScanParams extends ScanParams.Params {
    public DefaultScanParams() {
        minAspect = 0.5f;
        maxAspect = 2.5f;
        maxSizeRatio = 2.5f;
        positionTolerance = 0.1f;
        sizeTolerance = 0.1f;
        minOverlap = 0.5f;
        maxDistance = 3;
        maxAngle = (float) Math.PI / 2;
        // A minimum score of -1 sets no score floor.
        minScore = -1;
        distanceFactor = 1.5f;
        spacingFactor = 1.5;
    }
}
