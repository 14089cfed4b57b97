package com.aspose.barcode.component.barcodescanner;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.aspose.barcode.internal.scanner.BackgroundProvider;
import com.aspose.barcode.internal.scanner.ProcessCallback;

/**
 * This class contains RecognitionProcessingFragment parameters.
 */
public class RecognitionProcessingFragmentSettings implements Parcelable {
    /** @nodoc  */
    public static final Creator<RecognitionProcessingFragmentSettings> CREATOR = new Creator<RecognitionProcessingFragmentSettings>() {
        // Required by Parcelable so the platform can rebuild these settings from a Parcel; it
        // delegates to the Parcel constructor.
        @Override
        public RecognitionProcessingFragmentSettings createFromParcel(Parcel in) {
            return new RecognitionProcessingFragmentSettings(in);
        }

        @Override
        public RecognitionProcessingFragmentSettings[] newArray(int size) {
            return new RecognitionProcessingFragmentSettings[size];
        }
    };

    /**
     * The default background shows the camera photo, which BarcodeCameraFragment hands over each
     * time it processes a frame.
     */
    public BackgroundProvider backgroundDuringRecognitionProcess =
            new RecognitionProcessFragmentCameraPhotoBackground();
    /**
     * Colors are packed ARGB ints. A "#RRGGBB" string parses as fully opaque, so this default is
     * 0xFFF5555F.
     */
    public int progressBarColor = Color.parseColor("#F5555F");
    public int recognitionProcessAboveLabelTextColor = Color.parseColor("#FFAA00");
    public int recognitionCancelButtonTextColor = Color.parseColor("#FFAA00");
    public float recognitionCancelButtonTextSize = 20;

    public boolean recognitionCancelButtonVisibility = true;

    /**
     * Not written to the Parcel, so a restored instance starts with no listener.
     */
    public ProcessCallback listener;

    /**
     * Applied to both width and height, in px.
     */
    public int progressBarSize = 600;
    public int recognitionCancelButtonRightOffset = 50;


    public int recognitionProcessAboveLabelTextSize = 20;
    public boolean recognitionProcessAboveLabelTextVisible = true;
    public String recognitionProcessAboveLabelText = "Recognition in progress...";

    public String recognitionCancelButtonText = "Cancel";

    /**
     * Creates a RecognitionProcessingFragmentSettings instance.
     */
    public RecognitionProcessingFragmentSettings() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or moving a
     * field in only one of the two methods shifts every later value.
     */
    public RecognitionProcessingFragmentSettings(Parcel in) {
        // The class loader lets the concrete BackgroundProvider subclass be found when
        // unparceling.
        backgroundDuringRecognitionProcess = in.readParcelable(BackgroundProvider.class.getClassLoader());
        progressBarColor = in.readInt();
        recognitionProcessAboveLabelTextColor = in.readInt();
        recognitionCancelButtonTextColor = in.readInt();
        recognitionCancelButtonTextSize = in.readFloat();
        progressBarSize = in.readInt();
        recognitionCancelButtonRightOffset = in.readInt();
        recognitionProcessAboveLabelTextSize = in.readInt();
        recognitionProcessAboveLabelText = in.readString();
        recognitionCancelButtonText = in.readString();
        // Stored as 1 or 0; any other int reads back as false.
        recognitionCancelButtonVisibility = in.readInt() == 1;
        recognitionProcessAboveLabelTextVisible = in.readInt() == 1;
    }

    /**
     * The appearance setters call this after storing the new value, so the listener sees the
     * updated settings. Does nothing while no listener is set.
     */
    public final void notifyListener() {
        if (listener != null) {
            listener.onComplete();
        }
    }

