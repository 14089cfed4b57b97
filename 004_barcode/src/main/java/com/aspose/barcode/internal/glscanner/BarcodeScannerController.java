/*
 * Connects a scanner view to the camera renderer and to continuous barcode recognition.
 * createRenderer builds a CameraRenderer from the view's display and current size, with an overlay
 * that ignores every frame, and keeps it so getRenderer can return it; before createRenderer runs,
 * getRenderer returns null. startRecognition builds a ContinuousRecognizer from a reader and a
 * recognition area taken from the view's current settings, then starts it. stopRecognition stops
 * the most recently started recognizer, so it needs a prior startRecognition call, because
 * recognition is null until then.
 */
package com.aspose.barcode.internal.glscanner;

import android.opengl.GLSurfaceView;
import android.util.Size;
import android.view.Display;
import android.view.View;

import com.aspose.barcode.glbarcodecomponent.BarcodeScannerView;
import com.aspose.barcode.glbarcodecomponent.OnRecognitionFinishedHandler;
import com.aspose.barcode.internal.base.BaseComponent;
import com.aspose.barcode.internal.base.CameraRenderer;
import com.aspose.barcode.internal.camera.CameraPreview;
import com.aspose.barcode.internal.camera.PreviewSizeNotifier;
import com.aspose.barcode.internal.camera3.GlProgram;
import com.aspose.barcode.internal.capture.BitmapCaptureTask;
import com.aspose.barcode.internal.events2.AreaSettingsHelper;
import com.aspose.barcode.internal.events2.ReaderHelper;
import com.aspose.barcode.internal.events2.ScannerStateNotifier;

public class BarcodeScannerController extends BaseComponent
{
    public BarcodeScannerController(
            BarcodeScannerView scannerView,
            CameraPreview cameraPreview,
            PreviewSizeNotifier previewSizeNotifier
    )
    {
        this.scannerView = scannerView;
        this.cameraPreview = cameraPreview;
        this.previewSizeNotifier = previewSizeNotifier;
    }

    public final BarcodeScannerView scannerView;
    public CameraPreview cameraPreview;
    public final PreviewSizeNotifier previewSizeNotifier;
    public CameraRenderer camera;
    public ContinuousRecognizer recognition;

    @Override
    public GlProgram createRenderer()
    {
        // The view is cast to GLSurfaceView here and to View below, so the scanner view must be
        // both or these casts throw ClassCastException.
        Display display = ((GLSurfaceView)scannerView).getDisplay();

        // The size is read when the renderer is created; before the view has been laid out, width
        // and height are both 0.
        Size surfaceSize = new Size(((View)scannerView).getWidth(), ((View)scannerView).getHeight());

        // The camera gets an overlay that draws nothing, and the camera is kept so that getRenderer
        // returns it.
        camera = new CameraRenderer(
                display,
                new EmptyFrameSink(display, surfaceSize, scannerView.getBarcodeScannerSettings()),
                cameraPreview,
                previewSizeNotifier
        );

        return camera;
    }

    @Override
    public GlProgram getRenderer()
    {
        return camera;
    }

    @Override
    public void startRecognition(
            OnRecognitionFinishedHandler handler,
            BitmapCaptureTask locator,
            ScannerStateNotifier stateNotifier
    )
    {
        // Reader and area are read from the settings on every call, so changes to the recognition
        // settings take effect at the next start. The notifier is passed both to the constructor
        // and to start, where it acts as the state listener.
        recognition = new ContinuousRecognizer(
                ReaderHelper.getReader(scannerView.getBarcodeScannerSettings().getRecognitionSettings()),
                AreaSettingsHelper.getAreaData(
                        scannerView.getBarcodeScannerSettings().getBarcodeScannerViewSettings().getRecognitionAreaSettings()
                ),
                stateNotifier
        );

        recognition.start(handler, locator, stateNotifier);
    }

    @Override
    public void stopRecognition()
    {
        // Throws NullPointerException if startRecognition has not run yet.
        recognition.stop();
    }
}
