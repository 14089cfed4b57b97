package com.aspose.barcode.component.barcodescanner;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Size;

import androidx.annotation.NonNull;

import com.aspose.barcode.internal.scanner.ProcessCallback;

/**
 * Describes settings for camera barcode recognition process.
 */
public class CameraProcessingFragmentSettings implements Parcelable {

    public CameraMode cameraProcessingMode = CameraMode.SNAPSHOT;
    public String recognitionButtonContentDescriptionText = "Recognize";
    public int recognizeButtonSize = 100;
    public String preferencesButtonContentDescriptionText = "Preferences";
    public int scannerPreferencesButtonSize = 100;
    public RecognitionAreaSettings recognitionAreaSettings;
    public boolean flashEnabled = false;
    public Size cameraResolution;
    public ProcessCallback settingsListener;

    /**
     * Creates settings with default recognition area settings.
     */
    public CameraProcessingFragmentSettings() {
        recognitionAreaSettings = new RecognitionAreaSettings();
    }

    /**
     * Rebuilds settings in exactly the order writeToParcel writes them; the two methods must
     * change together. settingsListener is never restored, so a parcelled copy notifies nobody
     * until a listener is set again.
     */
    public CameraProcessingFragmentSettings(Parcel parcel) {
        recognitionAreaSettings = parcel.readParcelable(RecognitionAreaSettings.class.getClassLoader());
        flashEnabled = parcel.readByte() != 0;
        // A presence flag precedes the resolution, which stays null when none was set.
        if (parcel.readInt() != 0) {
            cameraResolution = parcel.readSize();
        }
        scannerPreferencesButtonSize = parcel.readInt();
        recognizeButtonSize = parcel.readInt();
        recognitionButtonContentDescriptionText = parcel.readString();
        preferencesButtonContentDescriptionText = parcel.readString();
        // Enum is sent by name, so renaming a CameraMode constant makes valueOf throw on data
        // written before the rename.
        cameraProcessingMode = CameraMode.valueOf(parcel.readString());
    }

    /**
     * Gets the scanning settings.
     */
    public CameraMode getCameraProcessingMode() {
        return cameraProcessingMode;
    }

    /**
     * Sets scanning settings.
     *
     * @param mode - Sets the mode barcodes recognition.
     */
    public void setCameraProcessingMode(CameraMode mode) {
        this.cameraProcessingMode = mode;
        // Every setter that changes a value fires the listener, except setRecognitionAreaSettings
        // and setCameraResolution, which do not.
        notifyChanged();;
    }

    /**
     * Gets the content description for the recognize image button.
     */
    public String getRecognitionButtonContentDescriptionText() {
        return recognitionButtonContentDescriptionText;
    }

    /**
     * Sets the content description for the recognize image button.
     *
     * @param recognitionButtonContentDescriptionText Label for recognition button
     */
    public void setRecognitionButtonContentDescriptionText(String recognitionButtonContentDescriptionText) {
        this.recognitionButtonContentDescriptionText = recognitionButtonContentDescriptionText;
        notifyChanged();;
    }

    /**
     * Gets the size of the recognition button image.
     */
    public int getRecognizeButtonSize() {
        return recognizeButtonSize;
    }

    /**
     * Sets the size of the recognition button image.
     *
     * @param recognizeImageButtonSize Sets the size of the recognition button image.
     */
    public void setRecognizeButtonSize(int recognizeImageButtonSize) {
        this.recognizeButtonSize = recognizeImageButtonSize;
        notifyChanged();;
    }

    /**
     * Gets the content description for the preferences image button.
     */
    public String getPreferencesButtonContentDescriptionText() {
        return preferencesButtonContentDescriptionText;
    }

    /**
     * Sets content description text for preferences image button.
     *
     * @param preferencesButtonContentDescriptionText - Sets description of the preferences button.
     */
    public void setPreferencesButtonContentDescriptionText(String preferencesButtonContentDescriptionText) {
        this.preferencesButtonContentDescriptionText = preferencesButtonContentDescriptionText;
        notifyChanged();;
    }

