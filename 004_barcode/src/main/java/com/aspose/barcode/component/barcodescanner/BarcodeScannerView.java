package com.aspose.barcode.component.barcodescanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/**
 * The camera view of the scanner screen (BarcodeCameraFragment): shows the back camera's preview
 * while attached, and on scanWithSettings takes a still from the camera and hands it to the
 * fragment's bitmap processor. The context must be a LifecycleOwner (the scanner activity).
 */
public class BarcodeScannerView extends TextureView {
    public final Preview preview = new Preview.Builder().build();
    public SurfaceRequest surfaceRequest;

    public BarcodeScannerView(Context context) {
        this(context, null);
    }

    public BarcodeScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(new SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                provideSurface();
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
        // The camera asks for a surface once the preview is bound; it gets the texture's surface
        // as soon as the texture exists.
        preview.setSurfaceProvider(request -> {
            surfaceRequest = request;
            provideSurface();
        });
    }

    public final void provideSurface() {
        SurfaceTexture texture = getSurfaceTexture();
        if (surfaceRequest == null || texture == null) {
            return;
        }
        texture.setDefaultBufferSize(surfaceRequest.getResolution().getWidth(), surfaceRequest.getResolution().getHeight());
        Surface surface = new Surface(texture);
        surfaceRequest.provideSurface(surface, ContextCompat.getMainExecutor(getContext()), result -> surface.release());
        surfaceRequest = null;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        withCamera(provider -> provider.bindToLifecycle((LifecycleOwner) getContext(), CameraSelector.DEFAULT_BACK_CAMERA, preview));
    }

    @Override
    public void onDetachedFromWindow() {
        withCamera(provider -> provider.unbind(preview));
        super.onDetachedFromWindow();
    }

    /**
     * Takes one still from the camera, at the settings' camera resolution and with the flash as
     * set, and hands it to the processor on the main thread.
     */
    public void scanWithSettings(BarcodeCameraFragment.CameraBitmapProcessor bitmapProcessor, CameraProcessingFragmentSettings settings) {
        ImageCapture.Builder builder = new ImageCapture.Builder()
                .setFlashMode(settings.isFlashEnabled() ? ImageCapture.FLASH_MODE_ON : ImageCapture.FLASH_MODE_OFF);
        if (settings.getCameraResolution() != null) {
            builder.setTargetResolution(settings.getCameraResolution());
        }
        ImageCapture imageCapture = builder.build();
        withCamera(provider -> {
            provider.bindToLifecycle((LifecycleOwner) getContext(), CameraSelector.DEFAULT_BACK_CAMERA, imageCapture);
            imageCapture.takePicture(ContextCompat.getMainExecutor(getContext()), new ImageCapture.OnImageCapturedCallback() {
                @Override
                public void onCaptureSuccess(ImageProxy image) {
                    Bitmap still = image.toBitmap();
                    image.close();
                    provider.unbind(imageCapture);
                    bitmapProcessor.processBitmap(still);
                }

                @Override
                public void onError(ImageCaptureException exception) {
                    provider.unbind(imageCapture);
                }
            });
        });
    }

    public interface CameraTask {
        void run(ProcessCameraProvider provider);
    }

    /**
     * Runs the task on the main thread once the camera provider is ready.
     */
    public final void withCamera(CameraTask task) {
        ListenableFuture<ProcessCameraProvider> providerFuture = ProcessCameraProvider.getInstance(getContext());
        Executor mainExecutor = ContextCompat.getMainExecutor(getContext());
        providerFuture.addListener(() -> {
            try {
                task.run(providerFuture.get());
            } catch (ExecutionException e) {
                throw new IllegalStateException("Camera provider failed", e);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }, mainExecutor);
    }
}
