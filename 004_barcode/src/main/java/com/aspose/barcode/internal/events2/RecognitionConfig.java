/*
 * Holds the scanning mode, decode type, camera lens and the look of the recognition-area overlay
 * as one mutable set of values. The two-argument constructor forwards to the full one with library
 * defaults for styles and alignments and zeros elsewhere. The full constructor stores every
 * argument as given. Getters and setters read and write the public fields directly and do no
 * validation, so callers can also bypass them and write the fields.
 */
package com.aspose.barcode.internal.events2;

import androidx.camera.core.CameraSelector;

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

    /**
     * All fields are public and mutable, so every holder of the same config object sees a change
     * made by any of them; nothing here copies or synchronizes it.
     */
    public ScanningMode mode;
    public BaseDecodeType decodeType;
    /**
     * Colours are kept as plain ints and widths as floats, with no range or sign check; a negative
     * strokeWidth, for example, is stored unchanged and returned by getStrokeWidth.
     */
    public int fillColor;
    public int backgroundColor;
    public int borderColor;
    public float strokeWidth;
    public RecognitionAreaBorderLineStyle borderLineStyle;
    public RecognitionAreaBorderCornerStyle borderCornerStyle;
    public RecognitionAreaHorizontalAlignment horizontalAlignment;
    public RecognitionAreaVerticalAlignment verticalAlignment;
    public int scanLineColor;
    public float scanLineThickness;
    public int lensFacing;

    /**
     * Passes LENS_FACING_BACK as lensFacing and 0 as fillColor, because lensFacing is the third
     * argument of the full constructor.
     */
    public RecognitionConfig(
            ScanningMode mode,
            SingleDecodeType decodeType
    ) {
        // Besides the lens and fill, borderColor and scanLineColor become 0, and strokeWidth and
        // scanLineThickness become 0.0f. Line style, corner style and both alignments take the
        // default constants from RecognitionAreaStyle and RecognitionAreaSettings.
        this(
                mode, decodeType, CameraSelector.LENS_FACING_BACK, 0,
                RecognitionAreaStyle.DEFAULT_BACKGROUND_COLOR, 0,
                0.0f, RecognitionAreaStyle.DEFAULT_LINE_STYLE, RecognitionAreaStyle.DEFAULT_CORNER_STYLE,
                RecognitionAreaSettings.DEFAULT_HORIZONTAL_ALIGNMENT,
                RecognitionAreaSettings.DEFAULT_VERTICAL_ALIGNMENT,
                0, 0.0f
        );
    }

    /**
     * Parameter order differs from field order: lensFacing comes right after decodeType.
     */
    public RecognitionConfig(
            ScanningMode mode,
            BaseDecodeType decodeType,
            int lensFacing,
            int fillColor,
            int backgroundColor,
            int borderColor,
            float strokeWidth,
            RecognitionAreaBorderLineStyle borderLineStyle,
            RecognitionAreaBorderCornerStyle borderCornerStyle,
            RecognitionAreaHorizontalAlignment horizontalAlignment,
            RecognitionAreaVerticalAlignment verticalAlignment,
            int scanLineColor,
            float scanLineThickness
    ) {
        // Every argument is stored as is, nulls included; passing null for borderLineStyle, for
        // example, makes getBorderLineStyle return null.
        this.mode = mode;
        this.decodeType = decodeType;
        this.lensFacing = lensFacing;
        this.fillColor = fillColor;
        this.backgroundColor = backgroundColor;
        this.borderColor = borderColor;
        this.strokeWidth = strokeWidth;
        this.borderLineStyle = borderLineStyle;
        this.borderCornerStyle = borderCornerStyle;
        this.horizontalAlignment = horizontalAlignment;
        this.verticalAlignment = verticalAlignment;
        this.scanLineColor = scanLineColor;
        this.scanLineThickness = scanLineThickness;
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
     * The setter accepts only SingleDecodeType, while the field and getter use BaseDecodeType, so
     * a broader decode type can enter only through the full constructor or a direct field write.
     */
    public void setDecodeType(SingleDecodeType decodeType) {
        this.decodeType = decodeType;
    }

    public int getFillColor() {
        return this.fillColor;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public int getBackgroundColor() {
        return this.backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getBorderColor() {
        return this.borderColor;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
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
     * The scan line colour and thickness are set only through the constructor or direct field access.
     */
    public int getScanLineColor() {
        return this.scanLineColor;
    }

    public float getScanLineThickness() {
        return this.scanLineThickness;
    }

    /**
     * No setter pairs with this getter, so the lens chosen at construction stays unless the public
     * field is written; the two-argument constructor gives CameraSelector.LENS_FACING_BACK.
     */
    public int getLensFacing() {
        return this.lensFacing;
    }
}
