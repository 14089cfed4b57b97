package com.aspose.barcode.internal.pdf417;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.cancellation.NeverAbort;

/**
 * Which passes DecodePass runs: the direct pass over start/stop unions, the spaced pass that
 * locates a symbol from a lone start pattern, and the two fallbacks tried on a union's frame when
 * the strategies fail (the core decode, and the decode of the best uncorrected codeword candidate);
 * and how the scan lines are read.
 */
public class DecodeConfig implements AbortCheck {
    public AbortCheck abort = new NeverAbort();
    public boolean directPass = true;
    public boolean spacedPass = true;
    public boolean localFallback = true;
    public boolean inverseFallback = false;
    /** The scan lines are read as light bars on a dark ground. */
    public boolean inverted;
    /** LOW quality or SLOW deconvolution scans the lines in every binarization pass. */
    public BarcodeQualityMode qualityMode = BarcodeQualityMode.NORMAL;
    public DeconvolutionMode deconvolutionMode = DeconvolutionMode.NORMAL;
    /** Scan lines under this many pixels per module are dropped unless their match is strong. */
    public float ratio;
    /** Only a perfect match keeps a scan line under the ratio. */
    public boolean strict;

    @Override
    public boolean shouldAbort(boolean throwException) {
        return abort.shouldAbort(throwException);
    }
}
