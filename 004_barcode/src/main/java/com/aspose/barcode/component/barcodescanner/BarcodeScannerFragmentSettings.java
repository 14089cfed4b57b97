/*
 * Groups the settings for the two scanner screens, camera processing and recognition processing,
 * and carries them across a Parcel. setListener fans a single ProcessCallback out to both child
 * settings objects. notifyListener calls that callback's onComplete. Only the two child settings
 * are written to the parcel, not the listener, so an instance rebuilt from a Parcel has a null
 * listener until setListener is called again.
 */
package com.aspose.barcode.component.barcodescanner;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.aspose.barcode.internal.scanner.ProcessCallback;

/**
 * Base settings class. Stores elements corresponding to each of the barcode scanner module screens settings
 */
public class BarcodeScannerFragmentSettings implements Parcelable {

    public CameraProcessingFragmentSettings cameraProcessingSettings;

    public RecognitionProcessingFragmentSettings recognitionProcessingSettings;

    /**
     * Kept only in memory; writeToParcel does not write it.
     */
    public ProcessCallback listener;

    public BarcodeScannerFragmentSettings() {
        cameraProcessingSettings = new CameraProcessingFragmentSettings();
        recognitionProcessingSettings = new RecognitionProcessingFragmentSettings();
    }

    /**
     * The read order must match writeToParcel: camera settings first, then recognition settings.
     * Each type's class loader is passed so the nested Parcelable class can be resolved.
     */
    public BarcodeScannerFragmentSettings(Parcel in) {
        cameraProcessingSettings = in.readParcelable(CameraProcessingFragmentSettings.class.getClassLoader());
        recognitionProcessingSettings = in.readParcelable(RecognitionProcessingFragmentSettings.class.getClassLoader());
    }

    public static final Creator<BarcodeScannerFragmentSettings> CREATOR = new Creator<BarcodeScannerFragmentSettings>() {
        @Override
        public BarcodeScannerFragmentSettings createFromParcel(Parcel in) {
            return new BarcodeScannerFragmentSettings(in);
        }

        @Override
        public BarcodeScannerFragmentSettings[] newArray(int size) {
            return new BarcodeScannerFragmentSettings[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeParcelable(cameraProcessingSettings, flags);
        dest.writeParcelable(recognitionProcessingSettings, flags);
    }

    /**
     * Returns settings related to barcode scanning progress
     */
    public CameraProcessingFragmentSettings getCameraProcessingFragmentSettings() {
        return cameraProcessingSettings;
    }

    /**
     * Returns settings related to barcode recognition processing progress
     */
    public RecognitionProcessingFragmentSettings getRecognitionProcessingFragmentSettings() {
        return recognitionProcessingSettings;
    }

    /**
     * Sets the listener to use for callback notifications
     */
    public void setListener(ProcessCallback listener) {
        this.listener = listener;
        // The null checks allow this call after a parcel restore that produced null children; a
        // missing child simply gets no listener.
        if (null!=cameraProcessingSettings)
        cameraProcessingSettings.setSettingsListener(listener);
        if (null!=recognitionProcessingSettings)
        recognitionProcessingSettings.setListener(this.listener);
    }

    /**
     * Copies provided settings to  current
     * @param  barcodeScannerFragmentSettings <b>BarcodeScannerFragmentSettings</b> to copy
     */
    public void applySettings(BarcodeScannerFragmentSettings barcodeScannerFragmentSettings){
        // Copies into the existing child objects instead of replacing the references, so code
        // already holding these children keeps the same instances. The argument must be non-null,
        // as must both of its children.
        cameraProcessingSettings.copySettingsFrom(barcodeScannerFragmentSettings.getCameraProcessingFragmentSettings());
        recognitionProcessingSettings.importSettings(barcodeScannerFragmentSettings.getRecognitionProcessingFragmentSettings());
    }


    /**
     * Does nothing when no listener has been set.
     */
    public final void notifyListener() {
        if (null != listener)
            listener.onComplete();
    }
}
