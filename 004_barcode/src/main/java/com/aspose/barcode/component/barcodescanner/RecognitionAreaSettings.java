package com.aspose.barcode.component.barcodescanner;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.aspose.barcode.component.barcodescanner.recognitionareaview.BarcodeAreaLineStyle;
import com.aspose.barcode.internal.overlay2.AreaDrawMode;
import com.aspose.barcode.internal.scanner.ProcessCallback;

/**
 * Represents settings of the area to be used for recognition.
 */
public class RecognitionAreaSettings implements Parcelable {

    public boolean recognizeOnlyInRecognitionArea = false;
    public float twoDLineWidth = 10;
    public float oneDLineWidth = 10;
    public int oneDLineColor = 0;
    public int twoDLineColor = 0;
    public BarcodeAreaLineStyle oneDAreaBarcodeLineStyle = BarcodeAreaLineStyle.DASH;
    public BarcodeAreaLineStyle twoDAreaBarcodeLineStyle = BarcodeAreaLineStyle.LINE;
    public AreaDrawMode twoDAreaStyle = AreaDrawMode.CORNERS;
    public float twoDAreaCornerRadius = 0;
    /**
     * Fractions of screen size, not pixels: 0.1 on a 2000 px tall screen is 200 px.
     */
    public float topOffset = (float) 0.1; // vertical offset from top of the screen in percentage
    public float maxAreaWidth = (float) 0.8; //  width of the scan area in percentage
    public float maxAreaHeight = (float) 0.8; //  height of the scan area in percentage
    /**
     * Width divided by height; 1.2 means an area 600 wide is 500 tall.
     */
    public float widthHeightAreaRatio = (float) 1.2;
    /**
     * Half-transparent grey: alpha 125 of 255 on red, green and blue 125.
     */
    public int frameColor = Color.argb(125, 125, 125, 125);
    public int recognitionAreaColor = 0;
    /**
     * Not parcelled, so it is lost across a Parcel round trip.
     */
    public ProcessCallback changeListener;

    /**
     * Default settings for 2D barcode.
     */
    public static final RecognitionAreaSettings DEFAULT_2D_RECOGNITION_AREA_SETTINGS;

    /**
     * Default settings for 1D barcode.
     */
    public static final RecognitionAreaSettings DEFAULT_1D_RECOGNITION_AREA_SETTINGS;

    static {

        // Both defaults are built before any listener exists, so the setter calls below notify
        // nobody.
        DEFAULT_2D_RECOGNITION_AREA_SETTINGS = new RecognitionAreaSettings();
        DEFAULT_1D_RECOGNITION_AREA_SETTINGS = new RecognitionAreaSettings();
        // Shared static instances; mutating one changes the default for every later user.

        DEFAULT_2D_RECOGNITION_AREA_SETTINGS.setTwoDLineWidth(10);
        DEFAULT_2D_RECOGNITION_AREA_SETTINGS.setTwoDAreaBarcodeLineStyle(BarcodeAreaLineStyle.LINE);
        // The 2D default differs from a plain instance only in drawing mode LINE instead of
        // CORNERS; the other values already match the field defaults.
        DEFAULT_2D_RECOGNITION_AREA_SETTINGS.setTwoDAreaStyle(AreaDrawMode.LINE);

        // Repeats the field defaults, so the 1D default equals a freshly constructed instance.
        DEFAULT_1D_RECOGNITION_AREA_SETTINGS.setOneDLineWidth(10);
        DEFAULT_1D_RECOGNITION_AREA_SETTINGS.setOneDAreaBarcodeLineStyle(BarcodeAreaLineStyle.DASH);
    }

    /**
     * Creates new instance of the RecognitionAreaSettings.
     */
    public RecognitionAreaSettings(){

    }

    /**
     * Reads fields in the exact order writeToParcel writes them; enums travel by name and valueOf
     * throws on an unknown or null name.
     */
    public RecognitionAreaSettings(Parcel parcel) {
        recognizeOnlyInRecognitionArea = parcel.readByte() != 0;
        twoDLineWidth = parcel.readFloat();
        oneDLineWidth = parcel.readFloat();
        oneDLineColor = parcel.readInt();
        twoDLineColor = parcel.readInt();
        topOffset = parcel.readFloat();
        maxAreaWidth = parcel.readFloat();
        maxAreaHeight = parcel.readFloat();
        widthHeightAreaRatio = parcel.readFloat();
        oneDAreaBarcodeLineStyle = BarcodeAreaLineStyle.valueOf(parcel.readString());
        twoDAreaBarcodeLineStyle = BarcodeAreaLineStyle.valueOf(parcel.readString());
        twoDAreaCornerRadius = parcel.readFloat();
        twoDAreaStyle = AreaDrawMode.valueOf(parcel.readString());
        frameColor = parcel.readInt();
        recognitionAreaColor = parcel.readInt();
    }

