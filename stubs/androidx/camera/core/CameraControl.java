// Stand-in for androidx.camera:camera-core's CameraControl (not served as a jar).
package androidx.camera.core;

import com.google.common.util.concurrent.ListenableFuture;

public interface CameraControl {
    ListenableFuture<Void> setZoomRatio(float ratio);
}
