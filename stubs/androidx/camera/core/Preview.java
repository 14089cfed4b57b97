// Stand-in for androidx.camera:camera-core's Preview (not served as a jar): once bound, it asks its
// surface provider for a surface and draws each camera frame on the surface provided.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.Size;

public final class Preview extends UseCase {
    private final Size targetResolution;
    private SurfaceProvider surfaceProvider;
    private SurfaceRequest surfaceRequest;
    boolean bound;

    Preview(Size targetResolution) {
        this.targetResolution = targetResolution;
    }

    public interface SurfaceProvider {
        void onSurfaceRequested(SurfaceRequest request);
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
        requestSurface();
    }

    @Override
    public void onBind() {
        bound = true;
        requestSurface();
    }

    @Override
    public void onUnbind() {
        bound = false;
        if (surfaceRequest != null) {
            surfaceRequest.release();
            surfaceRequest = null;
        }
    }

    private void requestSurface() {
        if (!bound || surfaceProvider == null) {
            return;
        }
        if (surfaceRequest != null) {
            surfaceRequest.release();
        }
        // Without a target resolution the surface is asked for at a fixed 640x480, where the
        // library picks a size the camera supports.
        surfaceRequest = new SurfaceRequest(targetResolution != null ? targetResolution : new Size(640, 480));
        surfaceProvider.onSurfaceRequested(surfaceRequest);
    }

    @Override
    public void onFrame(Bitmap frame) {
        if (surfaceRequest == null || surfaceRequest.surface == null || !surfaceRequest.surface.isValid()) {
            return;
        }
        Canvas canvas = surfaceRequest.surface.lockCanvas(null);
        try {
            canvas.drawBitmap(frame, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
        } finally {
            surfaceRequest.surface.unlockCanvasAndPost(canvas);
        }
    }

    public static final class Builder implements ExtendableBuilder<Preview> {
        private Size targetResolution;

        public Builder() {
        }

        public Builder setTargetResolution(Size resolution) {
            this.targetResolution = resolution;
            return this;
        }

        @Override
        public Preview build() {
            return new Preview(targetResolution);
        }
    }
}
