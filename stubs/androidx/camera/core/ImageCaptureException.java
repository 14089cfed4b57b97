// Stand-in for androidx.camera:camera-core's ImageCaptureException (not served as a jar): why a
// still could not be taken.
package androidx.camera.core;

public class ImageCaptureException extends Exception {
    public ImageCaptureException(String message) {
        super(message);
    }
}
