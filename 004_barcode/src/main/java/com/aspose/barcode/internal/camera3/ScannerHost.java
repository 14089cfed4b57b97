package com.aspose.barcode.internal.camera3;

import com.aspose.barcode.glbarcodecomponent.OnBarcodeScannerStateChangedListener;
import com.aspose.barcode.glbarcodecomponent.OnRecognitionFinishedHandler;
import com.aspose.barcode.internal.capture.BitmapCaptureTask;

/**
 * Base class for starting and stopping barcode scanning.
 */
public abstract class ScannerHost {

    /**
     * Starts the barcode scanning process.
     *
     * @param handler       Receives the recognition results
     * @param captureTask   The capture task used while scanning
     * @param stateNotifier Receives scanner state changes
     */
    public abstract void start(OnRecognitionFinishedHandler handler, BitmapCaptureTask captureTask, OnBarcodeScannerStateChangedListener stateNotifier);

    /**
     * Stops the barcode scanning process.
     */
    public abstract void stop();
}
