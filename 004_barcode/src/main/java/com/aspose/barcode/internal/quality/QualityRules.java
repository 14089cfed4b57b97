/*
 * Turns a QualitySettings object into the integer and boolean switches that recognition code
 * reads. All methods are static and read only the settings passed in. The small, normal and large
 * X dimension checks split the minimal X dimension at 1.5 and 3.0, so a change to those limits
 * must be made in all three.
 */
package com.aspose.barcode.internal.quality;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.ComplexBackgroundMode;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.barcode.barcoderecognition.InverseImageMode;
import com.aspose.barcode.barcoderecognition.QualitySettings;
import com.aspose.barcode.barcoderecognition.XDimensionMode;
import com.aspose.barcode.internal.core.MathUtil;

public class QualityRules {

    /**
     * The default of 3 covers every mode except LARGE and USE_MINIMAL_X_DIMENSION. LARGE gives 5.
     * In minimal mode the value is scaled by 0.75 and rounded, with 3 as the floor: a minimal
     * dimension of 8 gives 6, and 2 gives 1.5, which rounds below 3, so 3 is used.
     */
    public static int resolveXDimension(QualitySettings settings) {
        int xDim = 3;
        if (XDimensionMode.LARGE == settings.getXDimension()) {
            xDim = 5;
        }

        if (XDimensionMode.USE_MINIMAL_X_DIMENSION == settings.getXDimension()) {
            xDim = MathUtil.max(3, (int)MathUtil.round(settings.getMinimalXDimension() * 0.75));
        }

        return xDim;
    }

    public static boolean isInverseImageEnabled(QualitySettings settings) {
        if (InverseImageMode.ENABLED == settings.getInverseImage()) {
            return true;
        }

        return false;
    }

    public static boolean isComplexBackgroundEnabled(QualitySettings settings) {
        if (ComplexBackgroundMode.ENABLED == settings.getComplexBackground()) {
            return true;
        }

        return false;
    }

    /**
     * Returns true for every deconvolution mode except FAST, including SLOW.
     */
    public static boolean isDeconvolutionNotFast(QualitySettings settings) {
        if (DeconvolutionMode.FAST != settings.getDeconvolution()) {
            return true;
        }

        return false;
    }

    public static boolean isDeconvolutionSlow(QualitySettings settings) {
        if (DeconvolutionMode.SLOW == settings.getDeconvolution()) {
            return true;
        }

        return false;
    }

    public static boolean needsSmallXDimension(QualitySettings settings) {
        return isSmallXDimension(settings);
    }

    /**
     * Returns true when the X dimension counts as large, or barcode quality is NORMAL or LOW, or
     * deconvolution is NORMAL or SLOW. It returns false only when none of these hold.
     */
    public static boolean needsHighQualityScan(QualitySettings settings) {
        boolean isLargeXDim = isLargeXDimension(settings);
        boolean isLowQualityMod = false;
        if (settings.getBarcodeQuality() == BarcodeQualityMode.NORMAL || settings.getBarcodeQuality() == BarcodeQualityMode.LOW) {
            isLowQualityMod = true;
        }

        if (settings.getDeconvolution() == DeconvolutionMode.NORMAL || settings.getDeconvolution() == DeconvolutionMode.SLOW) {
            isLowQualityMod = true;
        }

        return isLargeXDim | isLowQualityMod;
    }

    public static boolean isSmallXDimension(QualitySettings settings) {
        // The below-1.5 test applies only in USE_MINIMAL_X_DIMENSION mode. Because && binds
        // tighter than ||, SMALL on its own is enough.
        return XDimensionMode.SMALL == settings.getXDimension() || settings.getMinimalXDimension() < 1.5 && XDimensionMode.USE_MINIMAL_X_DIMENSION == settings.getXDimension();
    }

    public static boolean isNormalXDimension(QualitySettings settings) {
        // In minimal mode the three checks use ranges that do not overlap: below 1.5, from 1.5 up
        // to but not including 3.0, and 3.0 or more.
        return XDimensionMode.NORMAL == settings.getXDimension() || XDimensionMode.AUTO == settings.getXDimension() || 1.5 <= settings.getMinimalXDimension() && settings.getMinimalXDimension() < 3.0 && XDimensionMode.USE_MINIMAL_X_DIMENSION == settings.getXDimension();
    }

    public static boolean isLargeXDimension(QualitySettings settings) {
        return XDimensionMode.LARGE == settings.getXDimension() || 3.0 <= settings.getMinimalXDimension() && XDimensionMode.USE_MINIMAL_X_DIMENSION == settings.getXDimension();
    }
}
