// Stand-in for androidx.camera:camera-core's UseCase (not served as a jar): something the camera
// feeds while it is bound. The three methods are the camera stand-in's side.
package androidx.camera.core;

import android.graphics.Bitmap;

public abstract class UseCase {
    /** Bound to the camera. */
    public void onBind() {
    }

    /** Unbound from the camera. */
    public void onUnbind() {
    }

    /** A frame the camera sees while this use case is bound. */
    public abstract void onFrame(Bitmap frame);
}
