package com.aspose.barcode.glbarcodecomponent;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.aspose.barcode.internal.events2.Callback;
import com.aspose.barcode.internal.events2.RecognitionConfig;
import com.aspose.barcode.internal.events2.ViewCallback;

import java.util.List;

/**
 * Recognition area style.
 */
public class RecognitionAreaStyle {
    public static final int DEFAULT_BORDER_COLOR = 0;
    public static final int DEFAULT_RECOGNITION_AREA_COLOR = 0;
    /**
     * Black at alpha 150 of 255, so the area around the recognition rectangle is dimmed but still
     * visible.
     */
    public static final int DEFAULT_BACKGROUND_COLOR = Color.argb(150, 0, 0, 0);
    public static final int DEFAULT_SCAN_LINE_COLOR = 0;
    public static final float DEFAULT_BORDER_THICKNESS = 0;
    public static final float DEFAULT_SCAN_LINE_THICKNESS = 0;
    public static final RecognitionAreaBorderCornerStyle DEFAULT_CORNER_STYLE = RecognitionAreaBorderCornerStyle.ROUNDED;
    public static final RecognitionAreaBorderLineStyle DEFAULT_LINE_STYLE = RecognitionAreaBorderLineStyle.SOLID;
    /**
     * Called through onReady by the thickness and colour setters after the new value is stored.
     */
    public final Callback changeListener;
    public float borderThickness = DEFAULT_BORDER_THICKNESS;
    public int borderColor = DEFAULT_BORDER_COLOR;
    public int recognitionAreaColor = DEFAULT_RECOGNITION_AREA_COLOR;
    public int backgroundColor = DEFAULT_BACKGROUND_COLOR;
    public RecognitionAreaBorderCornerStyle cornerStyle = DEFAULT_CORNER_STYLE;
    public RecognitionAreaBorderLineStyle lineStyle = DEFAULT_LINE_STYLE;
    public int scanLineColor = DEFAULT_SCAN_LINE_COLOR;
    public float scanLineThickness = DEFAULT_SCAN_LINE_THICKNESS;

    /**
     * Every style field is overwritten from config here, so the field defaults only matter for
     * fields not read below. changeListener is stored but not called during construction.
     */
    public RecognitionAreaStyle(@NonNull RecognitionConfig config, @NonNull Callback changeListener, List<ViewCallback> callbacks) {
        this.changeListener = changeListener;
        recognitionAreaColor = config.getFillColor();
        backgroundColor = config.getBackgroundColor();
        borderColor = config.getBorderColor();
        borderThickness = config.getStrokeWidth();
        lineStyle = config.getBorderLineStyle();
        cornerStyle = config.getBorderCornerStyle();
        scanLineColor = config.getScanLineColor();
        scanLineThickness = config.getScanLineThickness();
    }

    /**
     * @return Border thickness .
     */
    public float getBorderThickness() {
        return borderThickness;
    }

    /**
     * Sets border thickness.
     * @param borderThickness border thickness
     */
    public void setBorderThickness(float borderThickness) {
        this.borderThickness = borderThickness;
        // Notifies after the field is written, so a listener reading the getters sees the new
        // thickness.
        changeListener.onReady();
    }

    /**
     * @return Border color.
     */
    public int getBorderColor() {
        return borderColor;
    }

    /**
     * Sets border color.
     * @param borderColor border color
     */
    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        changeListener.onReady();
    }

    /**
     * @return Recognition area color.
     */
    public int getRecognitionAreaColor() {
        return recognitionAreaColor;
    }

    /**
     * Sets recognition color.
     * @param recognitionAreaColor recognition area color
     */
    public void setRecognitionAreaColor(int recognitionAreaColor) {
        this.recognitionAreaColor = recognitionAreaColor;
        changeListener.onReady();
    }

    /**
     * @return Background color.
     */
    public int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Sets background color.
     * @param backgroundColor background color
     */
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        changeListener.onReady();
    }

    /**
     * @return Corner style of recognition area border.
     */
    public RecognitionAreaBorderCornerStyle getRecognitionAreaBorderCornerStyle() {
        return cornerStyle;
    }

    /**
     * Sets corner style of recognition area border.
     * @param recognitionAreaBorderCornerStyle corner style of recognition area border
     */
    public void setRecognitionAreaBorderCornerStyle(RecognitionAreaBorderCornerStyle recognitionAreaBorderCornerStyle) {
        // Unlike the thickness and colour setters, this does not call changeListener.onReady.
        this.cornerStyle = recognitionAreaBorderCornerStyle;
    }

    /**
     * @return Line style of recognition area border.
     */
    public RecognitionAreaBorderLineStyle getRecognitionAreaBorderLineStyle() {
        return lineStyle;
    }

    /**
     * Sets line style of recognition area border.
     * @param recognitionAreaBorderLineStyle line style of recognition area border
     */
    public void setRecognitionAreaBorderLineStyle(RecognitionAreaBorderLineStyle recognitionAreaBorderLineStyle) {
        // Does not call changeListener.onReady.
        this.lineStyle = recognitionAreaBorderLineStyle;
    }

    /**
     * @return Scan line color.
     */
    public int getScanLineColor() {
        return scanLineColor;
    }

    /**
     * Sets scan line color.
     * @param scanLineColor scan line color
     */
    public void setScanLineColor(int scanLineColor) {
        // Does not call changeListener.onReady; the same holds for setScanLineThickness.
        this.scanLineColor = scanLineColor;
    }

    /**
     * @return Scan line thickness.
     */
    public float getScanLineThickness() {
        return scanLineThickness;
    }

    /**
     * Sets scan line thickness.
     * @param scanLineThickness scan line thickness
     */
    public void setScanLineThickness(float scanLineThickness) {
        this.scanLineThickness = scanLineThickness;
    }
}
