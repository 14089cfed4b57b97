// Stand-in for androidx.camera:camera-core's CameraInfo (not served as a jar).
package androidx.camera.core;

import androidx.lifecycle.LiveData;

public interface CameraInfo {
    LiveData<ZoomState> getZoomState();
}
