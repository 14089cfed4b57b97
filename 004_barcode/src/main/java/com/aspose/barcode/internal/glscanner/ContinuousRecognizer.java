/*
 * Runs recognition as a loop. start sets a callback on the capture task that crops each captured
 * bitmap to the recognition area and gives it to this instance's RecognitionController, with a
 * ResultCallback for the outcome. It then posts a capture to the main thread after
 * RECOGNITION_DELAY_MS. When the handler accepts a result, ResultCallback calls start again, so
 * each accepted result leads to one more capture. stop halts the controller and drops everything
 * pending on the main-thread handler.
 */
package com.aspose.barcode.internal.glscanner;

import android.os.Handler;
import android.os.Looper;

import com.aspose.barcode.barcoderecognition.BarCodeReader;
import com.aspose.barcode.glbarcodecomponent.OnBarcodeScannerStateChangedListener;
import com.aspose.barcode.glbarcodecomponent.OnRecognitionFinishedHandler;
import com.aspose.barcode.internal.area.RecognitionArea;
import com.aspose.barcode.internal.camera3.ScannerHost;
import com.aspose.barcode.internal.capture.BitmapCaptureTask;
import com.aspose.barcode.internal.recognition2.RecognitionController;
import com.aspose.barcode.internal.events2.ScannerStateNotifier;

public class ContinuousRecognizer extends ScannerHost
{
    public ContinuousRecognizer(
            BarCodeReader reader,
            RecognitionArea data,
            ScannerStateNotifier notifier
    )
    {
        stateNotifier = notifier;
        recognizer = ownRecognizer = new RecognitionController(reader, notifier);
        bitmapSource = data;
    }

    /**
     * Shared by every instance and bound to the main looper, so posted captures run on the UI
     * thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * This field is static, so it holds the controller of the most recently built instance.
     */
    public static RecognitionController recognizer;
    /**
     * This instance's own controller, used by start and stop; it is not replaced when a later
     * instance overwrites the static field.
     */
    private final RecognitionController ownRecognizer;
    public final ScannerStateNotifier stateNotifier;
    public RecognitionArea bitmapSource;
    public final static long RECOGNITION_DELAY_MS = 100;

    public static RecognitionArea getBitmapSource(ContinuousRecognizer owner)
    {
        return owner.bitmapSource;
    }

    public static ScannerStateNotifier getStateNotifier(ContinuousRecognizer owner)
    {
        return owner.stateNotifier;
    }

    @Override
    public final void start(
            final OnRecognitionFinishedHandler handler,
            final BitmapCaptureTask locator,
            final OnBarcodeScannerStateChangedListener listener
    )
    {
        // setCallback is called again on every start, so only the newest callback receives
        // captured bitmaps.
        locator.setCallback(bitmap ->
                ownRecognizer.recognize(bitmapSource.crop(bitmap), new ResultCallback(this, handler, bitmap, locator, listener)));

        // Capture is delayed by 100 ms on each start, which spaces out consecutive passes.
        mainHandler.postDelayed(locator::postCapture, RECOGNITION_DELAY_MS);
    }

    @Override
    public void stop()
    {
        ownRecognizer.stop();
        // A null token removes every pending post on the shared handler, including posts made by
        // other instances.
        mainHandler.removeCallbacksAndMessages(null);
    }
}
