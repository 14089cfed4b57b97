package com.aspose.barcode.internal.scanner;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.aspose.barcode.glbarcodecomponent.BarcodeScannerView;
import com.aspose.barcode.internal.base.ScannerFactory;
import com.aspose.barcode.internal.camera.CameraPreview;
import com.aspose.barcode.internal.camera.FallbackScanner;
import com.aspose.barcode.internal.camera.PreviewSizeNotifier;

/**
 * Class for managing camera operations in the barcode component.
 * Handles creation and management of the scanner session.
 */
public class ScannerSession {
    
    /**
     * The scanner session for controlling scanning operations.
     */
    public BarcodeScanner controller;
    
    /**
     * The handler passed on to the created scanner.
     */
    public PreviewSizeNotifier callback;

    /**
     * Creates a new camera manager with the specified parent view.
     *
     * @param parent The parent view that contains the camera display
     */
    public ScannerSession(BarcodeScannerView parent, CameraPreview scanStateHandler, PreviewSizeNotifier cb) {
        // callback must be set before restart, which passes it on to the created scanner.
        callback = cb;
        restart(parent, scanStateHandler);
    }
    
    /**
     * Gets the scanner session used for camera operations.
     *
     * @return The scanner session
     */
    public BarcodeScanner getScanner() { 
        return controller; 
    }

    
    /**
     * Creates the scanner session: a camera scanner when the camera permission
     * is granted, otherwise a fallback scanner.
     */
    public void restart(BarcodeScannerView parent, CameraPreview scanStateHandl) {
        // Permission is checked only when restart runs. If permission is granted later, the fallback
        // scanner is not replaced unless restart is called again.
        boolean hasPermission = ContextCompat.checkSelfPermission(parent.getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        if (hasPermission) {
            controller = ScannerFactory.createScanner(parent, scanStateHandl, callback);
        }
        else {
            // This branch does not use callback or the state handler.
            controller = new FallbackScanner(parent);
        }
    }
}
