package com.aspose.barcode.internal.scanner;

import com.aspose.barcode.glbarcodecomponent.OnRecognitionFinishedHandler;
import com.aspose.barcode.internal.camera3.GlProgram;
import com.aspose.barcode.internal.capture.BitmapCaptureTask;
import com.aspose.barcode.internal.events2.ScannerStateNotifier;

/**
 * Base class for controlling barcode scanning functionality.
 * Provides methods to access renderers and manage scanning lifecycle.
 */
public abstract class BarcodeScanner {
    /**
     * Creates the camera renderer for the scanner. It runs on the GL thread once the surface exists.
     *
     * @return The camera renderer
     */
    public abstract GlProgram createRenderer();

    /**
     * Gets the renderer that draws the current frame.
     *
     * @return The current renderer
     */
    public abstract GlProgram getRenderer();

    /**
     * Starts the barcode scanning process.
     *
     * @param handler       Receives the recognition results
     * @param captureTask   The capture task used while scanning
     * @param stateNotifier Receives scanner state changes
     */
    public abstract void startRecognition(OnRecognitionFinishedHandler handler, BitmapCaptureTask captureTask, ScannerStateNotifier stateNotifier);

    /**
     * Stops the barcode scanning process.
     */
    public abstract void stopRecognition();
}
