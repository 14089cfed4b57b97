/*
 * Bundles recognition settings with a rotation flag so both travel as a single Parcelable, for
 * example in a Bundle or Intent. The parcel holds the flag first, then the settings, and the
 * Parcel constructor reads them back in that order.
 */
package com.aspose.barcode.component.barcodescanner;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * Barcode scanner preferences object. Can be passed to any desired fragment
 */
public final class BarcodeScannerPreferences implements Parcelable {

    public BarcodeRecognitionSettings barcodeRecognitionSettings;

    /**
     * Defaults to false both for a new instance and whenever the parcelled int is not 1.
     */
    public boolean rotationEnabled = false;

    public BarcodeScannerPreferences() {
        this.barcodeRecognitionSettings = new BarcodeRecognitionSettings();
    }

    public BarcodeScannerPreferences(Parcel in) {
        // Must be read before the settings, matching the write order; only the value 1 restores
        // true.
        rotationEnabled = in.readInt() == 1;
        barcodeRecognitionSettings = in.readParcelable(BarcodeRecognitionSettings.class.getClassLoader());
    }

    public static final Creator<BarcodeScannerPreferences> CREATOR = new Creator<BarcodeScannerPreferences>() {
        @Override
        public BarcodeScannerPreferences createFromParcel(Parcel in) {
            return new BarcodeScannerPreferences(in);
        }

        @Override
        public BarcodeScannerPreferences[] newArray(int size) {
            return new BarcodeScannerPreferences[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // The boolean is written as 1 or 0 and must stay ahead of the settings so the Parcel
        // constructor reads the fields back correctly.
        dest.writeInt(rotationEnabled ? 1 : 0);
        dest.writeParcelable(barcodeRecognitionSettings, flags);
    }

    /**
     * Returns barcode image recognition settings
     */
    public BarcodeRecognitionSettings getBarcodeRecognitionSettings() {
        return barcodeRecognitionSettings;
    }

    /**
     * Returns true if the rotation is enabled, false otherwise
     */
    public boolean isRotationEnabled() {
        return rotationEnabled;
    }

    /**
     * Enables/disables rotation
     */
    public void setRotationEnabled(boolean rotationEnabled) {
        this.rotationEnabled = rotationEnabled;
    }
}
