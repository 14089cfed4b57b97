/*
 * A Runnable that gives the shared reader one bitmap, reads every barcode in it and passes the
 * result array to its callback on the same thread that ran it.
 */
package com.aspose.barcode.internal.recognition2;

import android.graphics.Bitmap;

import com.aspose.barcode.barcoderecognition.BarCodeReader;
import com.aspose.barcode.barcoderecognition.BarCodeResult;

public class RecognitionTask implements Runnable {

    public final Bitmap image;
    public final BarCodeReader reader;
    public ResultCallback callback;

    public RecognitionTask(Bitmap image, BarCodeReader reader, ResultCallback callback) {
        this.image = image;
        this.reader = reader;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The image is set on the reader and then read in two steps, so no other code should
        // change the reader's image between these two calls.
        reader.setBarCodeImage(image);
        BarCodeResult[] results = reader.readBarCodes();
        deliver(results);
    }

    public final void deliver(BarCodeResult[] results) {
        callback.onResults(results);
    }
}
