package com.aspose.barcode.internal.symbology2;

import com.aspose.barcode.generation.MaxiCodeEncodeMode;

/**
 * MaxiCode options; encodeMode defaults to AUTO and the numeric codes start at 0.
 */
public class MaxiCodeSettings extends BarcodeSettings2 {

    /**
     * The primary and secondary codes are plain ints stored as given, so any leading zeros are
     * lost.
     */
    public int primaryCode;

    public int getPrimaryCode() {
        return primaryCode;
    }

    public void setPrimaryCode(int value) {
        this.primaryCode = value;
    }

    public MaxiCodeEncodeMode encodeMode = MaxiCodeEncodeMode.AUTO;

    public MaxiCodeEncodeMode getEncodeMode() {
        return encodeMode;
    }

    public void setEncodeMode(MaxiCodeEncodeMode value) {
        this.encodeMode = value;
    }

    public int secondaryCode;

    public int getSecondaryCode() {
        return secondaryCode;
    }

    public void setSecondaryCode(int value) {
        this.secondaryCode = value;
    }

    public int serviceClass;

    public int getServiceClass() {
        return serviceClass;
    }

    public void setServiceClass(int value) {
        this.serviceClass = value;
    }

    public int countryCode;

    public int getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(int value) {
        this.countryCode = value;
    }

    /**
     * The encoder reads the mode as primaryCode, the ECI encoding as secondaryCode, and the
     * structured append id and count as countryCode and serviceClass.
     */
    public void setMode(int value) {
        this.primaryCode = value;
    }

    public void setEciEncoding(int value) {
        this.secondaryCode = value;
    }

    public void setStructuredAppendBarcodeId(int value) {
        this.countryCode = value;
    }

    public void setStructuredAppendBarcodesCount(int value) {
        this.serviceClass = value;
    }
}
