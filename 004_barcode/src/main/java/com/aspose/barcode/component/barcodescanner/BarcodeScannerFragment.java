/*
 * Hosts the barcode scanner UI and swaps one child fragment at a time into
 * barcode_scanner_fragment_container: the camera screen, an app-supplied preferences screen, or a
 * recognition screen for a given bitmap. A single BarcodeRecognitionSettings, created in the
 * constructor, is handed to every child this class creates, so all screens work on the same
 * object. When the fragment is declared in XML, onInflate runs before the view exists and copies
 * styled attributes into those settings. onViewCreated then shows the camera screen. Values such
 * as showPreferencesButton must be set before a camera screen is built, because they are read only
 * at that moment.
 */
package com.aspose.barcode.component.barcodescanner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.aspose.barcode.R;
import com.aspose.barcode.component.barcodescanner.recognitionareaview.BarcodeAreaLineStyle;
import com.aspose.barcode.internal.overlay2.AreaDrawMode;
import com.aspose.barcode.internal.scanner.RecognitionFragment;

import java.util.Objects;

/**
 * Represents a fragment containing the logic for barcode scanner.
 * The set of settings available for configuring the fragment can be extended by using
 * <b>BarcodeScannerPreferencesFragment</b>
 */
public class BarcodeScannerFragment extends Fragment {

    /**
     * Shared by reference with each child fragment and with the preferences fragment, so a change
     * made through one screen is seen by the others.
     */
    public BarcodeRecognitionSettings barcodeRecognitionSettings;

    /**
     * Precondition for showPreferencesFragment, which dereferences this without a null check;
     * assign it first, either directly or through setPreferencesFragment.
     */
    public BarcodeScannerPreferencesFragment preferencesFragment;

    /**
     * Read only when showScannerFragment builds a new camera fragment, so changing it later
     * affects the next camera screen, not the one already displayed.
     */
    public boolean showPreferencesButton = false;

    /**
     * Gets barcode scanner preferences fragment assigned to current BarcodeScannerFragment.
     */
    public BarcodeScannerPreferencesFragment getPreferencesFragment() {
        return preferencesFragment;
    }

    /**
     * Sets barcode scanner preferences fragment for current BarcodeScannerFragment.
     */
    public void setPreferencesFragment(BarcodeScannerPreferencesFragment preferencesFragment) {
        this.preferencesFragment = preferencesFragment;
    }

    /**
     * Returns true if preferences button is shown, false otherwise
     */
    public boolean isShowPreferencesButton() {
        return showPreferencesButton;
    }

    /**
     * Sets whether the preferences button is shown
     */
    public void setShowPreferencesButton(boolean showPreferencesButton) {
        this.showPreferencesButton = showPreferencesButton;
    }

    /**
     * Creating the settings here means onInflate and the show methods have an object to write to
     * and pass on before any caller sets anything.
     */
    public BarcodeScannerFragment() {
        this.barcodeRecognitionSettings = new BarcodeRecognitionSettings();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_barcode_scanner, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // Runs each time the view is created, so the container always starts on the camera screen,
        // whatever child was shown before the view was recreated.
        showScannerFragment();
    }

    @Override
    public void onInflate(@NonNull Context context, @NonNull AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
        // Resolves only the attributes declared in the BarcodeScannerFragment styleable from this
        // fragment's XML tag.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BarcodeScannerFragment);
        if (array != null) {
            applyStyledAttributes(array);
        }
        // Returns the TypedArray to the system pool; the array must not be used after this call.
        array.recycle();
    }

    /**
     * Returns barcode image recognition settings
     */
    public BarcodeRecognitionSettings getBarcodeRecognitionSettings() {
        return barcodeRecognitionSettings;
    }

    /**
     * Shows preferences fragment
     */
    public void showPreferencesFragment() {
        BarcodeScannerPreferencesFragment barcodeScannerPreferencesFragment = getPreferencesFragment();
        // Handing over the shared settings before the transaction means the preferences screen
        // edits the same object that the camera and recognition screens read.
        barcodeScannerPreferencesFragment.setBarcodeRecognitionSettings(barcodeRecognitionSettings);
        // replace removes whichever child is in the container. commit is asynchronous, so the swap
        // happens later on the main thread, not before this method returns. With no
        // addToBackStack, back navigation does not restore the previous child.
        getChildFragmentManager().beginTransaction().replace(R.id.barcode_scanner_fragment_container, barcodeScannerPreferencesFragment).commit();
    }

    /**
     * Shows barcode image recognition fragment
     */
    public void showBarcodeImage(Bitmap bitmap){
        // Builds a new recognition screen for each call, binding this bitmap to the shared
        // settings.
        RecognitionFragment recognitionFragment = new RecognitionFragment(bitmap,barcodeRecognitionSettings);
        getChildFragmentManager().beginTransaction().replace(R.id.barcode_scanner_fragment_container, recognitionFragment).commit();
    }

