package com.aspose.barcode.internal.camera3;

import com.aspose.barcode.glbarcodecomponent.OnRecognitionFinishedHandler;
import com.aspose.barcode.internal.capture.BitmapCaptureTask;
import com.aspose.barcode.internal.events2.ScannerStateNotifier;

/**
 * Base class for controlling barcode scanning functionality.
 * Provides methods to access renderers and manage scanning lifecycle.
 */
public abstract class ScannerSession {
    /**
     * Gets the camera renderer for the scanner.
     *
     * @return The camera renderer
     */
    public abstract GlProgram getRenderer();

    /**
     * Gets the overlay renderer for the scanner.
     *
     * @return The overlay renderer
     */
    public abstract GlProgram getOverlayRenderer();

    /**
     * Starts the barcode scanning process.
     *
     * @param handler       Receives the recognition results
     * @param captureTask   The capture task used while scanning
     * @param stateNotifier Receives scanner state changes
     */
    public abstract void start(OnRecognitionFinishedHandler handler, BitmapCaptureTask captureTask, ScannerStateNotifier stateNotifier);

    /**
     * Stops the barcode scanning process.
     */
    public abstract void stop();
}
