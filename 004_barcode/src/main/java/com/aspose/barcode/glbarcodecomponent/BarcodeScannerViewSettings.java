package com.aspose.barcode.glbarcodecomponent;

import android.util.Size;

import androidx.annotation.NonNull;

import com.aspose.barcode.internal.events2.Callback;
import com.aspose.barcode.internal.events2.RecognitionConfig;
import com.aspose.barcode.internal.events2.ViewCallback;

import java.util.List;

/**
 * Represents all settings related to the barcode scanner view
 */
public class BarcodeScannerViewSettings {

    /**
     * This is the requested ratio. applySensorZoom clamps it to the camera's supported range.
     */
    public static final float DEFAULT_SENSOR_ZOOM = 2f;

    public RecognitionAreaSettings recognitionAreaSettings;
    public Size previewSize;
    public float sensorZoom = DEFAULT_SENSOR_ZOOM;

    public final Callback viewUpdater;

    /**
     * Creates new instance of the BarcodeScannerViewSettings
     *
     * @param pendingEventListeners the list whose callbacks are called when the barcode scanner view is created
     */
    public BarcodeScannerViewSettings(@NonNull RecognitionConfig settings,
                               @NonNull Callback updater,
                               @NonNull List<ViewCallback> pendingEventListeners) {
        viewUpdater = updater;
        recognitionAreaSettings = new RecognitionAreaSettings(settings, updater, pendingEventListeners);
    }

    /**
     * Gets the region overlay settings
     * It contains data about recognition area like style, visibility and alignment
     *
     * @return the recognition area settings
     */
    public RecognitionAreaSettings getRecognitionAreaSettings() {
        return recognitionAreaSettings;
    }

    /**
     * This is read only when the camera is bound.
     */
    public float getSensorZoom() {
        return this.sensorZoom;
    }

    /**
     * This does not restart the camera, so a new zoom applies at the next camera setup.
     */
    public void setSensorZoom(float zoom) {
        this.sensorZoom = zoom;
    }
}
