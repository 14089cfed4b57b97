/*
 * Turns recognition quality settings into numeric decoding parameters. Defaults are set first, and
 * then the X-dimension and quality cases can only lower threshold and scanCount and raise ratio
 * and angleTolerance, through min and max. Applying both switches therefore keeps the more extreme
 * value of each.
 */
package com.aspose.barcode.internal.locator2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.RecognitionSettings;
import com.aspose.barcode.internal.limits.GroupingLimit;
import com.aspose.barcode.internal.util.MathUtils;

class DecodeSettings {
    BaseDecodeType decodeType;
    boolean allowIncorrectBarcodes;

    public float xDimension;
    public float qualityFactor;
    public float threshold;
    public int scanCount;
    public float ratio;
    public double angleTolerance;

    GroupingLimit groupingLimit;

    public DecodeSettings(RecognitionSettings readerSettings, GroupingLimit groupingLimit) {
        allowIncorrectBarcodes = readerSettings.qualitySettings.getAllowIncorrectBarcodes();
        this.groupingLimit = groupingLimit;
        decodeType = readerSettings.decodeType;
        threshold = 0.8F;
        scanCount = 10;
        ratio = 1.2F;
        // The default tolerance is π/18, or 10 degrees; the cases below raise it to 20, about
        // 25.7, or 36 degrees.
        angleTolerance = 0.17453292519943295;

        switch (readerSettings.qualitySettings.getXDimension()) {
            case SMALL:
                xDimension = 2.0F;
                threshold = MathUtils.minFloat(0.5F, threshold);
                scanCount = MathUtils.minInt(3, scanCount);
                ratio = MathUtils.maxFloat(1.5F, ratio);
                angleTolerance = MathUtils.maxDouble(0.3490658503988659, angleTolerance);
                break;
            case AUTO:
            case NORMAL:
                xDimension = 3.5F;
                break;
            case LARGE:
                xDimension = 7.0F;
                break;
            case USE_MINIMAL_X_DIMENSION:
                xDimension = readerSettings.qualitySettings.getMinimalXDimension();
                break;
        }

        // For example, SMALL with NORMAL quality ends with threshold 0.5, scanCount 3, ratio
        // max(1.5, 1.4) = 1.5, and a tolerance of about 25.7 degrees from this switch.
        switch (readerSettings.qualitySettings.getBarcodeQuality()) {
            case HIGH:
                qualityFactor = 1.2F;
                break;
            case NORMAL:
                qualityFactor = 1.7F;
                threshold = MathUtils.minFloat(0.5F, threshold);
                ratio = MathUtils.maxFloat(1.4F, ratio);
                angleTolerance = MathUtils.maxDouble(0.4487989505128276, angleTolerance);
                break;
            case LOW:
                qualityFactor = 1.7F;
                threshold = MathUtils.minFloat(0.5F, threshold);
                scanCount = MathUtils.minInt(3, scanCount);
                ratio = MathUtils.maxFloat(1.5F, ratio);
                angleTolerance = MathUtils.maxDouble(0.6283185307179586, angleTolerance);
                break;
        }
    }

    /**
     * Copies the listed fields; groupingLimit and decodeType are the same object references as in
     * s.
     */
    public DecodeSettings(DecodeSettings s) {
        allowIncorrectBarcodes = s.allowIncorrectBarcodes;
        groupingLimit = s.groupingLimit;
        decodeType = s.decodeType;

        xDimension = s.xDimension;
        qualityFactor = s.qualityFactor;
        threshold = s.threshold;
        ratio = s.ratio;
        angleTolerance = s.angleTolerance;
    }
}
