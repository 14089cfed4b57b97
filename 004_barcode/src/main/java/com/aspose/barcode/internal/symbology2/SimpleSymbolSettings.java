/*
 * Adds a shortForm flag to the base fields. MatrixSettings extends this class.
 */
package com.aspose.barcode.internal.symbology2;

import com.aspose.barcode.generation.BaseEncodeType;
import com.aspose.barcode.generation.EnableChecksum;

public class SimpleSymbolSettings extends BarcodeSettings2 {

    /**
     * Sets the four base fields and shortForm through their setters, and rotated stays false. The
     * no-argument constructor leaves shortForm false as well.
     */
    public SimpleSymbolSettings(BaseEncodeType encodeType, boolean throwExceptionWhenCodeTextIncorrect, boolean checksumAlwaysShow, EnableChecksum checksum, boolean shortForm) {
        setEncodeType(encodeType);
        setThrowExceptionWhenCodeTextIncorrect(throwExceptionWhenCodeTextIncorrect);
        setChecksumAlwaysShow(checksumAlwaysShow);
        setChecksum(checksum);
        setShortForm(shortForm);
    }

    public SimpleSymbolSettings() {
    }

    public boolean shortForm;

    public boolean isShortForm() {
        return shortForm;
    }

    public void setShortForm(boolean value) {
        shortForm = value;
    }
}
