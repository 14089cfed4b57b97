/*
 * Connects the scanner view to rendering and recognition: createRenderer builds the camera
 * renderer with a logo overlay, and startRecognition creates a recognition task that starts when
 * the logo is tapped. A state listener swaps the GL program that getRenderer returns: the camera
 * renderer, drawn on demand, while scanning, and a continuously drawn scan animation over a dimmed
 * snapshot of the captured frame while recognizing. The view is cast to both View and
 * GLSurfaceView, and createRenderer must run before any touch reaches containsPoint, which reads
 * the overlay that createRenderer creates.
 */
package com.aspose.barcode.internal.scanview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.opengl.GLSurfaceView;
import android.util.Size;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.aspose.barcode.R;
import com.aspose.barcode.glbarcodecomponent.BarcodeScannerState;
import com.aspose.barcode.glbarcodecomponent.BarcodeScannerView;
import com.aspose.barcode.glbarcodecomponent.OnBarcodeScannerStateChangedListener;
import com.aspose.barcode.glbarcodecomponent.OnRecognitionFinishedHandler;
import com.aspose.barcode.internal.base.BaseComponent;
import com.aspose.barcode.internal.base.CameraRenderer;
import com.aspose.barcode.internal.camera3.GlProgram;
import com.aspose.barcode.internal.capture.BitmapCaptureTask;
import com.aspose.barcode.internal.events2.AreaSettingsHelper;
import com.aspose.barcode.internal.events2.ReaderHelper;
import com.aspose.barcode.internal.events2.ScannerStateNotifier;
import com.aspose.barcode.internal.camera.CameraPreview;
import com.aspose.barcode.internal.camera.PreviewSizeNotifier;

public class ScannerViewController extends BaseComponent {
    public final BarcodeScannerView view;
    public final CameraPreview recognitionData;
    public final PreviewSizeNotifier frameSource;

    public RecognitionTask recognitionTask;
    public LogoOverlay overlay;
    public GlProgram renderer;
    /**
     * getRenderer hands out activeRenderer; renderer keeps the camera renderer for the return to
     * scanning, and nextRenderer holds the latest animation renderer.
     */
    public GlProgram activeRenderer;
    public GlProgram nextRenderer;

    /**
     * Initialize class instance
     * @param view View
     * @param recognitionData Recognition data handler
     * @param frameSource Frame source
     */
    public ScannerViewController(BarcodeScannerView view, CameraPreview recognitionData, PreviewSizeNotifier frameSource) {
        this.view = view;
        this.recognitionData = recognitionData;
        this.frameSource = frameSource;
    }

    @Override
    public GlProgram createRenderer() {
        // The view's current width and height become the overlay size.
        Display display = ((GLSurfaceView)view).getDisplay();
        Size size = new Size(((View)view).getWidth(), ((View)view).getHeight());

        Bitmap bitmap = ScannerViewController.loadDrawableBitmap(((View)view).getContext(), R.drawable.run_recognition);

        overlay = new LogoOverlay(display, size, bitmap, view.getBarcodeScannerSettings());
        // The camera renderer starts out as the active one.
        activeRenderer = renderer = new CameraRenderer(display, overlay, recognitionData, frameSource);
        return renderer;
    }

    @Override
    public GlProgram getRenderer() {
        return activeRenderer;
    }

