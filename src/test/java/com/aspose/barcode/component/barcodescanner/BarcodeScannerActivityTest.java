/*
 * Drives the scanner flow under Robolectric. The main test registers a back camera with two JPEG
 * sizes and launches BarcodeScanner from a host activity. It then starts the recorded intent as
 * BarcodeScannerActivity, gives the camera provider a synthetic Code 39 frame and clicks
 * recognize. The main looper is polled until the activity finishes, while RecordingHandler keeps
 * the results and the bitmap held by the RecognitionFragment. Other tests cover the single
 * top-level fragment, a denied permission, a back press whose result is unparcelled, and the
 * parcelling of CameraProcessingFragmentSettings; idle() advances the main looper between steps.
 */
package com.aspose.barcode.component.barcodescanner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.os.Parcel;
import android.util.Size;
import android.widget.ImageButton;

import androidx.activity.ComponentActivity;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.fragment.app.Fragment;

import com.aspose.barcode.R;
import com.aspose.barcode.barcoderecognition.BarCodeResult;
import com.aspose.barcode.barcoderecognition.BarcodeSettings;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.QualitySettings;
import com.aspose.barcode.generation.BarcodeGenerator;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.internal.scanner.RecognitionFragment;
import com.aspose.barcode.internal.scanner.ScannerResultContract;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

