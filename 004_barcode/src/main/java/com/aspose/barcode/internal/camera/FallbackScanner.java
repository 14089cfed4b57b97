/*
 * Stands in for a real scanner when no camera is usable. It renders the static
 * CameraUnavailableFrame through a PreviewRenderer and never starts recognition. createRenderer
 * must run before getRenderer returns anything but null.
 */
package com.aspose.barcode.internal.camera;

import android.util.Size;

import com.aspose.barcode.glbarcodecomponent.BarcodeScannerView;
import com.aspose.barcode.glbarcodecomponent.OnRecognitionFinishedHandler;
import com.aspose.barcode.internal.events2.ScannerStateNotifier;
import com.aspose.barcode.internal.camera3.GlProgram;
import com.aspose.barcode.internal.capture.BitmapCaptureTask;
import com.aspose.barcode.internal.scanner.BarcodeScanner;

public class FallbackScanner extends BarcodeScanner {
    public final BarcodeScannerView view;
    /**
     * Set only by createRenderer; each call replaces it with a new renderer and a new frame.
     */
    public PreviewRenderer renderer;

    public FallbackScanner(BarcodeScannerView view) {
        this.view = view;
    }

    @Override
    public GlProgram createRenderer() {
        // Reads the view's size at call time, so the placeholder matches the view only once it has
        // been laid out; a zero width or height makes the bitmap creation throw.
        Size size = new Size(this.view.getWidth(), this.view.getHeight());
        this.renderer = new PreviewRenderer(this.view.getDisplay(), new CameraUnavailableFrame(size));
        return this.renderer;
    }

    @Override
    public GlProgram getRenderer() {
        return this.renderer;
    }

    /**
     * This method does nothing, so no recognition is started and the handler, capture task and
     * notifier are ignored.
     */
    @Override
    public void startRecognition(OnRecognitionFinishedHandler eventHandler, BitmapCaptureTask captureTask, ScannerStateNotifier stateNotifier) {
    }

    /**
     * Empty, because startRecognition starts nothing that would need stopping.
     */
    @Override
    public void stopRecognition() {
    }
}
