/*
 * Starts the barcode scanner screen from a host activity and passes its outcome back to a
 * callback. Construction registers an activity-result launcher and preselects a camera resolution.
 * launchBarcodeScanner then stores the client's results handler in the preferences and launches
 * with them, and the launcher's result is forwarded to notifyScanFinished.
 */
package com.aspose.barcode.component.barcodescanner;

import android.app.Activity;
import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Size;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;

import com.aspose.barcode.internal.scanner.ScannerResultContract;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BarcodeScanner {
    public OnBarcodeScannerCompletedCallback completedCallback = null;

    public final BarcodeScannerPreferences preferences;
    public final ActivityResultLauncher<BarcodeScannerPreferences> scannerLauncher;

    /**
     * Must run while the activity is being created, since AndroidX allows
     * registerForActivityResult only before the activity is started; it also throws
     * CameraAccessException when no usable camera is found.
     */
    public BarcodeScanner(ComponentActivity parentActivity) throws CameraAccessException {
        scannerLauncher = parentActivity.registerForActivityResult(new ScannerResultContract(),
                result -> notifyScanFinished(result));

        preferences = new BarcodeScannerPreferences();
        // Picks the smallest size by pixel area: of 640x480 (307200) and 1280x720 (921600) it
        // keeps 640x480; an empty size list would make Collections.min throw
        // NoSuchElementException.
        preferences.getBarcodeRecognitionSettings().getBarcodeScannerFragmentSettings().getCameraProcessingFragmentSettings()
                .setCameraResolution(Collections.min(getCameraPreviewSizes(parentActivity), Comparator.comparingInt(o -> o.getWidth() * o.getHeight())));
    }

    public void launchBarcodeScanner(BarcodeRecognitionResultsHandlerParcelable barcodeRecognitionResultsHandler) {
        preferences.getBarcodeRecognitionSettings().setBarcodeRecognitionResultHandler(barcodeRecognitionResultsHandler);
        scannerLauncher.launch(preferences);
    }

    public void setOnBarcodeScannerCompletedCallback(OnBarcodeScannerCompletedCallback onBarcodeScannerCompletedCallback) {
        completedCallback = onBarcodeScannerCompletedCallback;
    }

    public BarcodeScannerPreferences getPreferences() {
        return this.preferences;
    }

    public final List<Size> getCameraPreviewSizes(Activity activity) throws CameraAccessException {
        CameraManager manager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
        // Returns the JPEG output sizes of the first camera, in the manager's listing order, that
        // is not front-facing (or reports no facing) and has a stream configuration map.
        for (String cameraId : manager.getCameraIdList()) {
            CameraCharacteristics chars = manager.getCameraCharacteristics(cameraId);
            Integer facing = chars.get(CameraCharacteristics.LENS_FACING);
            if (facing == null || facing != CameraCharacteristics.LENS_FACING_FRONT) {
                StreamConfigurationMap map = chars.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                if (map != null) {
                    return Arrays.asList(map.getOutputSizes(ImageFormat.JPEG));
                }
            }
        }

        throw new CameraAccessException(CameraAccessException.CAMERA_ERROR);
    }

    public final void notifyScanFinished(BarcodeRecognitionResultsHandlerParcelable barcodeRecognitionResultsHandlerParcelable) {
        // The result is dropped when no callback has been set.
        if (completedCallback != null) {
            completedCallback.onScanFinished(barcodeRecognitionResultsHandlerParcelable);
        }
    }
}