    /**
     * Gets the size of the preferences button image.
     */
    public int getScannerPreferencesButtonSize() {
        return scannerPreferencesButtonSize;
    }

    /**
     * Sets the size of the preferences button image.
     */
    public void setScannerPreferencesButtonSize(int scannerPreferencesButtonSize) {
        this.scannerPreferencesButtonSize = scannerPreferencesButtonSize;
        notifyChanged();;
    }

    /**
     * Gets recognition settings for recognition behavior adjusting.
     */
    public RecognitionAreaSettings getRecognitionAreaSettings() {
        return recognitionAreaSettings;
    }

    /**
     * Sets recognition settings for recognition behavior adjusting.
     *
     * @param recognitionAreaSettings Recognition area settings.
     */
    public void setRecognitionAreaSettings(RecognitionAreaSettings recognitionAreaSettings) {
        // The new area settings do not receive the current settingsListener; call
        // setSettingsListener again if it should also report area changes.
        this.recognitionAreaSettings = recognitionAreaSettings;
    }

    /**
     * Gets the flash status.
     */
    public boolean isFlashEnabled() {
        return flashEnabled;
    }

    /**
     * Switches on/off the flash.
     */
    public void setFlashEnabled(boolean flashEnabled) {
        this.flashEnabled = flashEnabled;
        notifyChanged();;
    }

    /**
     * Gets camera resolution.
     */
    public Size getCameraResolution() {
        return cameraResolution;
    }

    /**
     * Sets the Camera Resolution.
     *
     * @param cameraResolution Resolution for camera.
     */
    public void setCameraResolution(Size cameraResolution) {
        this.cameraResolution = cameraResolution;
    }

    /**
     * Sets Camera Processing Fragment Settings listener
     *
     * @param settingsListener Fragment settings provide settings changes.
     */
    public void setSettingsListener(ProcessCallback settingsListener) {
        this.settingsListener = settingsListener;
        // Shares one listener with the nested area settings, so changing either object reports
        // through the same onComplete.
        recognitionAreaSettings.setChangeListener(settingsListener);
    }

    /**
     * Copy settings from another instance.
     *
     * @param settings set from.
     */
    public void copySettingsFrom(CameraProcessingFragmentSettings settings) {
        recognitionAreaSettings.copyFrom(settings.recognitionAreaSettings);
        this.flashEnabled = settings.flashEnabled;
        // The Size reference is shared with the source, not cloned.
        this.cameraResolution = settings.cameraResolution;
        this.cameraProcessingMode = settings.cameraProcessingMode;
        this.recognizeButtonSize = settings.recognizeButtonSize;
        this.scannerPreferencesButtonSize = settings.scannerPreferencesButtonSize;
        this.recognitionButtonContentDescriptionText = settings.recognitionButtonContentDescriptionText;
        this.preferencesButtonContentDescriptionText = settings.preferencesButtonContentDescriptionText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        // Field order here defines the wire format read by the Parcel constructor.
        parcel.writeParcelable(recognitionAreaSettings, i);
        parcel.writeByte((byte) (flashEnabled ? 1 : 0));
        parcel.writeInt(cameraResolution != null ? 1 : 0);
        if (cameraResolution != null) {
            parcel.writeSize(cameraResolution);
        }
        parcel.writeInt(scannerPreferencesButtonSize);
        parcel.writeInt(recognizeButtonSize);
        parcel.writeString(recognitionButtonContentDescriptionText);
        parcel.writeString(preferencesButtonContentDescriptionText);
        parcel.writeString(cameraProcessingMode.name());
    }

    public static final Parcelable.Creator<CameraProcessingFragmentSettings> CREATOR =
            new Parcelable.Creator<CameraProcessingFragmentSettings>() {
                public CameraProcessingFragmentSettings createFromParcel(Parcel parcel) {
                    return new CameraProcessingFragmentSettings(parcel);
                }

                public CameraProcessingFragmentSettings[] newArray(int size) {
                    return new CameraProcessingFragmentSettings[size];
                }
            };

    /**
     * A null listener is allowed and makes this a no-op.
     */
    public final void notifyChanged() {
        if(settingsListener != null){
            settingsListener.onComplete();
        }
    }
}
