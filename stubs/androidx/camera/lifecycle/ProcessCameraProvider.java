// Stand-in for androidx.camera:camera-lifecycle's ProcessCameraProvider (not served as a jar). The
// camera is a device: a test hands it the frames it sees (showFrame), and the camera hands each
// frame to the use cases bound to it.
package androidx.camera.lifecycle;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.camera.core.ZoomState;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    private final List<UseCase> bound = new ArrayList<>();
    private final DeviceCamera camera = new DeviceCamera();
    private Bitmap frame;

    private ProcessCameraProvider() {
    }

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return Futures.immediateFuture(INSTANCE);
    }

    /**
     * The selector is ignored and frames reach use cases whether or not the owner is started; the
     * library throws when no camera matches the selector and runs the camera only while the owner
     * is at least STARTED.
     */
    public Camera bindToLifecycle(LifecycleOwner lifecycleOwner, CameraSelector cameraSelector, UseCase... useCases) {
        for (UseCase useCase : useCases) {
            if (!bound.contains(useCase)) {
                bound.add(useCase);
                useCase.onBind();
                if (frame != null) {
                    useCase.onFrame(frame);
                }
            }
        }
        // The use cases stay bound until their owner is destroyed.
        lifecycleOwner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                unbind(useCases);
            }
        });
        return camera;
    }

    public void unbind(UseCase... useCases) {
        for (UseCase useCase : useCases) {
            if (bound.remove(useCase)) {
                useCase.onUnbind();
            }
        }
    }

    public void unbindAll() {
        for (UseCase useCase : new ArrayList<>(bound)) {
            useCase.onUnbind();
        }
        bound.clear();
    }

    public boolean isBound(UseCase useCase) {
        return bound.contains(useCase);
    }

    /** The camera sees this frame (until the next one): each bound use case gets it. */
    public void showFrame(Bitmap frame) {
        this.frame = frame;
        for (UseCase useCase : new ArrayList<>(bound)) {
            useCase.onFrame(frame);
        }
    }

    private static final class DeviceCamera implements Camera, CameraInfo, CameraControl, ZoomState {
        private final MutableLiveData<ZoomState> zoomState = new MutableLiveData<>();
        private float zoomRatio = 1f;

        DeviceCamera() {
            zoomState.setValue(this);
        }

        @Override
        public CameraControl getCameraControl() {
            return this;
        }

        @Override
        public CameraInfo getCameraInfo() {
            return this;
        }

        @Override
        public LiveData<ZoomState> getZoomState() {
            return zoomState;
        }

        @Override
        public ListenableFuture<Void> setZoomRatio(float ratio) {
            if (ratio < getMinZoomRatio() || ratio > getMaxZoomRatio()) {
                return Futures.immediateFailedFuture(new IllegalArgumentException("Requested zoomRatio " + ratio + " is not within valid range"));
            }
            zoomRatio = ratio;
            zoomState.setValue(this);
            return Futures.immediateFuture(null);
        }

        @Override
        public float getZoomRatio() {
            return zoomRatio;
        }

        @Override
        public float getMaxZoomRatio() {
            // The zoom range is fixed at 1 to 4 in this stub, where the library reports the
            // camera's own range.
            return 4f;
        }

        @Override
        public float getMinZoomRatio() {
            return 1f;
        }
    }
}
