/*
 * Shows the camera screen for barcode scanning and sends captured frames on for recognition. After
 * the first layout pass, configureViews builds a ScanArea from the scanner view's bounds and the
 * recognition settings. It sizes and labels both buttons, and wires the recognize button to scan
 * through a CameraBitmapProcessor. configureViews runs again each time the settings listener
 * fires. Each frame is cropped to the area when the settings ask for it, then passed to the parent
 * fragment. The parent is cast to BarcodeScannerFragment, so hosting this fragment anywhere else
 * throws ClassCastException.
 */
package com.aspose.barcode.component.barcodescanner;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.aspose.barcode.R;
import com.aspose.barcode.internal.scanarea.ScanArea;
import com.aspose.barcode.internal.scanner.BackgroundProvider;

/** @nodoc  */
public class BarcodeCameraFragment extends Fragment {
    public ImageButton recognizeImageButton;
    public ImageButton preferencesButton;

    public BarcodeRecognitionSettings barcodeRecognitionSettings;
    public BarcodeScannerView scannerView;
    public RecognitionAreaView areaView;
    public boolean showPreferencesButton;

    /** @nodoc  */
    public BarcodeCameraFragment() {
        // Uses fresh default settings and keeps the preferences button hidden.
        this(new BarcodeRecognitionSettings(), false);
    }

    /** @nodoc  */
    public BarcodeCameraFragment(BarcodeRecognitionSettings barcodeRecognitionSettings, boolean showPreferencesButton) {
        this.barcodeRecognitionSettings = barcodeRecognitionSettings;
        this.showPreferencesButton = showPreferencesButton;
    }

    /** @nodoc  */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /** @nodoc  */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_barcode_camera, container, false);
    }

    /** @nodoc  */
    public void onViewCreated(View view, Bundle savedInstanceState) {
        recognizeImageButton = view.findViewById(R.id.recognize_image_button);
        preferencesButton = view.findViewById(R.id.scanner_preferences_button);
        scannerView = view.findViewById(R.id.barcode_scanner_view);
        areaView = view.findViewById(R.id.barcode_area_view);

        // configureViews reads the scanner view's left, top, right and bottom, which are only set
        // once layout has run.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                configureViews(view);
                // Registered after the first configuration, so any later settings change reruns
                // configureViews with the same root view.
                barcodeRecognitionSettings.setSettingsListener(() -> configureViews(view));
                // Removing the listener keeps later layout passes from rebuilding the views. After
                // the first pass, only settings changes do that.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    public final void configureViews(@NonNull View view) {


        // The rectangle is in the parent's coordinates, taken from the scanner view's position
        // there.
        ScanArea scanArea = ScanArea.create(
                new Rect(
                        scannerView.getLeft(),
                        scannerView.getTop(),
                        scannerView.getRight(),
                        scannerView.getBottom()),
                barcodeRecognitionSettings.getBarcodeScannerFragmentSettings()
                        .getCameraProcessingFragmentSettings().getRecognitionAreaSettings(),
                barcodeRecognitionSettings.getBarCodeDecodeType());


        // A new processor is made on each run, so the click listener below always uses the area
        // from the latest settings.
        CameraBitmapProcessor bitmapProcessor = new CameraBitmapProcessor(scanArea);

        areaView.setMaskBitmapStyle(scanArea);

        ViewGroup.LayoutParams params = recognizeImageButton.getLayoutParams();
        params.width = barcodeRecognitionSettings.getBarcodeScannerFragmentSettings().getCameraProcessingFragmentSettings()
                .getRecognizeButtonSize();
        params.height = barcodeRecognitionSettings.getBarcodeScannerFragmentSettings().getCameraProcessingFragmentSettings()
                .getRecognizeButtonSize();
        recognizeImageButton.setLayoutParams(params);
        recognizeImageButton.setContentDescription(barcodeRecognitionSettings
                .getBarcodeScannerFragmentSettings().getCameraProcessingFragmentSettings()
                .getRecognitionButtonContentDescriptionText());
        recognizeImageButton.setOnClickListener(v -> scannerView.scanWithSettings(bitmapProcessor,
                barcodeRecognitionSettings.getBarcodeScannerFragmentSettings().getCameraProcessingFragmentSettings()));

        params = preferencesButton.getLayoutParams();
        params.width = barcodeRecognitionSettings.getBarcodeScannerFragmentSettings().getCameraProcessingFragmentSettings()
                .getScannerPreferencesButtonSize();
        params.height = barcodeRecognitionSettings.getBarcodeScannerFragmentSettings().getCameraProcessingFragmentSettings()
                .getScannerPreferencesButtonSize();
        preferencesButton.setLayoutParams(params);
        preferencesButton.setContentDescription(barcodeRecognitionSettings.
                getBarcodeScannerFragmentSettings().getCameraProcessingFragmentSettings()
                .getPreferencesButtonContentDescriptionText());

        // Hidden first on every run, so a rerun hides the button again once its conditions stop
        // holding. INVISIBLE still keeps its layout space.
        preferencesButton.setVisibility(View.INVISIBLE);

        if (this.showPreferencesButton && ((BarcodeScannerFragment) getParentFragment()).getPreferencesFragment() != null) {
            preferencesButton.setVisibility(View.VISIBLE);
            preferencesButton.setOnClickListener(v -> {
                // Once the listener is cleared, settings changes no longer reconfigure these views
                // until onViewCreated registers it again.
                this.barcodeRecognitionSettings.setSettingsListener(null);
                ((BarcodeScannerFragment) getParentFragment()).showPreferencesFragment();
            });
        }

        // Requests a redraw so the new button sizes and area mask appear.
        view.invalidate();
    }

    /**
     * An inner class, so it reads the outer fragment's settings and parent fragment when each
     * frame is processed, not when it is created.
     */
    public class CameraBitmapProcessor {
        public ScanArea areaProcessor;

        public CameraBitmapProcessor(ScanArea areaProcessor) {
            this.areaProcessor = areaProcessor;
        }

        public void processBitmap(Bitmap cameraBitmap) {
            Bitmap result = cameraBitmap;
            // The setting is read per frame. If it is false, the full camera bitmap goes on
            // unchanged.
            if (BarcodeCameraFragment.this
                    .barcodeRecognitionSettings
                    .getBarcodeScannerFragmentSettings()
                    .getCameraProcessingFragmentSettings()
                    .getRecognitionAreaSettings()
                    .isRecognizeOnlyInRecognitionArea()) {
                result = areaProcessor.crop(cameraBitmap);
            }

            BackgroundProvider background = BarcodeCameraFragment.this
                    .barcodeRecognitionSettings
                    .getBarcodeScannerFragmentSettings()
                    .getRecognitionProcessingFragmentSettings()
                    .getBackgroundDuringRecognitionProcess();

            // The background always gets the full uncropped frame, while the parent gets the
            // possibly cropped result.
            if(background instanceof RecognitionProcessFragmentCameraPhotoBackground) {
                ((RecognitionProcessFragmentCameraPhotoBackground) background).setBackgroundBitmap(cameraBitmap);
            }

            ((BarcodeScannerFragment)BarcodeCameraFragment.this.getParentFragment()).showBarcodeImage(result);
        }
    }
}
