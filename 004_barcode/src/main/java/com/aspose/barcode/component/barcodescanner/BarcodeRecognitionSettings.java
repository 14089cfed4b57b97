/*
 * Bundles a BarCodeReader with scanner fragment settings, an optional results handler and a change
 * listener, and lets the bundle cross an Android Parcel to the scanner screen. The reader travels
 * as its XML export encoded as Base64 text, written between the fragment settings and the handler,
 * and the Parcel constructor reads the three back in that same order. Changing the decode types or
 * importing XML calls notifySettingsChanged, which fires the listener's onComplete. The listener
 * is not written to the parcel, so an object rebuilt from one starts without it.
 */
package com.aspose.barcode.component.barcodescanner;

import android.os.Parcel;
import android.os.Parcelable;

import com.aspose.barcode.barcoderecognition.BarCodeReader;
import com.aspose.barcode.barcoderecognition.BarcodeSettings;
import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.QualitySettings;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.scanner.ProcessCallback;

import java.io.IOException;

public class BarcodeRecognitionSettings implements Parcelable {
    /**
     * Starts as a default reader; the Parcel constructor, importSettingsFromXml and
     * copySettingsFrom replace the whole object rather than editing it.
     */
    public BarCodeReader barCodeReader = new BarCodeReader();
    public BarcodeScannerFragmentSettings barcodeScannerFragmentSettings;
    public ProcessCallback settingsListener;
    public BarcodeRecognitionResultsHandler resultsHandler;

    public BarcodeRecognitionSettings() {
        barcodeScannerFragmentSettings = new BarcodeScannerFragmentSettings();
    }

    /**
     * The read order must mirror writeToParcel exactly: fragment settings, Base64 reader XML, then
     * handler; a null handler written there comes back as null.
     */
    public BarcodeRecognitionSettings(Parcel in) {
        barcodeScannerFragmentSettings = in.readParcelable(BarcodeScannerFragmentSettings.class.getClassLoader());
        barCodeReader = BarCodeReader.importFromXml(new java.io.ByteArrayInputStream(java.util.Base64.getDecoder().decode(in.readString().getBytes())));
        setBarcodeRecognitionResultHandler(in.<BarcodeRecognitionResultsHandlerParcelable>readParcelable(BarcodeRecognitionResultsHandlerParcelable.class.getClassLoader()));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        try {
            dest.writeParcelable(barcodeScannerFragmentSettings, flags);
            java.io.ByteArrayOutputStream ms = new java.io.ByteArrayOutputStream();
            barCodeReader.exportToXml(ms);

            dest.writeString(new String(java.util.Base64.getEncoder().encodeToString(ms.toByteArray())));
            BarcodeRecognitionResultsHandler handler = resultsHandler;
            // A handler that implements only the plain interface cannot be written to a parcel, so
            // it is rejected here; a null handler passes and is written as null.
            if (this.resultsHandler != null && !(handler instanceof BarcodeRecognitionResultsHandlerParcelable)) {
                throw new IllegalArgumentException("BarcodeRecognitionResultsHandler implementation is not suitable with BarcodeScanner. " +
                        "Use BarcodeRecognitionResultsHandlerParcelable instead");
            }
            dest.writeParcelable((BarcodeRecognitionResultsHandlerParcelable) handler, flags);
        } catch (IOException e) {
            // Wraps the checked IOException from exportToXml, since writeToParcel cannot declare
            // it.
            throw new RuntimeException(e);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BarcodeRecognitionSettings> CREATOR = new Creator<BarcodeRecognitionSettings>() {
        @Override
        public BarcodeRecognitionSettings createFromParcel(Parcel in) {
            return new BarcodeRecognitionSettings(in);
        }

        @Override
        public BarcodeRecognitionSettings[] newArray(int size) {
            return new BarcodeRecognitionSettings[size];
        }
    };

    public BarcodeScannerFragmentSettings getBarcodeScannerFragmentSettings() {
        return barcodeScannerFragmentSettings;
    }

    public void setBarcodeScannerFragmentSettings(BarcodeScannerFragmentSettings barcodeScannerFragmentSettings) {
        this.barcodeScannerFragmentSettings = barcodeScannerFragmentSettings;
    }

    public void setBarcodeRecognitionResultHandler(BarcodeRecognitionResultsHandler recognitionResultsHandler) {
        this.resultsHandler = recognitionResultsHandler;
    }


    public BarcodeRecognitionResultsHandler getBarcodeRecognitionResultHandler() {
        return resultsHandler;
    }


    public void setBarCodeReadType(SingleDecodeType... types) {
        barCodeReader.setBarCodeReadType(types);
        notifySettingsChanged();
    }


    public void setBarCodeReadType(BaseDecodeType types) {
        barCodeReader.setBarCodeReadType(types);
        notifySettingsChanged();
    }


    public BaseDecodeType getBarCodeDecodeType() {
        return barCodeReader.getBarCodeDecodeType();
    }

    public void importSettingsFromXml(java.io.InputStream barcodeReaderExportedToXml) {
        barCodeReader = BarCodeReader.importFromXml(barcodeReaderExportedToXml);
        notifySettingsChanged();
    }


    public QualitySettings getQualitySettings() {
        return barCodeReader.getQualitySettings();
    }


    /**
     * Changes the reader's quality settings without calling notifySettingsChanged.
     */
    public void setQualitySettings(QualitySettings value) {
        barCodeReader.setQualitySettings(value);
    }


    public BarcodeSettings getBarcodeSettings() {
        return barCodeReader.getBarcodeSettings();
    }

    /**
     * Returns a snapshot: the stream holds the XML as it was at this call and does not follow
     * later changes to the reader.
     */
    public java.io.InputStream getBarcodeReaderSettings() {
        try {
            java.io.ByteArrayOutputStream ms = new java.io.ByteArrayOutputStream();
            barCodeReader.exportToXml(ms);
            return new java.io.ByteArrayInputStream(ms.toByteArray());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public void setSettingsListener(ProcessCallback listener) {
        settingsListener = listener;
        // Also handed to the fragment settings, when present, so both objects hold the same
        // listener.
        if (barcodeScannerFragmentSettings != null) {
            barcodeScannerFragmentSettings.setListener(listener);
        }
    }

    public void copySettingsFrom(BarcodeRecognitionSettings externalBarcodeRecognitionSettings) {
        // Shares the other object's reader by reference, so later changes made through either
        // object reach both; fragment settings are instead applied onto this object's existing
        // instance, and the results handler and listener are not copied.
        this.barCodeReader = externalBarcodeRecognitionSettings.barCodeReader;
        this.barcodeScannerFragmentSettings.applySettings(externalBarcodeRecognitionSettings.getBarcodeScannerFragmentSettings());
    }

    public final void notifySettingsChanged() {
        if (this.settingsListener != null) {
            this.settingsListener.onComplete();
        }
    }
}
