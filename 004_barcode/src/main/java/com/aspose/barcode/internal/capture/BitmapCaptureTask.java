/*
 * Captures the current pixels of a BarcodeScannerView into an ARGB_8888 bitmap and hands the
 * bitmap back on the view's event queue. postCapture queues this task, and run queues
 * captureBitmap. captureBitmap requests a PixelCopy whose result arrives on the main looper.
 * onPixelCopyReady stores the bitmap in capturedBitmap and queues delivery back onto the view's
 * queue. setCallback must be called before run's queued capture completes, because run's inner
 * callback forwards to captureCallback.
 */
package com.aspose.barcode.internal.capture;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.view.PixelCopy;

import com.aspose.barcode.glbarcodecomponent.BarcodeScannerView;

public class BitmapCaptureTask implements Runnable {

    public BarcodeScannerView scannerView;
    /**
     * Last bitmap passed to onPixelCopyReady. It is null until the first copy completes and is
     * written on the main looper thread.
     */
    public Bitmap capturedBitmap;
    public BitmapCallback captureCallback;

    public BitmapCaptureTask(BarcodeScannerView view) { scannerView = view; }

    /**
     * Paints the whole bitmap black and writes the failure name in white text of size 32. Unknown
     * codes appear as CODE_ followed by the number.
     */
    public static void drawErrorMessage(Bitmap bitmap, int copyResult){
        bitmap.eraseColor(Color.BLACK);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(32);
        String errorCodeName;
        switch (copyResult) {
            case PixelCopy.ERROR_UNKNOWN:
                errorCodeName = "UNKNOWN";
                break;
            case PixelCopy.ERROR_TIMEOUT:
                errorCodeName = "TIMEOUT";
                break;
            case PixelCopy.ERROR_SOURCE_NO_DATA:
                errorCodeName = "NO_DATA";
                break;
            case PixelCopy.ERROR_SOURCE_INVALID:
                errorCodeName = "SRC_INVALID";
                break;
            case PixelCopy.ERROR_DESTINATION_INVALID:
                errorCodeName = "DST_INVALID";
                break;
            default:
                errorCodeName = "CODE_" + copyResult;
        }
        // The baseline sits at y = 10 + 32 = 42, so the glyphs fall below the top edge instead of
        // being clipped above it.
        canvas.drawText("Bitmap capturing error: " + errorCodeName,
                10, 10 + paint.getTextSize(), paint);
    }

    public void setCallback(BitmapCallback callback) {
        captureCallback = callback;
    }

    /**
     * Queues this task; run then queues the actual capture, so capturing starts only after two
     * passes through the view's queue.
     */
    public void postCapture() {
        scannerView.queueEvent(this);
    }

    @Override
    public void run() {
        // captureCallback is read only when the copy result is delivered, so a callback set after
        // postCapture but before delivery is still used.
        scannerView.queueEvent(() -> captureBitmap(bitmap -> {
            captureCallback.onBitmapCaptured(bitmap);
        }));
    }

    public Bitmap getCapturedBitmap() {
        return capturedBitmap;
    }

    public final void captureBitmap(BitmapCallback callback) {
        int srcWidth = scannerView.getWidth();
        int srcHeight = scannerView.getHeight();
        // A zero dimension cannot back a bitmap, so it is rejected here before allocation.
        if ((srcWidth == 0) || (srcHeight == 0)) {
            throw new IllegalStateException("BarcodeScannerView has zero size");
        }

        Bitmap result = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        // The completion listener runs on the main looper thread, not on the view's queue.
        PixelCopy.request(scannerView, result,
                copyResult -> onPixelCopyReady(result, copyResult, callback),
                new Handler(Looper.getMainLooper()));
    }

    public final void onPixelCopyReady(Bitmap bitmap, int copyResult, BitmapCallback callback) {
        // On failure the same bitmap is still stored and delivered, now holding the error text, so
        // callers receive a bitmap either way.
        if (copyResult != PixelCopy.SUCCESS) {
            drawErrorMessage(bitmap, copyResult);
        }
        capturedBitmap = bitmap;
        // Moves delivery from the main thread back onto the view's event queue.
        scannerView.queueEvent(() -> {
            callback.onBitmapCaptured(bitmap);
        });
    }

}
