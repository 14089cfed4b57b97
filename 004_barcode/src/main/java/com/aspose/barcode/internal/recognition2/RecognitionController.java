/*
 * Runs barcode reading on a background thread and reports scanner state around it. recognize()
 * sends RECOGNIZING, builds a new pool and submits a RecognitionTask to it. The task's callback
 * goes through deliverResults: it sends PROCESSING_RESULT, shuts that pool down and calls the
 * caller's callback, then SCANNING is sent. These notifications and the caller's callback run on
 * the pool thread. The static executor is null until the first recognize(), so stop() and the
 * public deliverResults need a recognize() call before them.
 */
package com.aspose.barcode.internal.recognition2;

import android.graphics.Bitmap;

import com.aspose.barcode.barcoderecognition.BarCodeReader;
import com.aspose.barcode.barcoderecognition.BarCodeResult;
import com.aspose.barcode.glbarcodecomponent.BarcodeScannerState;
import com.aspose.barcode.internal.events2.ScannerStateNotifier;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RecognitionController {

    public BarCodeReader reader;
    public ScannerStateNotifier stateListener;
    public static ExecutorService executor;

    public RecognitionController(BarCodeReader reader, ScannerStateNotifier stateListener) {
        this.reader = reader;
        this.stateListener = stateListener;
    }

    public void recognize(Bitmap bitmap, ResultCallback callback ) {
        stateListener.onBarcodeScannerStateChanged(BarcodeScannerState.RECOGNIZING);
        // The pool is static and replaced on every call, so stop() acts only on the pool made by
        // the latest recognize().
        ExecutorService pool = Executors.newCachedThreadPool();
        executor = pool;
        RecognitionTask recognitionTask = new RecognitionTask(bitmap, reader, (BarCodeResult[] results) -> {
            // The callback captures the local pool, so each run shuts down the pool it ran on,
            // even if a later recognize() has replaced the static field.
            deliverResults(results, callback, pool);
            stateListener.onBarcodeScannerStateChanged(BarcodeScannerState.SCANNING);
        });
        pool.execute(recognitionTask);
    }

    public void stop() {
        executor.shutdownNow();
    }

    public final void deliverResults(BarCodeResult[] results, ResultCallback callback) {
        // This overload acts on the static field, which is the pool from the latest recognize().
        deliverResults(results, callback, executor);
    }

    private void deliverResults(BarCodeResult[] results, ResultCallback callback, ExecutorService pool) {
        stateListener.onBarcodeScannerStateChanged(BarcodeScannerState.PROCESSING_RESULT);
        pool.shutdownNow();
        // A null callback is allowed: the state change and the pool shutdown still happen, and no
        // results are delivered.
        if (callback != null) {
            callback.onResults(results);
        }
    }
}
