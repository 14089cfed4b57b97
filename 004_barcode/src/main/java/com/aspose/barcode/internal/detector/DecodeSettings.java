/*
 * Turns one QualitySettings object into the numbers and flags a decode pass reads. The constructor
 * maps the x-dimension choice to a base size and the barcode quality mode to a scan step, a
 * quality factor and one of two threshold sets. It also maps the pair of quality and deconvolution
 * modes to deconvolution flags. The size getters scale xDimension by fixed factors each time they
 * are called, so they follow any later change to the public fields.
 */
package com.aspose.barcode.internal.detector;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.barcode.barcoderecognition.QualitySettings;
import com.aspose.barcode.internal.math.NumberUtil;

public class DecodeSettings {
    public int blockArea = 2304;
    public double xDimension;
    public double edgeThreshold = 16.0;
    public double qualityFactor;
    public boolean notHighQuality;
    public boolean allowDeconvolution;
    public boolean highQualityFast;
    public int scanStep;
    public double thresholdA;
    public double thresholdB;
    public double thresholdC;
    public double thresholdD;
    public double thresholdE;
    public double thresholdF;
    public boolean isLowQuality;
    public boolean slowDeconvolution;
    public BarcodeQualityMode barcodeQuality;

    public DecodeSettings(QualitySettings qs) {
        this.barcodeQuality = qs.getBarcodeQuality();
        // Only LOW gives 3.0; HIGH and every other mode give 2.0.
        qualityFactor = barcodeQuality == BarcodeQualityMode.LOW ? 3.0 : 2.0;
        notHighQuality = barcodeQuality != BarcodeQualityMode.HIGH;

        // Any XDimension value not listed here falls to 3.0, and a null value makes this enum
        // switch throw NullPointerException.
        switch (qs.getXDimension()) {
            case SMALL:
                xDimension = 1.0;
                break;

            case LARGE:
                xDimension = 5.0;
                break;

            case NORMAL:
                xDimension = 2.0;
                break;

            case USE_MINIMAL_X_DIMENSION:
                // Unlike the fixed cases, this takes the caller's minimal x dimension exactly as
                // given.
                xDimension = qs.getMinimalXDimension();
                break;

            default:
                xDimension = 3.0;
        }

        // HIGH steps by 45 and LOW by 5; any other mode uses 10.
        switch (barcodeQuality) {
            case HIGH:
                scanStep = 45;
                break;

            case LOW:
                scanStep = 5;
                break;

            default:
                scanStep = 10;
        }

        // Only the first four thresholds differ between the two sets; E and F are 8.0 and 0.7
        // either way.
        if (barcodeQuality == BarcodeQualityMode.HIGH) {
            this.thresholdA = 0.77;
            this.thresholdB = 1.7;
            this.thresholdC = 0.5;
            this.thresholdD = 1.5;
            this.thresholdE = 8.0;
            this.thresholdF = 0.7;
        } else {
            this.thresholdA = 0.35;
            this.thresholdB = 3.0;
            this.thresholdC = 0.6;
            this.thresholdD = 3.2;
            this.thresholdE = 8.0;
            this.thresholdF = 0.7;
        }

        isLowQuality = qs.getBarcodeQuality() == BarcodeQualityMode.LOW;
        slowDeconvolution = qs.getDeconvolution() == DeconvolutionMode.SLOW;
        // allowDeconvolution and highQualityFast are always opposite: deconvolution is withheld
        // only for HIGH quality with FAST deconvolution.
        allowDeconvolution = !(qs.getBarcodeQuality() == BarcodeQualityMode.HIGH &&
                qs.getDeconvolution() == DeconvolutionMode.FAST);
        highQualityFast = qs.getBarcodeQuality() == BarcodeQualityMode.HIGH &&
                qs.getDeconvolution() == DeconvolutionMode.FAST;
    }

    public int getSampleSize() {
        // For example, NORMAL (2.0) with a mode other than HIGH or LOW (step 10) gives 20.0 before
        // NumberUtil.toInt.
        return NumberUtil.toInt(Double.valueOf(xDimension * scanStep), 14);
    }

    public int getModuleSize() {
        return NumberUtil.toInt(Double.valueOf(xDimension * 7.0), 14);
    }

    public int getBufferSize() {
        // The expression equals 54 times xDimension squared, so xDimension 2.0 gives 216.0.
        return NumberUtil.toInt(Double.valueOf(xDimension * xDimension * 9.0 * 9.0 / 3.0 * 2.0), 14);
    }

    public int getMemoryLimit() {
        // The limit is fixed and does not depend on any setting.
        return 5308416;
    }
}
