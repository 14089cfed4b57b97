/*
 * Carries the settings a reader needs: checksum and FNC handling, an abort check, and the
 * X-dimension, quality, deconvolution and inversion modes, plus scale, step and index for the
 * current pass. One constructor copies values out of ScanSettings, and another clones an existing
 * instance field by field. resolveXDimension folds the X-dimension mode and minimal width into one
 * of SMALL, NORMAL or LARGE.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.InverseImageMode;
import com.aspose.barcode.barcoderecognition.XDimensionMode;
import com.aspose.barcode.internal.recognition3.ScanSettings;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.cancellation.NeverAbort;

public class RecognitionParams
{
    public com.aspose.barcode.barcoderecognition.ChecksumValidation checksumValidation = com.aspose.barcode.barcoderecognition.ChecksumValidation.DEFAULT;
    public boolean stripFNC = false;
    /**
     * Holds the abort check for the scan and starts as a NeverAbort instance, so the no-argument
     * constructor leaves it non-null.
     */
    public com.aspose.barcode.internal.cancellation.AbortCheck tableProvider = new NeverAbort();
    public XDimensionMode xDimensionMode = com.aspose.barcode.barcoderecognition.XDimensionMode.NORMAL;
    public float minimalXDimension = 2.0f;
    public com.aspose.barcode.barcoderecognition.BarcodeQualityMode barcodeQuality = com.aspose.barcode.barcoderecognition.BarcodeQualityMode.NORMAL;
    public com.aspose.barcode.barcoderecognition.DeconvolutionMode deconvolutionMode = com.aspose.barcode.barcoderecognition.DeconvolutionMode.NORMAL;
    public InverseImageMode inverseImageMode = com.aspose.barcode.barcoderecognition.InverseImageMode.DISABLED;
    public boolean allowIncorrectBarcodes = false;
    public boolean allowAlternate = false;
    public int index;
    public boolean forceHighQuality = false;
    public boolean fastHighQuality = false;
    public float scale = 1.0f;
    public int step = 1;

    public RecognitionParams()
    {
    }

    /**
     * settings and its barcode and quality parts must be non-null. scale, step, allowAlternate and
     * forceHighQuality are not read from settings and keep their field defaults.
     */
    public RecognitionParams(ScanSettings settings, int index, AbortCheck abortCheck)
    {
        checksumValidation = settings.barcode.getChecksumValidation();
        stripFNC = settings.barcode.getStripFNC();
        tableProvider = abortCheck;
        xDimensionMode = settings.quality.getXDimension();
        minimalXDimension = settings.quality.getMinimalXDimension();
        barcodeQuality = settings.quality.getBarcodeQuality();
        deconvolutionMode = settings.quality.getDeconvolution();
        inverseImageMode = settings.quality.getInverseImage();
        allowIncorrectBarcodes = settings.quality.getAllowIncorrectBarcodes();
        // True only when quality is HIGH and deconvolution is FAST. Both are read again from
        // settings rather than from the fields just set, which gives the same result.
        fastHighQuality = (settings.quality.getBarcodeQuality() == com.aspose.barcode.barcoderecognition.BarcodeQualityMode.HIGH) && (settings.quality.getDeconvolution() == com.aspose.barcode.barcoderecognition.DeconvolutionMode.FAST);

        this.index = index;
    }

    /**
     * Copies all fifteen fields. The abort check is copied by reference, so both instances consult
     * the same object.
     */
    public RecognitionParams(RecognitionParams other)
    {
        checksumValidation = other.checksumValidation;
        stripFNC = other.stripFNC;
        tableProvider = other.tableProvider;
        xDimensionMode = other.xDimensionMode;
        minimalXDimension = other.minimalXDimension;
        barcodeQuality = other.barcodeQuality;
        deconvolutionMode = other.deconvolutionMode;
        inverseImageMode = other.inverseImageMode;
        allowIncorrectBarcodes = other.allowIncorrectBarcodes;
        scale = other.scale;
        step = other.step;
        allowAlternate = other.allowAlternate;
        index = other.index;
        forceHighQuality = other.forceHighQuality;
        fastHighQuality = other.fastHighQuality;
    }

    /**
     * Fixed at 5, whatever the other fields hold.
     */
    public int getRetryCount()
    {
        return 5;
    }

    /**
     * SMALL and LARGE come back unchanged, and NORMAL and AUTO give NORMAL.
     * USE_MINIMAL_X_DIMENSION picks by minimalXDimension: below 1.5 gives SMALL, 1.5 up to but not
     * including 3.0 gives NORMAL, and 3.0 or more gives LARGE, so the default 2.0 gives NORMAL.
     * Any other mode, or a NaN minimum, gives NORMAL.
     */
    public XDimensionMode resolveXDimension()
    {
        return XDimensionMode.SMALL != xDimensionMode &&
                (!(minimalXDimension < 1.5) || XDimensionMode.USE_MINIMAL_X_DIMENSION != xDimensionMode)
                ? (XDimensionMode.NORMAL != xDimensionMode &&
                com.aspose.barcode.barcoderecognition.XDimensionMode.AUTO != xDimensionMode &&
                (!(1.5 <= minimalXDimension) || !(minimalXDimension < 3.0) ||
                        com.aspose.barcode.barcoderecognition.XDimensionMode.USE_MINIMAL_X_DIMENSION != xDimensionMode)
                ? (com.aspose.barcode.barcoderecognition.XDimensionMode.LARGE == xDimensionMode ||
                (3.0 <= minimalXDimension &&
                        com.aspose.barcode.barcoderecognition.XDimensionMode.USE_MINIMAL_X_DIMENSION == xDimensionMode)
                ? XDimensionMode.LARGE
                : XDimensionMode.NORMAL)
                : XDimensionMode.NORMAL)
                : XDimensionMode.SMALL;
    }
}
