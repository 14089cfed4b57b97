// Stand-in for androidx.camera:camera-core's ImageProxy (not served as a jar): a captured image.
package androidx.camera.core;

import android.graphics.Bitmap;

public interface ImageProxy extends AutoCloseable {
    Bitmap toBitmap();

    @Override
    void close();
}
