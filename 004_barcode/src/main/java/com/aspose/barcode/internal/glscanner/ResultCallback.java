/*
 * Receives the results of one recognition pass and chooses the next scanner state. It keeps the
 * full captured bitmap and crops it again with the owner's recognition area before passing it to
 * the handler along with the results. The handler's boolean return value decides whether the owner
 * restarts.
 */
package com.aspose.barcode.internal.glscanner;

import android.graphics.Bitmap;

import com.aspose.barcode.barcoderecognition.BarCodeResult;
import com.aspose.barcode.glbarcodecomponent.BarcodeScannerState;
import com.aspose.barcode.glbarcodecomponent.OnBarcodeScannerStateChangedListener;
import com.aspose.barcode.glbarcodecomponent.OnRecognitionFinishedHandler;
import com.aspose.barcode.internal.capture.BitmapCaptureTask;

public class ResultCallback implements com.aspose.barcode.internal.recognition2.ResultCallback
{
    public ResultCallback(
            ContinuousRecognizer owner,
            OnRecognitionFinishedHandler handler,
            Bitmap b,
            BitmapCaptureTask symbolLocator,
            OnBarcodeScannerStateChangedListener scannerStateChangedListener
    )
    {
        this.owner = owner;
        this.handler = handler;
        bitmap = b;
        locator = symbolLocator;
        listener = scannerStateChangedListener;
    }

    public final OnRecognitionFinishedHandler handler;
    public final Bitmap bitmap;
    public final BitmapCaptureTask locator;
    public final OnBarcodeScannerStateChangedListener listener;
    public final ContinuousRecognizer owner;

    /**
     * Keeps scanning while the handler accepts the results; otherwise switches the scanner to stand-by.
     */
    @Override
    public void onResults(BarCodeResult[] results)
    {
        // The crop uses the owner's current bitmapSource, so if the area changed after capture,
        // the handler sees the new area's crop.
        if (handler.processResults(results, ContinuousRecognizer.getBitmapSource(owner).crop(bitmap)))
        {
            // SCANNING is reported before the restart, so listeners see the state change before
            // the next capture is posted.
            ContinuousRecognizer.getStateNotifier(owner).onBarcodeScannerStateChanged(BarcodeScannerState.SCANNING);
            // Restarting registers the capture callback again and posts another delayed capture,
            // which continues the loop.
            owner.start(handler, locator, listener);
        }
        else
        {
            ContinuousRecognizer.getStateNotifier(owner).onBarcodeScannerStateChanged(BarcodeScannerState.STAND_BY);
        }
    }
}