    /**
     * Gets whether recognition will be done only in the area.
     */
    public boolean isRecognizeOnlyInRecognitionArea() {
        return recognizeOnlyInRecognitionArea;
    }

    /**
     * Sets whether recognition to be performed only in the defined area.
     * @param enable True value enables recognition in the defined area, False - otherwise.
     */
    public void setRecognizeOnlyInRecognitionArea(boolean enable) {
        recognizeOnlyInRecognitionArea = enable;
        notifyChanged();
    }

    /**
     * Gets the vertical offset between the Top of the screen and the center of recognition area.
     */
    public float getTopOffset() {
        return topOffset;
    }

    /**
     * Sets the vertical offset between the Top of the screen and the center of recognition area in parts of 1,
     * e.g. 0.1 is 10 percents of screen height.
     *
     * @param topOffset Specifies offset (in range 0-1)
     */
    public void setTopOffset(float topOffset) {
        this.topOffset = topOffset;
        notifyChanged();
    }

    /**
     * Gets the maximum width of recognition area.
     */
    public float getMaxAreaWidth() {
        return maxAreaWidth;
    }

    /**
     * Sets the maximum width of recognition area in parts of 1, e.g. 0.8 is 80 percents of screen width.
     *
     * @param width Sets the maximum width
     */
    public void setMaxAreaWidth(float width) {
        this.maxAreaWidth = width;
        notifyChanged();
    }

    /**
     * Gets the maximum height of recognition area.
     */
    public float getMaxAreaHeight() {
        return maxAreaHeight;
    }

    /**
     * Sets maximum height of recognition area.
     */
    public void setMaxAreaHeight(float height) {
        this.maxAreaHeight = height;
        notifyChanged();
    }

    /**
     * Gets the ratio: width/height
     */
    public float getWidthHeightAreaRatio() {
        return widthHeightAreaRatio;
    }

    /**
     * Sets the ratio: width/height
     */
    public void setWidthHeightAreaRatio(float ratio) {
        this.widthHeightAreaRatio = ratio;
        notifyChanged();
    }

    /**
     * Gets 1D barcode recognition area's line color.
     */
    public int getOneDLineColor() {
        return oneDLineColor;
    }

    /**
     * Sets 1D barcode recognition area's line color.
     */
    public void setOneDLineColor(int oneDLineColor) {
        this.oneDLineColor = oneDLineColor;
        notifyChanged();;
    }

    /**
     * Gets 2D barcode recognition area's line color.
     */
    public int getTwoDLineColor() {
        return twoDLineColor;
    }

    /**
     * Sets 2D barcode recognition area's line color.
     */
    public void setTwoDLineColor(int twoDLineColor) {
        this.twoDLineColor = twoDLineColor;
        notifyChanged();;
    }

    /**
     * Gets 1D barcode recognition area's line style.
     */
    public BarcodeAreaLineStyle getOneDAreaBarcodeLineStyle() {
        return oneDAreaBarcodeLineStyle;
    }

    /**
     * Sets 1D barcode recognition area's line style.
     */
    public void setOneDAreaBarcodeLineStyle(BarcodeAreaLineStyle oneDAreaBarcodeLineStyle) {
        this.oneDAreaBarcodeLineStyle = oneDAreaBarcodeLineStyle;
        notifyChanged();;
    }

    /**
     * Gets 2D barcode recognition area's line style.
     */
    public BarcodeAreaLineStyle getTwoDAreaBarcodeLineStyle() {
        return twoDAreaBarcodeLineStyle;
    }

    /**
     * Sets 2D barcode recognition area's line style.
     */
    public void setTwoDAreaBarcodeLineStyle(BarcodeAreaLineStyle twoDAreaBarcodeLineStyle) {
        this.twoDAreaBarcodeLineStyle = twoDAreaBarcodeLineStyle;
        notifyChanged();;
    }

