/*
 * Shows the camera preview through an OpenGL renderer and runs barcode recognition on captured
 * frames. The constructors build a BarcodeScannerSettings around a restart callback, and the
 * settings objects add ViewCallbacks to pendingInitializers; these run in surfaceCreated once the
 * ScannerSession exists. The renderer callbacks, camera restarts and scanning all reach the
 * scanner through scannerSession, so they depend on surfaceCreated having run first. Camera setup
 * binds a CameraX preview with the target size and frame-rate range from the settings' camera
 * profile, then clamps the zoom to the camera's range. Scanner state is published through the
 * notifier from ScannerStateNotifier.getInstance(), and listeners are registered on that same
 * notifier.
 */
package com.aspose.barcode.glbarcodecomponent;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CaptureRequest;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Size;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.camera2.interop.Camera2Interop;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.Preview;
import androidx.camera.core.ZoomState;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import com.aspose.barcode.R;
import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.capture.BitmapCaptureTask;
import com.aspose.barcode.internal.events2.Callback;
import com.aspose.barcode.internal.events2.RecognitionConfig;
import com.aspose.barcode.internal.events2.ScannerStateNotifier;
import com.aspose.barcode.internal.events2.SizeProvider;
import com.aspose.barcode.internal.events2.ViewCallback;
import com.aspose.barcode.internal.camera.PreviewSizeNotifier;
import com.aspose.barcode.internal.preview.TextureSurfaceProvider;
import com.aspose.barcode.internal.scanner.BarcodeScanner;
import com.aspose.barcode.internal.scanner.ScannerSession;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The barcode scanner view. Children could not be added.
 */
public class BarcodeScannerView extends GLSurfaceView implements SurfaceTexture.OnFrameAvailableListener
{
    /**
     * Tag used for the camera setup log messages in setupCameraX.
     */
    public static final String LOG_TAG = "BarcodeScannerView";
    /**
     * Lower bound in pixels that onMeasure applies to both the measured width and the measured
     * height.
     */
    public static final int MIN_DIMENSION = 500;

    /**
     * Created in surfaceCreated and null before then; restartCamera checks for null, but most
     * other methods use it directly.
     */
    public ScannerSession scannerSession;

    /**
     * Shares scannerCallback with every nested settings object, so their setters restart the
     * camera.
     */
    public final BarcodeScannerSettings settings;
    public final ScannerStateNotifier stateNotifier = ScannerStateNotifier.getInstance();
    /**
     * Assigned on the GL thread in onSurfaceCreated and handed to each newly created renderer so
     * it can read the current view size.
     */
    public SizeProvider frameSource;
    /**
     * One instance is shared by the ScannerSession and by every TextureSurfaceProvider built in
     * createPreview.
     */
    public final PreviewSizeNotifier previewHelper = new PreviewSizeNotifier();

    /**
     * Filled by the settings constructors and run in surfaceCreated; the list is never cleared, so
     * each later surfaceCreated runs every entry again.
     */
    public final List<ViewCallback> pendingInitializers = new ArrayList<>();
    /**
     * Last permission result that updatePermissionState saw; that method only acts when the result
     * changes.
     */
    public boolean hasPermission;
    /**
     * Bound to restartCamera; it is created before the settings because their constructors store
     * it.
     */
    public Callback scannerCallback;
    /**
     * Set at the end of surfaceCreated and cleared in surfaceDestroyed; isSurfaceReady also checks
     * that the holder's surface is valid.
     */
    public boolean surfaceReady = false;

    /**
     * Creates new instance of the barcode scanner view
     *
     * @param context      the activity that is the root parent of the view
     * @param scanningMode the enumeration that represents barcode scanning mode
     * @param decodeType   represents the single decode type {@link SingleDecodeType}
     */
    public BarcodeScannerView(@NonNull Context context,
                              @NonNull ScanningMode scanningMode,
                              @NonNull SingleDecodeType decodeType) {
        super(context);
        setupRenderer();
        RecognitionConfig settings = new RecognitionConfig(scanningMode, decodeType);
        scannerCallback = this::restartCamera;
        this.settings = new BarcodeScannerSettings(settings, scannerCallback, pendingInitializers);
    }

