package com.aspose.barcode.glbarcodecomponent;

import com.aspose.barcode.barcoderecognition.BarCodeReader;
import com.aspose.barcode.barcoderecognition.BarcodeSettings;
import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.QualitySettings;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.events2.Callback;
import com.aspose.barcode.internal.events2.ViewCallback;

import java.util.List;

/**
 * Recognition performance options wrapper.
 */
public class RecognitionSettings {

    /**
     * Created and configured by this wrapper. getBarCodeReader hands out this same instance, and
     * changes made through it do not call changeListener.
     */
    public final BarCodeReader barCodeReader;

    public final Callback changeListener;
    /**
     * @param changeListener connected change listener.
     */
    public RecognitionSettings(final Callback changeListener, BaseDecodeType type, List<ViewCallback> callbacks) {
        this.changeListener = changeListener;

        this.barCodeReader = new BarCodeReader();
        this.barCodeReader.setBarCodeReadType(type);
        // Runs after the read type is set, so every new instance starts with high-performance
        // quality settings.
        this.applyHighPerformanceQuality();
    }

    /**
     * Sets type of the one barcode to decode.
     * @param decodeInfo One of the decode barcode type value, see  @ SingleDecodeType@.
     */
    public void setBarCodeReadType(final SingleDecodeType decodeInfo){
        // The listener is told only after the reader holds the new type.
        this.barCodeReader.setBarCodeReadType(decodeInfo);
        this.changeListener.onReady();
    }

    /**
     * @return Barcode type to decode.
     */
    public BaseDecodeType getBarCodeReadType(){
        return this.barCodeReader.getBarCodeDecodeType();
    }

    /** @return Barcode Settings of Recognition Settings.  */
    public BarcodeSettings getBarcodeSettings(){
        return this.barCodeReader.getBarcodeSettings();
    }

    /** @return Barcode Quality Settings of Recognition Settings.  */
    public QualitySettings getQualitySettings(){
        return this.barCodeReader.getQualitySettings();
    }

    /**
     * @return Reference to BarCodeReader instance.
     */
    public BarCodeReader getBarCodeReader(){
        return this.barCodeReader;
    }

    /**
     * Replaces the reader's quality settings as a whole and does not call changeListener.
     */
    public final void applyHighPerformanceQuality() {
        this.barCodeReader.setQualitySettings(QualitySettings.getHighPerformance());
    }
}
