/*
 * Runs recognition on captured frames: start connects the frame capturer to the recognition
 * controller, posts a capture request to the main thread and reports SCANNING, while stop halts
 * the controller and drops pending main-thread posts.
 */
package com.aspose.barcode.internal.scanview;

import android.os.Handler;
import android.os.Looper;

import com.aspose.barcode.barcoderecognition.BarCodeReader;
import com.aspose.barcode.glbarcodecomponent.BarcodeScannerState;
import com.aspose.barcode.glbarcodecomponent.OnBarcodeScannerStateChangedListener;
import com.aspose.barcode.glbarcodecomponent.OnRecognitionFinishedHandler;
import com.aspose.barcode.internal.area.RecognitionArea;
import com.aspose.barcode.internal.camera3.ScannerHost;
import com.aspose.barcode.internal.capture.BitmapCaptureTask;
import com.aspose.barcode.internal.events2.ScannerStateNotifier;
import com.aspose.barcode.internal.recognition2.RecognitionController;

/**
 * Represents recognition task
 */
public class RecognitionTask extends ScannerHost
{
    /**
     * Static, so every task posts to the same main-looper handler.
     */
    public final static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Recognition engine owned by this task.
     */
    public RecognitionController recognitionEngine;

    public final RecognitionArea source;

    public RecognitionTask(BarCodeReader reader, RecognitionArea source, ScannerStateNotifier stateNotifier)
    {
        recognitionEngine = new RecognitionController(reader, stateNotifier);
        this.source = source;
    }

    @Override
    public final void start(
            OnRecognitionFinishedHandler resultsNotifier,
            BitmapCaptureTask bitmapCapturer,
            OnBarcodeScannerStateChangedListener onBarcodeScannerStateChangedListener)
    {
        // When a frame arrives, it is cropped to the recognition area and recognized; the results
        // callback crops the same frame again to hand the notifier the region's image.
        bitmapCapturer.setCallback(capBitmap ->
                recognitionEngine.recognize(source.crop(capBitmap),
                        results -> resultsNotifier.processResults(results, source.crop(capBitmap))));

        mainHandler.post(bitmapCapturer::postCapture);
        // Reported synchronously, before the posted capture has run.
        onBarcodeScannerStateChangedListener.onBarcodeScannerStateChanged(BarcodeScannerState.SCANNING);
    }

    @Override
    public void stop()
    {
        recognitionEngine.stop();
        // Passing null removes every pending post on the shared handler, including posts made by
        // other tasks.
        mainHandler.removeCallbacksAndMessages(null);
    }
}