    /**
     * Shows scanner fragment
     */
    public void showScannerFragment() {
        // Builds a new camera fragment on every call, taking the current showPreferencesButton
        // value, so toggling the flag and calling this again shows the updated button state.
        BarcodeCameraFragment fragment = new BarcodeCameraFragment(barcodeRecognitionSettings,showPreferencesButton);
        getChildFragmentManager().beginTransaction().replace(R.id.barcode_scanner_fragment_container, fragment).commit();
    }


    /**
     * Copies each attribute that is present into the shared settings; absent attributes leave the
     * defaults untouched. Every value is read as a string and parsed here, so a malformed value
     * throws from its parser and the attributes after it are not applied.
     */
    public final void applyStyledAttributes(TypedArray attributesArray){
        if (attributesArray.hasValueOrEmpty(R.styleable.BarcodeScannerFragment_scanner_preferences_button_size)) {
            // Parsed as a float, then truncated toward zero by the int cast; for example "48.7"
            // becomes 48.
            float size = Float.parseFloat(Objects.requireNonNull(attributesArray.getString(R.styleable.BarcodeScannerFragment_scanner_preferences_button_size)));
            barcodeRecognitionSettings .getBarcodeScannerFragmentSettings().getCameraProcessingFragmentSettings().setScannerPreferencesButtonSize((int)size);
        }
        if (attributesArray.hasValueOrEmpty(R.styleable.BarcodeScannerFragment_recognize_button_size)){
            // Same float-then-int truncation as the preferences button size: "60.9" is stored as
            // 60.
            float size = Float.parseFloat(Objects.requireNonNull(attributesArray.getString(R.styleable.BarcodeScannerFragment_recognize_button_size)));
            barcodeRecognitionSettings .getBarcodeScannerFragmentSettings().getCameraProcessingFragmentSettings().setRecognizeButtonSize((int)size);
        }
        if (attributesArray.hasValueOrEmpty(R.styleable.BarcodeScannerFragment_recognize_button_content_description_text)){
            // The text is stored as given, with no parsing.
            barcodeRecognitionSettings .getBarcodeScannerFragmentSettings().getCameraProcessingFragmentSettings().setRecognitionButtonContentDescriptionText(attributesArray.getString(R.styleable.BarcodeScannerFragment_recognize_button_content_description_text));
        }
        if (attributesArray.hasValueOrEmpty(R.styleable.BarcodeScannerFragment_scanner_preferences_button_content_description_text)){
            barcodeRecognitionSettings .getBarcodeScannerFragmentSettings().getCameraProcessingFragmentSettings().setPreferencesButtonContentDescriptionText(attributesArray.getString(R.styleable.BarcodeScannerFragment_scanner_preferences_button_content_description_text));
        }
        if (attributesArray.hasValueOrEmpty(R.styleable.BarcodeScannerFragment_camera_processing_mode)){
            // The string is an integer index into CameraMode.values() in declaration order; for
            // example "1" selects the second constant. An index outside the enum's range throws
            // ArrayIndexOutOfBoundsException.
            barcodeRecognitionSettings.getBarcodeScannerFragmentSettings().getCameraProcessingFragmentSettings().setCameraProcessingMode(CameraMode.values()[Integer.parseInt(Objects.requireNonNull(attributesArray.getString(R.styleable.BarcodeScannerFragment_camera_processing_mode)))]);
        }
        if (attributesArray.hasValueOrEmpty(R.styleable.BarcodeScannerFragment_recognize_only_in_recognition_area)){
            // Boolean.parseBoolean yields true only for "true", ignoring case; any other string,
            // including null, gives false.
            barcodeRecognitionSettings.getBarcodeScannerFragmentSettings().getCameraProcessingFragmentSettings().getRecognitionAreaSettings().setRecognizeOnlyInRecognitionArea(Boolean.parseBoolean(attributesArray.getString(R.styleable.BarcodeScannerFragment_recognize_only_in_recognition_area)));
        }
        if (attributesArray.hasValueOrEmpty(R.styleable.BarcodeScannerFragment_recognition_area_one_d_line_color)){
            // Color.parseColor accepts #RRGGBB, #AARRGGBB or a supported colour name and throws
            // IllegalArgumentException for anything else.
            barcodeRecognitionSettings.getBarcodeScannerFragmentSettings().getCameraProcessingFragmentSettings().getRecognitionAreaSettings().setOneDLineColor(Color.parseColor(attributesArray.getString(R.styleable.BarcodeScannerFragment_recognition_area_one_d_line_color)));
        }
        if (attributesArray.hasValueOrEmpty(R.styleable.BarcodeScannerFragment_recognition_area_one_d_line_width)){
            // The width is kept as a float, unlike the button sizes above, which are truncated to
            // int.
            barcodeRecognitionSettings.getBarcodeScannerFragmentSettings().getCameraProcessingFragmentSettings().getRecognitionAreaSettings().setOneDLineWidth(Float.parseFloat(Objects.requireNonNull(attributesArray.getString(R.styleable.BarcodeScannerFragment_recognition_area_one_d_line_width))));
        }
        if (attributesArray.hasValueOrEmpty(R.styleable.BarcodeScannerFragment_recognition_area_one_d_line_style)){
            // Ordinal index into BarcodeAreaLineStyle.values(), chosen the same way as the camera
            // mode above.
            barcodeRecognitionSettings.getBarcodeScannerFragmentSettings().getCameraProcessingFragmentSettings().getRecognitionAreaSettings().setOneDAreaBarcodeLineStyle(BarcodeAreaLineStyle.values()[Integer.parseInt(Objects.requireNonNull(attributesArray.getString(R.styleable.BarcodeScannerFragment_recognition_area_one_d_line_style)))]);
        }
        if (attributesArray.hasValueOrEmpty(R.styleable.BarcodeScannerFragment_recognition_area_two_d_line_color)){
            barcodeRecognitionSettings.getBarcodeScannerFragmentSettings().getCameraProcessingFragmentSettings().getRecognitionAreaSettings().setTwoDLineColor(Color.parseColor(attributesArray.getString(R.styleable.BarcodeScannerFragment_recognition_area_two_d_line_color)));
        }
        if (attributesArray.hasValueOrEmpty(R.styleable.BarcodeScannerFragment_recognition_area_two_d_line_width)){
            barcodeRecognitionSettings.getBarcodeScannerFragmentSettings().getCameraProcessingFragmentSettings().getRecognitionAreaSettings().setTwoDLineWidth(Float.parseFloat(Objects.requireNonNull(attributesArray.getString(R.styleable.BarcodeScannerFragment_recognition_area_two_d_line_width))));
        }
        if (attributesArray.hasValueOrEmpty(R.styleable.BarcodeScannerFragment_recognition_area_two_d_line_corner_radius)){
            // The corner radius is kept as a float with no truncation.
            barcodeRecognitionSettings.getBarcodeScannerFragmentSettings().getCameraProcessingFragmentSettings().getRecognitionAreaSettings().setTwoDAreaCornerRadius(Float.parseFloat(Objects.requireNonNull(attributesArray.getString(R.styleable.BarcodeScannerFragment_recognition_area_two_d_line_corner_radius))));
        }
        if (attributesArray.hasValueOrEmpty(R.styleable.BarcodeScannerFragment_recognition_area_two_d_line_style)){
            barcodeRecognitionSettings.getBarcodeScannerFragmentSettings().getCameraProcessingFragmentSettings().getRecognitionAreaSettings().setTwoDAreaBarcodeLineStyle(BarcodeAreaLineStyle.values()[Integer.parseInt(Objects.requireNonNull(attributesArray.getString(R.styleable.BarcodeScannerFragment_recognition_area_two_d_line_style)))]);
        }
        if (attributesArray.hasValueOrEmpty(R.styleable.BarcodeScannerFragment_recognition_area_two_d_style)){
            // Ordinal index into AreaDrawMode.values(); for example "0" picks the first declared
            // mode.
            barcodeRecognitionSettings.getBarcodeScannerFragmentSettings().getCameraProcessingFragmentSettings().getRecognitionAreaSettings().setTwoDAreaStyle(AreaDrawMode.values()[Integer.parseInt(Objects.requireNonNull(attributesArray.getString(R.styleable.BarcodeScannerFragment_recognition_area_two_d_style)))]);
        }
        if (attributesArray.hasValueOrEmpty(R.styleable.BarcodeScannerFragment_frame_color)){
            barcodeRecognitionSettings.getBarcodeScannerFragmentSettings().getCameraProcessingFragmentSettings().getRecognitionAreaSettings().setFrameColor(Color.parseColor(attributesArray.getString(R.styleable.BarcodeScannerFragment_frame_color)));
        }
        if (attributesArray.hasValueOrEmpty(R.styleable.BarcodeScannerFragment_recognition_area_color)){
            barcodeRecognitionSettings.getBarcodeScannerFragmentSettings().getCameraProcessingFragmentSettings().getRecognitionAreaSettings().setRecognitionAreaColor(Color.parseColor(attributesArray.getString(R.styleable.BarcodeScannerFragment_recognition_area_color)));
        }



        // From here on, values go to the recognition-processing screen settings instead of the
        // camera-processing settings.
        if (attributesArray.hasValueOrEmpty(R.styleable.BarcodeScannerFragment_recognition_process_progress_bar_color)){
            barcodeRecognitionSettings.getBarcodeScannerFragmentSettings().getRecognitionProcessingFragmentSettings().setProgressBarColor(Color.parseColor(attributesArray.getString(R.styleable.BarcodeScannerFragment_recognition_process_progress_bar_color)));
        }
        if (attributesArray.hasValueOrEmpty(R.styleable.BarcodeScannerFragment_recognition_process_progress_bar_size)){
            float size = Float.parseFloat(Objects.requireNonNull(attributesArray.getString(R.styleable.BarcodeScannerFragment_recognition_process_progress_bar_size)));
            // Truncated to int like the other sizes; "32.5" is stored as 32.
            barcodeRecognitionSettings.getBarcodeScannerFragmentSettings().getRecognitionProcessingFragmentSettings().setRecognitionProgressBarSize((int) size);
        }
        if (attributesArray.hasValueOrEmpty(R.styleable.BarcodeScannerFragment_recognition_process_above_label_text)){
            barcodeRecognitionSettings.getBarcodeScannerFragmentSettings().getRecognitionProcessingFragmentSettings().setRecognitionProcessAboveLabelText(attributesArray.getString(R.styleable.BarcodeScannerFragment_recognition_process_above_label_text));
        }
        if (attributesArray.hasValueOrEmpty(R.styleable.BarcodeScannerFragment_recognition_process_above_label_text_color)){
            barcodeRecognitionSettings.getBarcodeScannerFragmentSettings().getRecognitionProcessingFragmentSettings().setRecognitionProcessAboveLabelTextColor(Color.parseColor(attributesArray.getString(R.styleable.BarcodeScannerFragment_recognition_process_above_label_text_color)));
        }
        if (attributesArray.hasValueOrEmpty(R.styleable.BarcodeScannerFragment_recognition_process_above_label_text_size)){
            float size = Float.parseFloat(Objects.requireNonNull(attributesArray.getString(R.styleable.BarcodeScannerFragment_recognition_process_above_label_text_size)));
            barcodeRecognitionSettings.getBarcodeScannerFragmentSettings().getRecognitionProcessingFragmentSettings().setRecognitionProcessAboveLabelTextSize((int) size);
        }
        if (attributesArray.hasValueOrEmpty(R.styleable.BarcodeScannerFragment_recognition_process_cancel_button_text)){
            barcodeRecognitionSettings.getBarcodeScannerFragmentSettings().getRecognitionProcessingFragmentSettings().setRecognitionCancelButtonText(attributesArray.getString(R.styleable.BarcodeScannerFragment_recognition_process_cancel_button_text));
        }
        if (attributesArray.hasValueOrEmpty(R.styleable.BarcodeScannerFragment_recognition_process_cancel_button_text_color)){
            barcodeRecognitionSettings.getBarcodeScannerFragmentSettings().getRecognitionProcessingFragmentSettings().setRecognitionCancelButtonTextColor(Color.parseColor(attributesArray.getString(R.styleable.BarcodeScannerFragment_recognition_process_cancel_button_text_color)));
        }
        if (attributesArray.hasValueOrEmpty(R.styleable.BarcodeScannerFragment_recognition_process_cancel_button_text_size)){
            float size = Float.parseFloat(Objects.requireNonNull(attributesArray.getString(R.styleable.BarcodeScannerFragment_recognition_process_cancel_button_text_size)));
            // Unlike the other sizes, this text size is passed on as a float without truncation.
            barcodeRecognitionSettings.getBarcodeScannerFragmentSettings().getRecognitionProcessingFragmentSettings().setRecognitionCancelButtonTextSize(size);
        }
        if (attributesArray.hasValueOrEmpty(R.styleable.BarcodeScannerFragment_recognition_cancel_button_right_offset)){
            float offset = Float.parseFloat(Objects.requireNonNull(attributesArray.getString(R.styleable.BarcodeScannerFragment_recognition_cancel_button_right_offset)));
            // The offset is truncated to int; "12.8" becomes 12.
            barcodeRecognitionSettings.getBarcodeScannerFragmentSettings().getRecognitionProcessingFragmentSettings().setRecognitionCancelButtonRightOffset((int)offset);
        }
        if (attributesArray.hasValueOrEmpty(R.styleable.BarcodeScannerFragment_recognition_process_cancel_button_visible)){
            // Visibility follows the same parseBoolean rule: only "true", in any case, makes the
            // button visible.
            barcodeRecognitionSettings.getBarcodeScannerFragmentSettings().getRecognitionProcessingFragmentSettings().setRecognitionCancelButtonVisibility(Boolean.parseBoolean(attributesArray.getString(R.styleable.BarcodeScannerFragment_recognition_process_cancel_button_visible)));
        }
    }
}
