package com.aspose.barcode.internal.camera;

import android.graphics.SurfaceTexture;

/**
 * Starts the camera preview on a texture: the camera renderer hands over the texture it draws from,
 * and the scanner view binds the camera to it (BarcodeScannerView passes its setupCameraX).
 */
public interface CameraPreview {
    void setPreviewTexture(SurfaceTexture surfaceTexture);
}