    /** @nodoc  */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the format the Parcel constructor reads back.
        dest.writeParcelable(backgroundDuringRecognitionProcess, flags);
        dest.writeInt(progressBarColor);
        dest.writeInt(recognitionProcessAboveLabelTextColor);
        dest.writeInt(recognitionCancelButtonTextColor);
        dest.writeFloat(recognitionCancelButtonTextSize);
        dest.writeInt(progressBarSize);
        dest.writeInt(recognitionCancelButtonRightOffset);
        dest.writeInt(recognitionProcessAboveLabelTextSize);
        dest.writeString(recognitionProcessAboveLabelText);
        dest.writeString(recognitionCancelButtonText);
        dest.writeInt(recognitionCancelButtonVisibility ? 1 : 0);
        dest.writeInt(recognitionProcessAboveLabelTextVisible ? 1 : 0);
    }

    /** @nodoc  */
    @Override
    public int describeContents() {
        // 0 means no file descriptors are among the written contents.
        return 0;
    }

    /**
     * Gets progress bar color. Default: #F5555F.
     */
    public int getProgressBarColor() {
        return progressBarColor;
    }

    /**
     * Sets progress bar color. Default: #F5555F.
     */
    public void setProgressBarColor(int progressBarColor) {
        this.progressBarColor = progressBarColor;
        notifyListener();
    }

    /** @nodoc  */
    public int getProgressBarSize() {
        return progressBarSize;
    }

    /**
     * Sets progress bar size in px. Default: 600.
     *
     * @param progressBarSize Height and width in px.
     */
    public void setRecognitionProgressBarSize(int progressBarSize) {
        this.progressBarSize = progressBarSize;
        notifyListener();
    }

    /**
     * Is progress text above label visible.
     */
    public boolean getRecognitionProcessAboveLabelTextVisible() {
        return recognitionProcessAboveLabelTextVisible;
    }

    /**
     * Sets progress text above label visibility. Default: true.
     */
    public void setRecognitionProcessAboveLabelTextVisible(boolean recognitionProcessAboveLabelTextVisible) {
        this.recognitionProcessAboveLabelTextVisible = recognitionProcessAboveLabelTextVisible;
        notifyListener();
    }

    /**
     * Gets progress text above label color. Default: [fa0].
     */
    public int getRecognitionProcessAboveLabelTextColor() {
        return recognitionProcessAboveLabelTextColor;
    }

    /**
     * Sets progress text above label color. Default: [fa0].
     */
    public void setRecognitionProcessAboveLabelTextColor(int recognitionProcessAboveLabelTextColor) {
        this.recognitionProcessAboveLabelTextColor = recognitionProcessAboveLabelTextColor;
        notifyListener();
    }

    /**
     * Gets progress text above label size. Default: 20.
     */
    public float getRecognitionProcessAboveLabelTextSize() {
        // The int field widens to float here, while the setter takes an int.
        return recognitionProcessAboveLabelTextSize;
    }

    /**
     * Sets progress text above label size. Default: 20.
     */
    public void setRecognitionProcessAboveLabelTextSize(int recognitionAboveLabelTextSize) {
        this.recognitionProcessAboveLabelTextSize = recognitionAboveLabelTextSize;
        notifyListener();
    }

    /**
     * Gets progress text above label. Default: “Recognition in progress...”.
     */
    public String getRecognitionProcessAboveLabelText() {
        return recognitionProcessAboveLabelText;
    }

    /**
     * Sets progress text above label. Default: “Recognition in progress...”.
     */
    public void setRecognitionProcessAboveLabelText(String recognitionProcessAboveLabelText) {
        this.recognitionProcessAboveLabelText = recognitionProcessAboveLabelText;
        notifyListener();
    }

    /**
     * Gets cancel button text color. Default: [fa0].
     *
     * @return Color of the text.
     */
    public int getRecognitionCancelButtonTextColor() {
        return recognitionCancelButtonTextColor;
    }

    /**
     * Sets cancel button text color. Default: [fa0].
     */
    public void setRecognitionCancelButtonTextColor(int recognitionCancelButtonTextColor) {
        this.recognitionCancelButtonTextColor = recognitionCancelButtonTextColor;
        notifyListener();
    }

    /**
     * Gets cancel button text size.
     *
     * @return Size of the text in pixels.
     */
    public float getRecognitionCancelButtonTextSize() {
        return recognitionCancelButtonTextSize;
    }

    /**
     * Sets cancel button text size.
     *
     * @param recognitionCancelButtonTextSize Size of text in pixels.
     */
    public void setRecognitionCancelButtonTextSize(float recognitionCancelButtonTextSize) {
        this.recognitionCancelButtonTextSize = recognitionCancelButtonTextSize;
        notifyListener();
    }

    /**
     * Gets cancel button visibility.
     */
    public boolean getRecognitionCancelButtonVisibility() {
        return recognitionCancelButtonVisibility;
    }

    /**
     * Sets cancel button visibility. Default: true.
     */
    public void setRecognitionCancelButtonVisibility(boolean recognitionCancelButtonVisible) {
        this.recognitionCancelButtonVisibility = recognitionCancelButtonVisible;
        notifyListener();
    }

    /**
     * Gets cancel button right offset. Default: 50.
     *
     * @return Offset items right shift in px.
     */
    public int getRecognitionCancelButtonRightOffset() {
        return recognitionCancelButtonRightOffset;
    }

    /**
     * Sets cancel button right offset. Default: 50.
     *
     * @param recognitionCancelButtonRightOffset Offset items right shift in px.
     */
    public void setRecognitionCancelButtonRightOffset(int recognitionCancelButtonRightOffset) {
        this.recognitionCancelButtonRightOffset = recognitionCancelButtonRightOffset;
        notifyListener();
    }

    /**
     * Gets Cancel button text. Default: “Cancel”.
     */
    public String getRecognitionCancelButtonText() {
        return recognitionCancelButtonText;
    }

    /**
     * Sets Cancel button text.
     *
     * @param recognitionCancelButtonText Default: “Cancel”.
     */
    public void setRecognitionCancelButtonText(String recognitionCancelButtonText) {
        this.recognitionCancelButtonText = recognitionCancelButtonText;
        notifyListener();
    }

    /**
     * Gets background drawable during recognition process. Default: photo taken by camera.
     */
    public BackgroundProvider getBackgroundDuringRecognitionProcess() {
        return backgroundDuringRecognitionProcess;
    }

    /**
     * Sets your BackgroundProvider to display during recognition process.
     */
    public void setBackgroundImageDuringRecognitionProcess(BackgroundProvider backgroundProvider) {
        backgroundDuringRecognitionProcess = backgroundProvider;
    }

    public void setListener(ProcessCallback listener) {
        this.listener = listener;
    }

    /**
     * Populate current settings with some settings from existing RecognitionProcessingFragmentSettings
     */
    public void importSettings(RecognitionProcessingFragmentSettings recognitionProcessingFragmentSettings) {
        // Copies only the background provider, and only its reference, so both settings objects
        // share one provider afterwards. A null argument throws NullPointerException.
        this.backgroundDuringRecognitionProcess = recognitionProcessingFragmentSettings.backgroundDuringRecognitionProcess;
    }
}