    /**
     * Creates new instance of the barcode scanner view. Not usable for now. IllegalArgumentException will be thrown from it.
     *
     * @param context the activity that is the root parent of the view
     */
    public BarcodeScannerView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Creates new instance of the barcode scanner view.
     *
     * @param context the activity that is the root parent of the view
     * @param attrs   the collection of XML attributes that describe BarcodeScannerView
     */
    public BarcodeScannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupRenderer();
        // The TypedArray is closed, and so recycled, when this block ends, after the configuration
        // has been read from it.
        try (TypedArray options = context.obtainStyledAttributes(attrs, R.styleable.BarcodeScannerView)) {
            RecognitionConfig settings = createSettingsFromAttributes(options);
            scannerCallback = this::restartCamera;
            this.settings = new BarcodeScannerSettings(settings, scannerCallback, pendingInitializers);
        }
    }

    /**
     * Turns the view's XML attributes into a RecognitionConfig. The scanning mode and a
     * recognisable decode type are required; every other attribute falls back to a default.
     */
    public static RecognitionConfig createSettingsFromAttributes(@NonNull TypedArray options) {
        if (!options.hasValue(R.styleable.BarcodeScannerView_scanning_mode)) {
            throw new IllegalArgumentException("The 'BarcodeScannerView_scanning_mode' attribute is required for BarcodeScannerView");
        }

        // The default value here is never used, because the attribute's presence was checked
        // above.
        final ScanningMode scanningMode = ScanningMode.fromValue(options.getInt(R.styleable.BarcodeScannerView_scanning_mode, ScanningMode.REAL_TIME_MODE.getValue()));
        if (!options.hasValue(R.styleable.BarcodeScannerView_scanning_mode)) {
            throw new IllegalArgumentException("The 'BarcodeScannerView_scanning_mode' attribute is required for BarcodeScannerView");
        }

        BaseDecodeType selectedDecodeType = null;
        // Yields -1 when the attribute is missing; unless a supported type uses that index, a
        // missing attribute ends in the IllegalStateException below.
        int decodeTypeIndex = options.getInt(R.styleable.BarcodeScannerView_decode_type, -1);

        // The loop has no break, so if several types share an index, the last match wins.
        for (SingleDecodeType decodeType : DecodeType.getAllSupportedTypesArray()) {
            if (decodeTypeIndex == decodeType.getTypeIndex())
                selectedDecodeType = decodeType;
        }

        // When no single type matches, a fixed set of indices selects a grouped decode type, up to
        // all supported types.
        if (selectedDecodeType == null)
        {
            if (decodeTypeIndex == 95)
                selectedDecodeType = DecodeType.POSTAL_TYPES;
            if (decodeTypeIndex == 96)
                selectedDecodeType = DecodeType.TYPES_1D;
            if (decodeTypeIndex == 97)
                selectedDecodeType = DecodeType.TYPES_2D;
            if (decodeTypeIndex == 98)
                selectedDecodeType = DecodeType.MOST_COMMON_TYPES;
            if (decodeTypeIndex == 99)
                selectedDecodeType = DecodeType.ALL_SUPPORTED_TYPES;
        }

        if (selectedDecodeType == null)
            throw new IllegalStateException("DecodeType is not initialized");

        // The fill, border and scanline colours default to 0 and both thicknesses to 0f; only the
        // background colour takes a style default.
        final int recognitionAreaFillColor = options.getColor(R.styleable.BarcodeScannerView_recognition_area_fill_color, 0);
        final int recognitionAreaBackgroundColor = options.getColor(R.styleable.BarcodeScannerView_recognition_area_background_color, RecognitionAreaStyle.DEFAULT_BACKGROUND_COLOR);
        final int lensFacing = options.getInt(R.styleable.BarcodeScannerView_lens_facing, CameraSelector.LENS_FACING_BACK);
        final int recognitionAreaBorderColor = options.getColor(R.styleable.BarcodeScannerView_recognition_area_border_color, 0);
        final float recognitionAreaBorderThickness = options.getFloat(R.styleable.BarcodeScannerView_recognition_area_border_thickness, 0f);
        final int recognitionAreaScanlineColor = options.getColor(R.styleable.BarcodeScannerView_recognition_area_scanline_color, 0);
        final float recognitionAreaScanlineThickness = options.getFloat(R.styleable.BarcodeScannerView_recognition_area_scanline_thickness, 0f);
        // Each fromIndex or fromValue call below throws IllegalArgumentException for an index that
        // no constant declares.
        final RecognitionAreaBorderLineStyle recognitionAreaBorderLineStyle = RecognitionAreaBorderLineStyle.fromIndex(options.getInt(R.styleable.BarcodeScannerView_recognition_area_border_line_style, RecognitionAreaStyle.DEFAULT_LINE_STYLE.getIndex()));
        final RecognitionAreaBorderCornerStyle recognitionAreaBorderCornerStyle = RecognitionAreaBorderCornerStyle.fromIndex(options.getInt(R.styleable.BarcodeScannerView_recognition_area_border_corner_style, RecognitionAreaStyle.DEFAULT_CORNER_STYLE.getIndex()));
        final RecognitionAreaHorizontalAlignment horizontalAlignment = RecognitionAreaHorizontalAlignment.fromIndex(options.getInt(R.styleable.BarcodeScannerView_recognition_area_horizontal_alignment, RecognitionAreaSettings.DEFAULT_HORIZONTAL_ALIGNMENT.getIndex()));
        final RecognitionAreaVerticalAlignment verticalAlignment = RecognitionAreaVerticalAlignment.fromValue(options.getInt(R.styleable.BarcodeScannerView_recognition_area_vertical_alignment, RecognitionAreaSettings.DEFAULT_VERTICAL_ALIGNMENT.getValue()));

        // The argument order must match the RecognitionConfig constructor; the two scanline values
        // come last, after the alignments.
        return new RecognitionConfig(scanningMode, selectedDecodeType, lensFacing, recognitionAreaFillColor, recognitionAreaBackgroundColor, recognitionAreaBorderColor,
                recognitionAreaBorderThickness, recognitionAreaBorderLineStyle, recognitionAreaBorderCornerStyle, horizontalAlignment, verticalAlignment, recognitionAreaScanlineColor, recognitionAreaScanlineThickness);
    }

    /**
     * Called by both constructors. The GLES 2 context version has to be set before setRenderer,
     * and RENDERMODE_WHEN_DIRTY makes frames draw only when onFrameAvailable calls requestRender.
     */
    public final void setupRenderer() {
        super.setEGLContextClientVersion(2);
        super.setRenderer(new Renderer() {
            // Updated in onSurfaceChanged; frameSource reads them each time it is called, so it
            // always reports the latest surface size.
            public int viewWidth;
            public int viewHeight;

            @Override
            public void onSurfaceCreated(GL10 gl, EGLConfig config) {
                frameSource = () -> new Size(viewWidth, viewHeight);
                // A new renderer is created for each new GL context, and it reads the view size
                // through frameSource.
                getBarcodeScanner().createRenderer().setSizeProvider(frameSource);
            }

            @Override
            public void onSurfaceChanged(GL10 gl, int width, int height) {
                GLES20.glViewport(0, 0, width, height);
                viewWidth = width;
                viewHeight = height;
                // The renderer is prepared only after the viewport and the stored size match the
                // new surface dimensions.
                getBarcodeScanner().getRenderer().onPrepare();
            }

            @Override
            public void onDrawFrame(GL10 gl) {
                getBarcodeScanner().getRenderer().draw();
            }
        });
        super.setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    /**
     * Works only after surfaceCreated has created scannerSession.
     */
    private BarcodeScanner getBarcodeScanner() {
        return scannerSession.getScanner();
    }

    public final boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }

    public final boolean isSurfaceReady() {
        return surfaceReady &&
                getHolder().getSurface().isValid();
    }

    /**
     * Runs on the GL thread through handleCameraPermissionState. Example: the first call with
     * permission granted changes hasPermission from false to true and, if the surface is ready,
     * restarts the session and its renderer; a second granted call returns at the equality check.
     */
    public final void updatePermissionState() {
        boolean permission = hasCameraPermission();
        if (hasPermission == permission) return;

        hasPermission = permission;
        if (!hasPermission || !isSurfaceReady()) return;

        scannerSession.restart(this, this::setupCameraX);
        // The restart needs a fresh renderer, so it is created here and given the same size
        // source.
        getBarcodeScanner().createRenderer().setSizeProvider(frameSource);
    }

    /**
     * The state is set to SCANNING before the scanner starts; the capture task reads frames from
     * this view.
     */
    public final void startRecognizing(OnRecognitionFinishedHandler onRecognitionFinishedHandler) {
        stateNotifier.setState(BarcodeScannerState.SCANNING);
        scannerSession.getScanner().startRecognition(onRecognitionFinishedHandler,
                new BitmapCaptureTask(this), stateNotifier);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        super.surfaceCreated(holder);

        // The session is created first, because the initializers and the restart callback below
        // both reach the scanner through it.
        scannerSession = new ScannerSession(this, this::setupCameraX, previewHelper);
        pendingInitializers.forEach(initializer -> initializer.onViewAttached(this));
        // Queues a camera restart, so the camera picks up the settings and camera profile that the
        // initializers just set.
        scannerCallback.onReady();
        // Set last, so startScanning keeps deferring until the setup above has finished.
        surfaceReady = true;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        super.surfaceDestroyed(holder);
        surfaceReady = false;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        return true;
    }

    /**
     * For a mode other than EXACTLY, the suggested minimum is used, capped by the size under
     * AT_MOST; the result is then raised to MIN_DIMENSION. Example with a suggested minimum of 0:
     * AT_MOST 300 gives min(0,300)=0, then 500, and resolveSize brings it back to 300; EXACTLY 800
     * stays 800; UNSPECIFIED gives 500.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (widthMode != MeasureSpec.EXACTLY) {
            if (widthMode == MeasureSpec.AT_MOST) {
                widthSize = Math.min(getSuggestedMinimumWidth(), widthSize);
            } else {
                widthSize = getSuggestedMinimumWidth();
            }
        }

        if (heightMode != MeasureSpec.EXACTLY) {
            if (heightMode == MeasureSpec.AT_MOST) {
                heightSize = Math.min(getSuggestedMinimumHeight(), heightSize);
            } else {
                heightSize = getSuggestedMinimumHeight();
            }
        }

        widthSize = Math.max(widthSize, MIN_DIMENSION);
        heightSize = Math.max(heightSize, MIN_DIMENSION);

        setMeasuredDimension(resolveSize(widthSize, widthMeasureSpec),
                resolveSize(heightSize, heightMeasureSpec));
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        float[] transformMatrix = new float[16];
        surfaceTexture.getTransformMatrix(transformMatrix);
        // Each new camera frame schedules one onDrawFrame call on the GL thread.
        requestRender();
    }

    public void handleCameraPermissionState() {
        // Moves the permission check onto the GL thread, where session restarts and renderer
        // creation happen.
        queueEvent(this::updatePermissionState);
    }

    /**
     * Passed to ScannerSession as the camera starter. The provider future completes asynchronously
     * and its listener runs on the main executor; the context must be a LifecycleOwner for the
     * cast below.
     */
    private void setupCameraX(SurfaceTexture surfaceTexture) {
        ListenableFuture<ProcessCameraProvider> cameraProviderFuture =
                ProcessCameraProvider.getInstance(this.getContext());

        cameraProviderFuture.addListener(() -> {
            try {
                ProcessCameraProvider cameraProvider = cameraProviderFuture.get();
                Preview preview = createPreview(surfaceTexture);

                CameraSelector cameraSelector = new CameraSelector.Builder()
                        .requireLensFacing(getBarcodeScannerSettings().getLensFacing()).build();

                // Removes any earlier preview first, so a restart replaces the bound use case
                // rather than adding another one.
                cameraProvider.unbindAll();
                Camera camera = cameraProvider.bindToLifecycle(
                        (LifecycleOwner) getContext(),
                        cameraSelector,
                        preview
                );
                applySensorZoom(camera);
            } catch (ExecutionException error) {
                Log.e(LOG_TAG, "CameraProvider init failed", error);
            } catch (InterruptedException error) {
                // Restores the interrupt flag before logging, so code further up the thread can
                // still see the interruption.
                Thread.currentThread().interrupt();
                Log.w(LOG_TAG, "Camera setup interrupted", error);
            }
        }, ContextCompat.getMainExecutor(this.getContext()));
    }

    /**
     * Example: with the default 2.0 and a camera range of 1.0 to 8.0, zoom is set to 2.0; with a
     * range of 1.0 to 1.5, it is set to 1.5. If the zoom state has no value yet, zoom is left
     * unchanged.
     */
    public final void applySensorZoom(Camera camera) {
        final float sensorZoomRatio = settings.getBarcodeScannerViewSettings().getSensorZoom();
        final ZoomState zoomState = camera.getCameraInfo().getZoomState().getValue();

        if (zoomState != null) {
            final float minZoom = zoomState.getMinZoomRatio();
            final float maxZoom = zoomState.getMaxZoomRatio();

            final float clampedZoom = Math.min(Math.max(sensorZoomRatio, minZoom), maxZoom);
            camera.getCameraControl().setZoomRatio(clampedZoom);
        }
    }

    /**
     * Camera2Interop is an experimental CameraX API, so the opt-in lint check is suppressed.
     */
    @SuppressLint("UnsafeOptInUsageError")
    @NonNull
    public final Preview createPreview(SurfaceTexture surfaceTexture) {
        Preview.Builder builder = new Preview.Builder();
        Camera2Interop.Extender<Preview> camera2InterOp = new Camera2Interop.Extender<>(builder);

        // Continuous autofocus keeps the preview in focus without explicit focus requests.
        camera2InterOp.setCaptureRequestOption(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
        // The camera profile is set by the settings' view-attached callback, so the preview can
        // only be built after surfaceCreated has run the initializers.
        camera2InterOp.setCaptureRequestOption(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, getBarcodeScannerSettings().getCameraConfig().getFpsRange());
        builder.setTargetResolution(getBarcodeScannerSettings().getCameraConfig().getSize());
        Preview preview = builder.build();
        // The preview is drawn into the renderer's SurfaceTexture; previewHelper is passed along
        // with it.
        preview.setSurfaceProvider(new TextureSurfaceProvider(this, surfaceTexture, previewHelper));
        return preview;
    }

    /**
     * Does nothing before surfaceCreated. Otherwise it queues the restart on the GL thread and
     * gives the new renderer the current size source.
     */
    public final void restartCamera() {
        if (scannerSession != null)
            queueEvent(() -> {
                scannerSession.restart(this, this::setupCameraX);
                scannerSession.getScanner().createRenderer().setSizeProvider(frameSource);
            });
    }

    /**
     * Gets barcode scanner settings.
     *
     * @return the barcode scanner settings
     */
    public BarcodeScannerSettings getBarcodeScannerSettings() {
        return settings;
    }

    /**
     * Starts the barcode recognition process for the camera mode
     *
     * @param onRecognitionFinishedHandler The handler that is called when recognition in the camera mode is finished.
     *                                     The handler requires a result list as the first parameter and the image frame from the camera as the second parameter.
     */
    public void startScanning(OnRecognitionFinishedHandler onRecognitionFinishedHandler) {
        // Until the surface is ready, the call re-posts itself to the UI thread and retries on
        // each message.
        if (!isSurfaceReady())
            post(() -> startScanning(onRecognitionFinishedHandler));
        else
            startRecognizing(onRecognitionFinishedHandler);
    }

    /**
     * Stops the barcode recognition process for the camera mode
     */
    public void stopScanning() {
        // Requires scannerSession, so it must come after surfaceCreated; the state then returns to
        // STAND_BY.
        scannerSession.getScanner().stopRecognition();
        stateNotifier.setState(BarcodeScannerState.STAND_BY);
    }

    /**
     * Get current state of the barcode scanner
     *
     * @return A barcode scanner state from {STAND_BY, SCANNING, RECOGNIZING, PROCESSING_RESULT}
     */
    public BarcodeScannerState getBarcodeScannerState() {
        return stateNotifier.getState();
    }

    /**
     * Add a listener that will be called every time the state of barcode scanner is changed.
     *
     * @param stateChangedListener stateChangedListener to add
     * @return whether the listener is added or not
     * @see OnBarcodeScannerStateChangedListener
     */
    public boolean addOnBarcodeScannerStateChangedListener(OnBarcodeScannerStateChangedListener stateChangedListener) {
        // The returned flag is whatever the notifier's addListener reports.
        return this.stateNotifier.addListener(stateChangedListener);
    }

    /**
     * Removes a listener that was called every time the state of barcode scanner is changed.
     *
     * @param stateChangedListener stateChangedListener to remove
     * @return whether the listener is removed or not
     * @see OnBarcodeScannerStateChangedListener
     */
    public boolean removeOnBarcodeScannerStateChangedListener(OnBarcodeScannerStateChangedListener stateChangedListener) {
        // The returned flag is whatever the notifier's removeListener reports.
        return this.stateNotifier.removeListener(stateChangedListener);
    }
}
