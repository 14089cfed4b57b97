/*
 * Converts scan settings and an optional abort check into the flat set of fields that decoders
 * read. It turns the X-dimension mode into a number, then derives the size flags and block size
 * from that number. The copy constructor assigns each field from another instance, so both end up
 * sharing the same object references.
 */
package com.aspose.barcode.internal.microqr;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.barcode.internal.recognition3.ScanSettings;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.cancellation.NeverAbort;

public class DecodeParams {
    public BaseDecodeType decodeType;
    public float xDimension;
    public float blockSize;
    public BarcodeQualityMode barcodeQuality;
    public boolean detectEncoding;
    public AbortCheck resultHandler;
    public boolean deconvolutionSlow;
    public boolean allowIncorrectBarcodes;
    public boolean largeXDimension;
    public boolean smallXDimension;

    /**
     * Initialize decode parameters from user settings.
     */
    public DecodeParams(ScanSettings params, AbortCheck abortCheck) {
        detectEncoding = true;
        allowIncorrectBarcodes = false;
        largeXDimension = false;
        smallXDimension = true;
        deconvolutionSlow = false;
        xDimension = 3;
        blockSize = 8;

        decodeType = params.decodeType;
        barcodeQuality = params.quality.getBarcodeQuality();
        detectEncoding = params.barcode.getDetectEncoding();
        allowIncorrectBarcodes = params.quality.getAllowIncorrectBarcodes();

        // Mode mapping: SMALL gives 1, NORMAL gives 3, LARGE gives 5, and USE_MINIMAL_X_DIMENSION
        // takes the configured minimal value; any other mode falls back to 3.
        switch (params.quality.getXDimension()) {
            case SMALL:
                xDimension = 1;
                break;
            case NORMAL:
                xDimension = 3;
                break;
            case LARGE:
                xDimension = 5;
                break;
            case USE_MINIMAL_X_DIMENSION:
                xDimension = params.quality.getMinimalXDimension();
                break;
            default:
                xDimension = 3;
                break;
        }
        // The threshold of 5 decides the three lines below. LARGE (5) sets largeXDimension, clears
        // smallXDimension and picks block size 10, while a minimal value of 4.5 gives the opposite
        // flags and block size 8.
        largeXDimension = xDimension >= 5;
        smallXDimension = !largeXDimension;
        blockSize = largeXDimension ? 10 : 8;
        deconvolutionSlow = params.quality.getDeconvolution() == DeconvolutionMode.SLOW;
        // A null abort check is replaced by NeverAbort, so resultHandler is non-null once this
        // constructor finishes.
        resultHandler = abortCheck != null ? abortCheck : new NeverAbort();
    }

    /**
     * Copy constructor.
     */
    public DecodeParams(DecodeParams other) {
        // Only plain assignments happen here, so the abort check and the other reference fields
        // are shared with other rather than duplicated.
        barcodeQuality = other.barcodeQuality;
        detectEncoding = other.detectEncoding;
        allowIncorrectBarcodes = other.allowIncorrectBarcodes;
        largeXDimension = other.largeXDimension;
        smallXDimension = other.smallXDimension;
        deconvolutionSlow = other.deconvolutionSlow;
        xDimension = other.xDimension;
        blockSize = other.blockSize;
        resultHandler = other.resultHandler;
        decodeType = other.decodeType;
    }
}