    /**
     * Gets 2D recognition area drawing style.
     */
    public AreaDrawMode getTwoDAreaStyle() {
        return twoDAreaStyle;
    }

    /**
     * Sets 2D recognition area drawing style.
     */
    public void setTwoDAreaStyle(AreaDrawMode twoDAreaStyle) {
        this.twoDAreaStyle = twoDAreaStyle;
        notifyChanged();;
    }

    /**
     * Gets the radius of the recognition area corners.
     */
    public float getTwoDAreaCornerRadius() {
        return twoDAreaCornerRadius;
    }

    /**
     * Sets the radius of the recognition area corners.
     */
    public void setTwoDAreaCornerRadius(float twoDAreaCornerRadius) {
        this.twoDAreaCornerRadius = twoDAreaCornerRadius;
        notifyChanged();;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Order must mirror the Parcel constructor field for field.
        parcel.writeByte((byte) (recognizeOnlyInRecognitionArea ? 1 : 0));
        parcel.writeFloat(twoDLineWidth);
        parcel.writeFloat(oneDLineWidth);
        parcel.writeInt(oneDLineColor);
        parcel.writeInt(twoDLineColor);
        parcel.writeFloat(topOffset);
        parcel.writeFloat(maxAreaWidth);
        parcel.writeFloat(maxAreaHeight);
        parcel.writeFloat(widthHeightAreaRatio);
        parcel.writeString(oneDAreaBarcodeLineStyle.name());
        parcel.writeString(twoDAreaBarcodeLineStyle.name());
        parcel.writeFloat(twoDAreaCornerRadius);
        parcel.writeString(twoDAreaStyle.name());
        parcel.writeInt(frameColor);
        parcel.writeInt(recognitionAreaColor);
    }

    public static final Parcelable.Creator<RecognitionAreaSettings> CREATOR =
            new Parcelable.Creator<RecognitionAreaSettings>() {
                public RecognitionAreaSettings createFromParcel(Parcel parcel) {
                    return new RecognitionAreaSettings(parcel);
                }

                public RecognitionAreaSettings[] newArray(int size) {
                    return new RecognitionAreaSettings[size];
                }
            };

    /**
     * Gets the 2D recognition area's line width.
     */
    public float getTwoDLineWidth() {
        return twoDLineWidth;
    }

    /**
     * Sets the 2D recognition area's line width.
     *
     * @param twoDLineWidth Line width.
     */
    public void setTwoDLineWidth(float twoDLineWidth) {
        this.twoDLineWidth = twoDLineWidth;
        notifyChanged();;
    }

    /**
     * Gets the 1D recognition area's line width.
     */
    public float getOneDLineWidth() {
        return oneDLineWidth;
    }

    /**
     * Sets the 1D recognition area's line width
     *
     * @param oneDLineWidth width for 1d barcode.
     */
    public void setOneDLineWidth(float oneDLineWidth) {
        this.oneDLineWidth = oneDLineWidth;
        notifyChanged();
    }

    /**
     * Gets the frame color.
     */
    public int getFrameColor() {
        return frameColor;
    }

    /**
     * Sets frame color.
     *
     * @param frameColor Frame Color settings.
     */
    public void setFrameColor(int frameColor) {
        this.frameColor = frameColor;
        notifyChanged();
    }

    /**
     * Gets recognition area background color.
     */
    public int getRecognitionAreaColor() {
        return recognitionAreaColor;
    }

    /**
     * Sets recognition area background color.
     *
     * @param recognitionAreaColor recognition area background color.
     */
    public void setRecognitionAreaColor(int recognitionAreaColor) {
        this.recognitionAreaColor = recognitionAreaColor;
        notifyChanged();
    }

    public void setChangeListener(ProcessCallback changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * Copies only the recognize-only-in-area flag; all geometry, colours and styles stay
     * unchanged, and no listener is notified.
     */
    public void copyFrom(RecognitionAreaSettings recognitionAreaSettings) {
        recognizeOnlyInRecognitionArea = recognitionAreaSettings.recognizeOnlyInRecognitionArea;
    }

    /**
     * A null listener is allowed and makes this a no-op.
     */
    public final void notifyChanged() {
        if(changeListener != null){
            changeListener.onComplete();
        }
    }
}