/**
 * The scanner screen launched through BarcodeScanner: its fragments come up, the camera's frame
 * (a Code 39 barcode) goes to the reader when the recognize button is pressed, the client's handler
 * gets the reader's results, the screen finishes and the completion callback gets the handler back;
 * without the camera permission the screen asks for it and refuses to start when it is denied.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BarcodeScannerActivityTest {
    /** Records what it is given, and the image the scanner read, and ends the scan. */
    static final class RecordingHandler implements BarcodeRecognitionResultsHandlerParcelable {
        /**
         * Every result from every call is kept, in the order received.
         */
        final List<BarCodeResult> results = new ArrayList<>();
        /**
         * Number of processResult calls; the main test expects exactly one.
         */
        int calls;
        /**
         * Must be set before processResult runs, because processResult dereferences it; the test
         * assigns it once the scanner fragment exists and before the frame is shown.
         */
        BarcodeScannerFragment scannerFragment;
        /**
         * The bitmap of the last RecognitionFragment child found at call time; it stays null if no
         * such child is showing.
         */
        Bitmap readImage;

        @Override
        public boolean processResult(Context context, BarCodeResult[] barcodeResults, BarcodeSettings settings) {
            // Walks the scanner fragment's children to capture the image the reader got, copies
            // all results, and returns false on every call.
            calls++;
            for (Fragment shown : scannerFragment.getChildFragmentManager().getFragments()) {
                if (shown instanceof RecognitionFragment) {
                    readImage = ((RecognitionFragment) shown).bitmap;
                }
            }
            for (BarCodeResult result : barcodeResults) {
                results.add(result);
            }
            return false;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
        }
    }

    @Test
    public void cameraFrameGoesToTheReaderAndTheCompletionCallbackGetsTheHandler() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With CAMERA granted, the activity adds its fragments at once instead of asking for the
        // permission, which the permission-denied test relies on not happening.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        CameraCharacteristics backCamera = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics chars = Shadow.extract(backCamera);
        // The camera reports a back-facing lens, so a lookup for the back camera finds this one.
        chars.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        // Two JPEG output sizes are offered, 640x480 and 1280x960; the image later read is taken
        // as 640x480.
        chars.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(0x21, new Size(640, 480)) // HAL_PIXEL_FORMAT_BLOB, the JPEG stream
                .addOutputSize(0x21, new Size(1280, 960)).build());
        // The shadow CameraManager lists this characteristics object under camera id "0".
        shadowOf(app.getSystemService(CameraManager.class)).addCamera("0", backCamera);

        // setup() takes the host through create, start and resume, so it is a fully started
        // activity that can launch for a result.
        ComponentActivity host = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        BarcodeScanner scanner = new BarcodeScanner(host);
        List<BarcodeRecognitionResultsHandlerParcelable> completed = new ArrayList<>();
        // Each handler delivered on completion is added to the list, so its size counts
        // deliveries.
        scanner.setOnBarcodeScannerCompletedCallback(completed::add);
        scanner.getPreferences().getBarcodeRecognitionSettings().setBarCodeReadType(DecodeType.CODE_39);
        // Reading is limited to Code 39 with high-performance quality settings, and these
        // preferences travel in the launch intent.
        scanner.getPreferences().getBarcodeRecognitionSettings().setQualitySettings(QualitySettings.getHighPerformance());
        RecordingHandler handler = new RecordingHandler();
        scanner.launchBarcodeScanner(handler);

        // Under Robolectric, launching records the intent rather than starting the activity, so
        // the test picks it up here.
        Intent launched = shadowOf(host).peekNextStartedActivityForResult().intent;
        // The scanner activity is built by hand from the recorded intent, which is the path a real
        // start would take.
        BarcodeScannerActivity activity = Robolectric.buildActivity(BarcodeScannerActivity.class, launched).setup().get();
        idle();
        // Index 0 of the activity's fragments is expected to be the scanner fragment, and its
        // first child the camera fragment.
        BarcodeScannerFragment scannerFragment = (BarcodeScannerFragment) activity.getSupportFragmentManager().getFragments().get(0);
        assertTrue(scannerFragment.getChildFragmentManager().getFragments().get(0) instanceof BarcodeCameraFragment);
        handler.scannerFragment = scannerFragment;
        assertNotNull(((ImageButton) activity.findViewById(R.id.scanner_preferences_button)).getDrawable());

        // get() blocks on the provider future; the synthetic frame is handed over before recognize
        // is clicked.
        ProcessCameraProvider.getInstance(activity).get().showFrame(frameWithCode39("CODE39SCAN"));
        activity.findViewById(R.id.recognize_image_button).performClick();
        // Recognition finishes asynchronously, so the loop idles the main looper every 20 ms for
        // up to 60 s. If the deadline passes, the asserts below fail instead of the test hanging.
        long deadline = System.currentTimeMillis() + 60_000;
        while (!activity.isFinishing() && System.currentTimeMillis() < deadline) {
            idle();
            Thread.sleep(20);
        }

        assertEquals(1, handler.calls);
        assertEquals(1, handler.results.size());
        assertEquals("CODE39SCAN", handler.results.get(0).getCodeText());
        assertEquals(DecodeType.CODE_39, handler.results.get(0).getCodeType());
        // The image the reader got is the camera's picture: an independent decoder reads it.
        int[] pixels = new int[640 * 480];
        // Reading a 640x480 region throws if the captured bitmap is smaller, so this also checks
        // its size.
        handler.readImage.getPixels(pixels, 0, 640, 0, 0, 640, 480);
        Result seen = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(640, 480, pixels))), Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE));
        assertEquals("CODE39SCAN", seen.getText());
        assertEquals(BarcodeFormat.CODE_39, seen.getBarcodeFormat());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Hands the activity's result back to the host, which routes it to the completion
        // callback; the very handler instance given to launchBarcodeScanner must come back.
        shadowOf(host).receiveResult(launched, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        assertEquals(1, completed.size());
        assertSame(handler, completed.get(0));
    }

    @Test
    public void theScannerScreenShowsOneScannerFragment() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent intent = new ScannerResultContract().createIntent(RuntimeEnvironment.getApplication(), new BarcodeScannerPreferences());
        BarcodeScannerActivity activity = Robolectric.buildActivity(BarcodeScannerActivity.class, intent).setup().get();
        idle();

        // Only the scanner fragment sits at activity level; the camera fragment is its child, not
        // a sibling.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void withoutCameraPermissionTheScannerAsksForItAndRefusesWhenDenied() {
        // No permission is granted here, so the activity has to request CAMERA.
        Intent intent = new ScannerResultContract().createIntent(RuntimeEnvironment.getApplication(), new BarcodeScannerPreferences());
        BarcodeScannerActivity activity = Robolectric.buildActivity(BarcodeScannerActivity.class, intent).setup().get();
        idle();

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);
        // Nothing is added before the permission is answered.
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
        // Simulates the user denying the request.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        // A cancelled result parses to null.
        assertNull(new ScannerResultContract().parseResult(shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent()));
    }

    @Test
    public void backWithoutAClientHandlerReturnsAHandlerTheCallerCanUnparcel() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Intent intent = new ScannerResultContract().createIntent(app, new BarcodeScannerPreferences());
        BarcodeScannerActivity activity = Robolectric.buildActivity(BarcodeScannerActivity.class, intent).setup().get();
        idle();
        // A back press with no client handler in the preferences still finishes the activity with
        // a result.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());

        // The result reaches the caller through a parcel, as it does between processes.
        Parcel parcel = Parcel.obtain();
        try {
            // The intent is marshalled and rebuilt as a new Intent, so the handler inside must
            // survive real parcelling; setDataPosition(0) rewinds the parcel before reading.
            shadowOf(activity).getResultIntent().writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            BarcodeRecognitionResultsHandlerParcelable returned = new ScannerResultContract()
                    .parseResult(shadowOf(activity).getResultCode(), Intent.CREATOR.createFromParcel(parcel));
            // The unparcelled handler accepts an empty result array with null settings and returns
            // false.
            assertFalse(returned.processResult(app, new BarCodeResult[0], null));
        } finally {
            // recycle() in finally returns the parcel to the pool even when an assert fails.
            parcel.recycle();
        }
    }

    @Test
    public void cameraSettingsWithOrWithoutAResolutionGoThroughAParcel() {
        // Defaults: no resolution, which must come back as null, and SNAPSHOT mode.
        CameraProcessingFragmentSettings noResolution = parcelled(new CameraProcessingFragmentSettings());
        assertNull(noResolution.getCameraResolution());
        assertEquals(CameraMode.SNAPSHOT, noResolution.getCameraProcessingMode());

        CameraProcessingFragmentSettings settings = new CameraProcessingFragmentSettings();
        settings.setCameraResolution(new Size(640, 480));
        CameraProcessingFragmentSettings withResolution = parcelled(settings);
        assertEquals(new Size(640, 480), withResolution.getCameraResolution());
        // The default button size of 100 survives the round trip alongside the resolution.
        assertEquals(100, withResolution.getScannerPreferencesButtonSize());
        assertEquals(CameraMode.SNAPSHOT, withResolution.getCameraProcessingMode());
    }

    private static CameraProcessingFragmentSettings parcelled(CameraProcessingFragmentSettings settings) {
        Parcel parcel = Parcel.obtain();
        try {
            settings.writeToParcel(parcel, 0);
            // Rewinds the parcel so CREATOR reads from the first written byte.
            parcel.setDataPosition(0);
            return CameraProcessingFragmentSettings.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    private static void idle() {
        // idleFor moves the paused main looper's clock ahead 100 ms and runs every task due in
        // that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** What the camera sees: a white 640x480 scene that a Code 39 barcode, held close, fills across. */
    private static Bitmap frameWithCode39(String text) {
        Bitmap barcode = new BarcodeGenerator(EncodeTypes.CODE_39, text).generateBarCodeImage();
        Bitmap frame = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.WHITE);
        // The barcode is stretched into 20..620 by 120..360, a 600x240 area, which leaves 20 px of
        // white at each side and 120 px above and below.
        new Canvas(frame).drawBitmap(barcode, null, new Rect(20, 120, 620, 360), null);
        return frame;
    }
}
