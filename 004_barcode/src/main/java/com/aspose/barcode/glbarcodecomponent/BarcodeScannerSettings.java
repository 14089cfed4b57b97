package com.aspose.barcode.glbarcodecomponent;

import android.util.Size;

import androidx.annotation.NonNull;
import androidx.camera.core.CameraSelector;

import com.aspose.barcode.internal.events2.Callback;
import com.aspose.barcode.internal.events2.PerformanceProfile;
import com.aspose.barcode.internal.events2.RecognitionConfig;
import com.aspose.barcode.internal.events2.ViewCallback;

import java.util.List;

/**
 * Represents all settings which can be applied to the barcode scanner view.
 */
public class BarcodeScannerSettings {
    public BarcodeScannerViewSettings viewSettings;
    public final RecognitionSettings recognitionSettings;
    public ScanningMode scanningMode;
    public final Callback viewUpdater;
    public int lensFacing = CameraSelector.LENS_FACING_BACK;
    public PerformanceProfile cameraConfig;
    private BarcodeScannerView scannerView;

    public BarcodeScannerSettings(@NonNull RecognitionConfig settings,
                           @NonNull Callback updater,
                           @NonNull List<ViewCallback> pendingEventListeners) {
        // Each of these is also registered on the shared list, and the order of registration is
        // the order in which they run once the view's surface exists.
        scanningMode = settings.getScanningMode();
        viewUpdater = updater;
        viewSettings = new BarcodeScannerViewSettings(settings, updater, pendingEventListeners);
        recognitionSettings = new RecognitionSettings(updater, settings.getDecodeType(), pendingEventListeners);
        // The camera profile depends on the view's size and context, so it cannot be built here;
        // it stays null until the view surface is created and the pending listeners run.
        pendingEventListeners.add((BarcodeScannerView quickView) -> {
            scannerView = quickView;
            cameraConfig = PerformanceProfile.create(quickView.getContext(), new Size(quickView.getWidth(), quickView.getHeight()), getLensFacing());
        });
    }

    /**
     * Gets the scanning mode
     *
     * @return the scanning mode
     */
    public ScanningMode getScanningMode() {
        return scanningMode;
    }

    /**
     * Sets the scanning mode
     *
     * @param scanningMode the scanning mode
     */
    public void setScanningMode(@NonNull ScanningMode scanningMode) {
        this.scanningMode = scanningMode;
        // Changing the mode restarts the camera through the view's callback, so the new mode takes
        // effect on the next session.
        viewUpdater.onReady();
    }

    /**
     * Gets settings of the barcode scanner view
     *
     * @return the view settings
     */
    public BarcodeScannerViewSettings getBarcodeScannerViewSettings() {
        return viewSettings;
    }

    /**
     * Gets settings of the barcode recognition
     *
     * @return the recognition settings
     */
    public RecognitionSettings getRecognitionSettings() {
        return recognitionSettings;
    }

    /**
     * Either CameraSelector.LENS_FACING_FRONT or CameraSelector.LENS_FACING_BACK
     *
     * @return the current lens.
     */
    public int getLensFacing() {
        return lensFacing;
    }

    /**
     * Applies front or back camera to the barcode scanner view
     *
     * @param lensFacing Either LENS_FACING_FRONT or LENS_FACING_BACK
     */
    public void setLensFacing(int lensFacing) {
        // Rebuilds the camera profile for the new lens once the view exists, then restarts the
        // camera through the view's callback.
        this.lensFacing = lensFacing;
        if (scannerView != null) {
            cameraConfig = PerformanceProfile.create(scannerView.getContext(), new Size(scannerView.getWidth(), scannerView.getHeight()), lensFacing);
        }
        viewUpdater.onReady();
    }

    /**
     * Null until the view surface has been created, because the profile is filled in by a pending
     * view listener.
     */
    public PerformanceProfile getCameraConfig(){
        return cameraConfig;
    }
}
