/*
 * Carries the scan settings, image parameters and scale for one scan; the copy constructor builds
 * a new ScanSettings, a new ImageParams and new Line objects rather than sharing them.
 */
package com.aspose.barcode.internal.qrdetection;

import com.aspose.barcode.internal.geometry3.Line;
import com.aspose.barcode.internal.geometry3.ScanSettings;

public class ScanContext {

    public ScanSettings scanSettings = null;

    public com.aspose.barcode.internal.decoding.params.ImageParams imageParams = new com.aspose.barcode.internal.decoding.params.ImageParams();
    public double scale = 1.0f;

    public ScanContext() {
    }

    public ScanContext(ScanContext other) {
        scanSettings = new ScanSettings(other.scanSettings);

        imageParams = new com.aspose.barcode.internal.decoding.params.ImageParams();
        imageParams.minValue = other.imageParams.minValue;
        imageParams.maxValue = other.imageParams.maxValue;
        other.imageParams.transform.copyTo(imageParams.transform);
        // The start and end lines are copied only when present; otherwise the new ImageParams
        // keeps its own initial values.
        if (other.imageParams.startLine != null)
            imageParams.startLine = new Line(other.imageParams.startLine);
        if (other.imageParams.endLine != null)
            imageParams.endLine = new Line(other.imageParams.endLine);

        scale = other.scale;
    }
}
