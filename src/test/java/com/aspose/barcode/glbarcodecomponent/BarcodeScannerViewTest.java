/*
 * Drives a scanner view end to end inside a Robolectric-hosted activity. Camera permission is
 * granted, the view is attached and the main looper idled, and then every surface callback
 * registered on the shadow holder is told the surface exists before recognition starts. Results
 * arrive off the main thread, so the test polls, idling the main looper on each pass, until the
 * handler fires or a minute passes. The idle helper is shared by the setup and the polling loop.
 */
package com.aspose.barcode.glbarcodecomponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.SurfaceHolder;

import androidx.activity.ComponentActivity;

import com.aspose.barcode.barcoderecognition.BarCodeResult;
import com.aspose.barcode.barcoderecognition.DecodeType;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The live scanner view, once its surface exists, started with a handler: a frame is captured from
 * the view, read, and the handler gets the results with the frame.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BarcodeScannerViewTest {
    @Test
    public void startedWithAHandlerItGetsTheResultsOfACapturedFrame() throws Exception {
        // The permission is granted before the view is built and attached, so the camera is
        // allowed from the start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ComponentActivity host = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        BarcodeScannerView view = new BarcodeScannerView(host, ScanningMode.REAL_TIME_MODE, DecodeType.CODE_39);
        host.setContentView(view);
        idle();
        // The platform tells the view that its surface exists.
        ShadowSurfaceView surfaceView = Shadow.extract(view);
        // Robolectric creates no real surface, so each callback the view registered is invoked
        // directly with the view's own holder.
        for (SurfaceHolder.Callback callback : surfaceView.getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(view.getHolder());
        }
        // The handler is called on the reader's thread.
        List<BarCodeResult[]> results = new CopyOnWriteArrayList<>();
        List<Bitmap> frames = new CopyOnWriteArrayList<>();
        view.startRecognizing((recognized, frame) -> {
            results.add(recognized);
            frames.add(frame);
            return false;
        });
        // The wait is bounded at 60 seconds. Each pass runs 100 ms of main-looper work and then
        // sleeps 20 ms, so posted tasks and the reader thread can both progress.
        long deadline = System.currentTimeMillis() + 60_000;
        while (results.isEmpty() && System.currentTimeMillis() < deadline) {
            idle();
            Thread.sleep(20);
        }

        // These checks run right after the loop exits on the first delivery, so both the result
        // array and its frame must already be non-null.
        assertEquals(1, results.size());
        assertNotNull(results.get(0));
        assertNotNull(frames.get(0));
    }

    /**
     * Runs the main-looper tasks that fall due within the next 100 ms of simulated time.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
