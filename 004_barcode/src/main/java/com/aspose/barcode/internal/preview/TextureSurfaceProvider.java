package com.aspose.barcode.internal.preview;

import android.graphics.SurfaceTexture;
import android.util.Size;
import android.view.Surface;

import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceRequest;
import androidx.core.content.ContextCompat;

import com.aspose.barcode.glbarcodecomponent.BarcodeScannerView;
import com.aspose.barcode.internal.camera.PreviewSizeNotifier;

/**
 * Gives the camera the scanner view's camera texture as the preview surface: the texture's buffer
 * is sized to the camera resolution, each new camera frame asks the view to render, and the
 * resolution reaches the preview helper on the view's GL thread, where the renderer reads it.
 */
public class TextureSurfaceProvider implements Preview.SurfaceProvider {
    public final BarcodeScannerView view;
    public final SurfaceTexture surfaceTexture;
    public final PreviewSizeNotifier previewHelper;

    public TextureSurfaceProvider(BarcodeScannerView view, SurfaceTexture surfaceTexture, PreviewSizeNotifier previewHelper) {
        this.view = view;
        this.surfaceTexture = surfaceTexture;
        this.previewHelper = previewHelper;
    }

    @Override
    public void onSurfaceRequested(SurfaceRequest request) {
        Size resolution = request.getResolution();
        surfaceTexture.setDefaultBufferSize(resolution.getWidth(), resolution.getHeight());
        surfaceTexture.setOnFrameAvailableListener(view);
        Surface surface = new Surface(surfaceTexture);
        // The surface is released once the camera has stopped drawing on it.
        request.provideSurface(surface, ContextCompat.getMainExecutor(view.getContext()), result -> surface.release());
        view.queueEvent(() -> previewHelper.setPreviewSize(resolution));
    }
}
