// Stand-in for androidx.camera:camera-core's SurfaceRequest (not served as a jar): the camera asks
// for a surface of a resolution; the one provided is where the camera draws its frames.
package androidx.camera.core;

import android.util.Size;
import android.view.Surface;

import androidx.core.util.Consumer;

import java.util.concurrent.Executor;

public final class SurfaceRequest {
    private final Size resolution;
    Surface surface;
    private Executor resultExecutor;
    private Consumer<Result> resultListener;

    SurfaceRequest(Size resolution) {
        this.resolution = resolution;
    }

    public Size getResolution() {
        return resolution;
    }

    public void provideSurface(Surface surface, Executor executor, Consumer<Result> resultListener) {
        this.surface = surface;
        this.resultExecutor = executor;
        this.resultListener = resultListener;
    }

    public boolean willNotProvideSurface() {
        return surface == null;
    }

    /** The camera has stopped using the surface. */
    void release() {
        if (surface != null && resultListener != null) {
            Surface used = surface;
            resultExecutor.execute(() -> resultListener.accept(new Result(Result.RESULT_SURFACE_USED_SUCCESSFULLY, used)));
        }
        surface = null;
    }

    public static final class Result {
        public static final int RESULT_SURFACE_USED_SUCCESSFULLY = 0;

        private final int resultCode;
        private final Surface surface;

        Result(int resultCode, Surface surface) {
            this.resultCode = resultCode;
            this.surface = surface;
        }

        public int getResultCode() {
            return resultCode;
        }

        public Surface getSurface() {
            return surface;
        }
    }
}
