package com.aspose.barcode.internal.events2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.glbarcodecomponent.RecognitionAreaBorderCornerStyle;
import com.aspose.barcode.glbarcodecomponent.RecognitionAreaBorderLineStyle;
import com.aspose.barcode.glbarcodecomponent.RecognitionAreaHorizontalAlignment;
import com.aspose.barcode.glbarcodecomponent.RecognitionAreaSettings;
import com.aspose.barcode.glbarcodecomponent.RecognitionAreaStyle;
import com.aspose.barcode.glbarcodecomponent.RecognitionAreaVerticalAlignment;
import com.aspose.barcode.glbarcodecomponent.ScanningMode;

/**
 * Configuration object for barcode recognition.
 *
 * Defines the scanning mode, decode type, visual overlay properties
 * and other parameters of recognition.
 */
public class RecognitionConfig {

    public ScanningMode mode;
    public BaseDecodeType decodeType;
    public int scanCount;
    public int padding;
    public int margin;
    public float strokeWidth;
    public RecognitionAreaBorderLineStyle borderLineStyle;
    public RecognitionAreaBorderCornerStyle borderCornerStyle;
    public RecognitionAreaHorizontalAlignment horizontalAlignment;
    public RecognitionAreaVerticalAlignment verticalAlignment;
    public int timeout;
    public float ratio;
    public int orientation;

    /**
     * Passes 1 as orientation and 0 as scanCount, because orientation is the third argument of the
     * full constructor.
     */
    public RecognitionConfig(
            ScanningMode mode,
            SingleDecodeType decodeType
    ) {
        this(
                mode, decodeType, 1, 0,
                RecognitionAreaStyle.DEFAULT_BACKGROUND_COLOR, 0,
                0.0f, RecognitionAreaStyle.DEFAULT_LINE_STYLE, RecognitionAreaStyle.DEFAULT_CORNER_STYLE,
                RecognitionAreaSettings.DEFAULT_HORIZONTAL_ALIGNMENT,
                RecognitionAreaSettings.DEFAULT_VERTICAL_ALIGNMENT,
                0, 0.0f
        );
    }

    /**
     * Parameter order differs from field order: orientation comes right after decodeType.
     */
    public RecognitionConfig(
            ScanningMode mode,
            BaseDecodeType decodeType,
            int orientation,
            int scanCount,
            int padding,
            int margin,
            float strokeWidth,
            RecognitionAreaBorderLineStyle borderLineStyle,
            RecognitionAreaBorderCornerStyle borderCornerStyle,
            RecognitionAreaHorizontalAlignment horizontalAlignment,
            RecognitionAreaVerticalAlignment verticalAlignment,
            int timeout,
            float ratio
    ) {
        this.mode = mode;
        this.decodeType = decodeType;
        this.orientation = orientation;
        this.scanCount = scanCount;
        this.padding = padding;
        this.margin = margin;
        this.strokeWidth = strokeWidth;
        this.borderLineStyle = borderLineStyle;
        this.borderCornerStyle = borderCornerStyle;
        this.horizontalAlignment = horizontalAlignment;
        this.verticalAlignment = verticalAlignment;
        this.timeout = timeout;
        this.ratio = ratio;
    }

    public ScanningMode getScanningMode() {
        return this.mode;
    }

    public void setScanningMode(ScanningMode mode) {
        this.mode = mode;
    }

    public BaseDecodeType getDecodeType() {
        return this.decodeType;
    }

    /**
     * Only accepts SingleDecodeType, although the full constructor accepts any BaseDecodeType.
     */
    public void setDecodeType(SingleDecodeType decodeType) {
        this.decodeType = decodeType;
    }

    public int getScanCount() {
        return this.scanCount;
    }

    public void setScanCount(int scanCount) {
        this.scanCount = scanCount;
    }

    public int getPadding() {
        return this.padding;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public int getMargin() {
        return this.margin;
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    public float getStrokeWidth() {
        return this.strokeWidth;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public RecognitionAreaBorderLineStyle getBorderLineStyle() {
        return this.borderLineStyle;
    }

    public void setBorderLineStyle(RecognitionAreaBorderLineStyle borderLineStyle) {
        this.borderLineStyle = borderLineStyle;
    }

    public RecognitionAreaBorderCornerStyle getBorderCornerStyle() {
        return this.borderCornerStyle;
    }

    public void setBorderCornerStyle(RecognitionAreaBorderCornerStyle borderCornerStyle) {
        this.borderCornerStyle = borderCornerStyle;
    }

    public RecognitionAreaHorizontalAlignment getHorizontalAlignment() {
        return horizontalAlignment;
    }

    public void setHorizontalAlignment(RecognitionAreaHorizontalAlignment horizontalAlignment) {
        this.horizontalAlignment = horizontalAlignment;
    }

    public RecognitionAreaVerticalAlignment getVerticalAlignment() {
        return verticalAlignment;
    }

    public void setVerticalAlignment(RecognitionAreaVerticalAlignment verticalAlignment) {
        this.verticalAlignment = verticalAlignment;
    }

    /**
     * Timeout and ratio are set only through the constructor or direct field access.
     */
    public int getTimeout() {
        return this.timeout;
    }

    public float getRatio() {
        return this.ratio;
    }

    public int getOrientation() {
        return this.orientation;
    }
}
