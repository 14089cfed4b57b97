package com.aspose.barcode.glbarcodecomponent;

import androidx.annotation.NonNull;

import com.aspose.barcode.internal.area.RecognitionArea;
import com.aspose.barcode.internal.events2.Callback;
import com.aspose.barcode.internal.events2.RecognitionConfig;
import com.aspose.barcode.internal.events2.ViewCallback;

import java.util.List;

/**
 * Represents any settings related to the displayed recognition area.
 */
public class RecognitionAreaSettings {
    public static final RecognitionAreaHorizontalAlignment DEFAULT_HORIZONTAL_ALIGNMENT = RecognitionAreaHorizontalAlignment.CENTER;
    public static final RecognitionAreaVerticalAlignment DEFAULT_VERTICAL_ALIGNMENT = RecognitionAreaVerticalAlignment.TOP;

    public boolean visible = true;
    public final RecognitionAreaStyle style;
    public RecognitionAreaHorizontalAlignment horizontalAlignment = DEFAULT_HORIZONTAL_ALIGNMENT;
    public RecognitionAreaVerticalAlignment verticalAlignment = DEFAULT_VERTICAL_ALIGNMENT;
    public RecognitionArea overlayRenderer;
    public final Callback updater;

    /**
     * Creates new instance of the region overlay settings
     *
     * @param pendingCallbacks the list whose callbacks are called when the barcode scanner view is created
     */
    public RecognitionAreaSettings(@NonNull RecognitionConfig settings,
                            @NonNull Callback callbacks,
                            List<ViewCallback> pendingCallbacks) {
        updater = callbacks;
        // The values from the config replace the field defaults, so the defaults apply only
        // through the XML attribute fallbacks.
        horizontalAlignment = settings.getHorizontalAlignment();
        verticalAlignment = settings.getVerticalAlignment();
        style = new RecognitionAreaStyle(settings, callbacks, pendingCallbacks);
        // The overlay needs the created view, so it stays null until surfaceCreated runs this.
        pendingCallbacks.add((BarcodeScannerView view) -> {
            overlayRenderer = RecognitionArea.create(view);
        });
    }

    /**
     * Get whether the recognition area is visible or not
     *
     * @return the recognition area visibility
     */
    public boolean isRecognitionAreaVisible() {
        return visible;
    }

    /**
     * Sets the recognition area visibility
     *
     * @param state the new visibility
     */
    public void setRecognitionAreaVisibility(boolean state) {
        // Unlike the alignment setters, this does not trigger a camera restart.
        visible = state;
    }

    /**
     * Gets the recognition area horizontal alignment
     *
     * @return the current recognition alignment
     */
    public RecognitionAreaHorizontalAlignment getRecognitionAreaHorizontalAlignment() {
        return horizontalAlignment;
    }

    /**
     * Sets the recognition area horizontal alignment
     *
     * @param alignment the new alignment
     */
    public void setRecognitionAreaHorizontalAlignment(RecognitionAreaHorizontalAlignment alignment) {
        // This restarts the camera through the view callback, so the new alignment is applied on
        // the next session.
        horizontalAlignment = alignment;
        updater.onReady();
    }

    /**
     * Gets the recognition area vertical alignment
     *
     * @return the current recognition alignment
     */
    public RecognitionAreaVerticalAlignment getRecognitionAreaVerticalAlignment() {
        return verticalAlignment;
    }

    /**
     * Sets the recognition area vertical alignment
     *
     * @param alignment the new alignment
     */
    public void setRecognitionAreaVerticalAlignment(RecognitionAreaVerticalAlignment alignment) {
        verticalAlignment = alignment;
        updater.onReady();
    }

    /**
     * This is null until the view surface has been created.
     */
    public RecognitionArea getOverlayRenderer() {
        return overlayRenderer;
    }

    /**
     * Gets the region overlay style
     *
     * @return region overlay style
     */
    public RecognitionAreaStyle getRecognitionAreaStyle() {
        return style;
    }
}