    @Override
    public void startRecognition(
            OnRecognitionFinishedHandler recognitionResultsHandler,
            BitmapCaptureTask capTask,
            ScannerStateNotifier scannerStateNotifier) {
        // A new task is built on each call from the current recognition settings and recognition
        // area.
        recognitionTask = new RecognitionTask(
                ReaderHelper.getReader(view.getBarcodeScannerSettings().getRecognitionSettings()),
                AreaSettingsHelper.getAreaData(view.getBarcodeScannerSettings()
                        .getBarcodeScannerViewSettings().getRecognitionAreaSettings()),
                scannerStateNotifier);

        ((View)view).setOnTouchListener((v, event) -> {
            // Only a press inside the logo's drawn region during SCANNING starts the task; every
            // ACTION_DOWN is consumed and reported as a click, and other actions fall through.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (containsPoint(event.getX(), event.getY()) &&
                        scannerStateNotifier.getState() == BarcodeScannerState.SCANNING) {
                    recognitionTask.start(recognitionResultsHandler, capTask, scannerStateNotifier);
                }
                v.performClick();
                return true;
            }

            return false;
        });

        // Runs on each state change the notifier reports.
        scannerStateNotifier.addListener(new OnBarcodeScannerStateChangedListener() {
            @Override
            public void onBarcodeScannerStateChanged(BarcodeScannerState barcodeScannerState) {
                switch (barcodeScannerState) {
                    case SCANNING:
                        // Going back to the camera renderer, the view redraws only on request, and
                        // one frame is requested so the camera view appears.
                        setActiveRenderer(ScannerViewController.this, getRenderer(ScannerViewController.this));
                        ((GLSurfaceView)getView(ScannerViewController.this)).setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
                        ((GLSurfaceView)getView(ScannerViewController.this)).requestRender();
                        break;
                    // Continuous rendering lets the animation advance its time-based rotation on
                    // every frame.
                    case RECOGNIZING:
                        ((GLSurfaceView)getView(ScannerViewController.this)).setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
                        // The frame captured for recognition, dimmed, becomes the animation
                        // background.
                        DimmedBitmapSource source = new DimmedBitmapSource(capTask.getCapturedBitmap());
                        setNextRenderer(ScannerViewController.this, new ScanAnimationRenderer(
                                ((GLSurfaceView)getView(ScannerViewController.this)).getDisplay(),
                                source,
                                AreaSettingsHelper.getAreaData(getView(ScannerViewController.this)
                                        .getBarcodeScannerSettings().getBarcodeScannerViewSettings()
                                        .getRecognitionAreaSettings()).computeRecognitionRect()));
                        setActiveRenderer(ScannerViewController.this, getNextRenderer(ScannerViewController.this));
                        break;
                    // Keeps the current renderer, so the animation stays on screen until SCANNING
                    // returns.
                    case PROCESSING_RESULT:
                        break;
                    default:
                        // Any state other than the three above throws.
                        throw new IllegalStateException("Not supported BarcodeScannerState behavior");
                }
            }
        });
    }

    @Override
    public void stopRecognition() {
        recognitionTask.stop();
    }

    /**
     * Returns false until drawOverlay has set the region; coordinates are truncated to ints before
     * the test.
     */
    public final boolean containsPoint(float x, float y) {
        return overlay.getRegion() != null && overlay.getRegion().contains((int)x, (int)y);
    }

    /**
     * These static accessors let the anonymous listener reach this controller's fields.
     */
    public static GlProgram getRenderer(ScannerViewController controller) {
        return controller.renderer;
    }

    public static GlProgram setActiveRenderer(ScannerViewController controller, GlProgram activeRenderer) {
        return controller.activeRenderer = activeRenderer;
    }

    public static BarcodeScannerView getView(ScannerViewController controller) {
        return controller.view;
    }

    public static GlProgram setNextRenderer(ScannerViewController controller, GlProgram nextRenderer) {
        return controller.nextRenderer = nextRenderer;
    }

    public static GlProgram getNextRenderer(ScannerViewController controller) {
        return controller.nextRenderer;
    }

    public static Bitmap loadDrawableBitmap(Context context, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        if (drawable != null) {
            // Renders the drawable at its intrinsic size; a drawable without one reports -1, and
            // createBitmap rejects sizes that are not positive.
            Bitmap bitmap = Bitmap.createBitmap(
                    drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        }
        // Reached when no drawable exists for the given id.
        throw new IllegalArgumentException("Drawable not found");
    }
}
