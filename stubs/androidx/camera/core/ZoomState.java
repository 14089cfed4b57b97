// Stand-in for androidx.camera:camera-core's ZoomState (not served as a jar).
package androidx.camera.core;

public interface ZoomState {
    float getZoomRatio();

    float getMaxZoomRatio();

    float getMinZoomRatio();
}
