/*
 * Gathers the quality, deconvolution and module-size settings from the recognition quality
 * settings, together with an abort monitor, into one set of options used during decoding. The copy
 * constructor copies each field, and the copy refers to the same monitor object.
 */
package com.aspose.barcode.internal.aztec;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.barcode.barcoderecognition.QualitySettings;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.cancellation.NeverAbort;

public class DecodeOptions {
    public BarcodeQualityMode barcodeQuality;
    public DeconvolutionMode deconvolution;

    public boolean largeXDimension = false;
    public float xDimension = 3;

    public AbortCheck monitor;

    public DecodeOptions(QualitySettings qs, AbortCheck monitor) {
        this.barcodeQuality = qs.getBarcodeQuality();
        this.deconvolution = qs.getDeconvolution();

        // dimension
        switch (qs.getXDimension()) {
            case SMALL:
                xDimension = 1;
                break;
            default:
                xDimension = 3;
                break;
            case LARGE:
                xDimension = 5;
                break;
            case USE_MINIMAL_X_DIMENSION:
                xDimension = qs.getMinimalXDimension();
                break;
        }

        // This is true for LARGE, and also for a minimal X dimension of 5 or more.
        largeXDimension = xDimension >= 5;

        // A null monitor becomes one that never aborts, so shouldAbort can be called without a
        // null check.
        if (monitor == null) {
            monitor = new NeverAbort();
        }

        this.monitor = monitor;
    }

    public DecodeOptions(DecodeOptions options) {
        barcodeQuality = options.barcodeQuality;
        deconvolution = options.deconvolution;
        largeXDimension = options.largeXDimension;
        xDimension = options.xDimension;

        // The monitor is copied by reference, so an abort seen by the original is also seen by the
        // copy.
        monitor = options.monitor;
    }

}
