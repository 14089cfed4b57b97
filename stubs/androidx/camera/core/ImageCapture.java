// Stand-in for androidx.camera:camera-core's ImageCapture (not served as a jar): takePicture hands
// over the frame the camera sees (the next one, if it has seen none yet while bound).
package androidx.camera.core;

import android.graphics.Bitmap;
import android.util.Size;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class ImageCapture extends UseCase {
    public static final int FLASH_MODE_ON = 1;
    public static final int FLASH_MODE_OFF = 2;

    private final Size targetResolution;
    /**
     * Flash mode is only stored for getFlashMode; it has no effect on the still.
     */
    private final int flashMode;
    private Bitmap frame;
    private final List<Runnable> waiting = new ArrayList<>();

    ImageCapture(Size targetResolution, int flashMode) {
        this.targetResolution = targetResolution;
        this.flashMode = flashMode;
    }

    public int getFlashMode() {
        return flashMode;
    }

    public abstract static class OnImageCapturedCallback {
        public void onCaptureSuccess(ImageProxy image) {
            image.close();
        }

        public void onError(ImageCaptureException exception) {
        }
    }

    public void takePicture(Executor executor, OnImageCapturedCallback callback) {
        Runnable capture = () -> {
            Bitmap still = targetResolution == null ? frame.copy(Bitmap.Config.ARGB_8888, false)
                    : Bitmap.createScaledBitmap(frame, targetResolution.getWidth(), targetResolution.getHeight(), true);
            executor.execute(() -> callback.onCaptureSuccess(new ImageProxy() {
                @Override
                public Bitmap toBitmap() {
                    return still;
                }

                @Override
                public void close() {
                }
            }));
        };
        if (frame != null) {
            capture.run();
        } else {
            // Without a frame the capture waits and onError is never called; the library reports
            // an error when the use case is unbound.
            waiting.add(capture);
        }
    }

    @Override
    public void onUnbind() {
        frame = null;
    }

    @Override
    public void onFrame(Bitmap frame) {
        this.frame = frame;
        List<Runnable> captures = new ArrayList<>(waiting);
        waiting.clear();
        for (Runnable capture : captures) {
            capture.run();
        }
    }

    public static final class Builder implements ExtendableBuilder<ImageCapture> {
        private Size targetResolution;
        private int flashMode = FLASH_MODE_OFF;

        public Builder() {
        }

        public Builder setTargetResolution(Size resolution) {
            this.targetResolution = resolution;
            return this;
        }

        public Builder setFlashMode(int flashMode) {
            this.flashMode = flashMode;
            return this;
        }

        @Override
        public ImageCapture build() {
            return new ImageCapture(targetResolution, flashMode);
        }
    }
}
