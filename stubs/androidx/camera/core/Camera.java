// Stand-in for androidx.camera:camera-core's Camera (not served as a jar).
package androidx.camera.core;

public interface Camera {
    CameraControl getCameraControl();

    CameraInfo getCameraInfo();
}
