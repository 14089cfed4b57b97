package com.aspose.barcode.internal.symbology2;

import com.aspose.barcode.generation.BaseEncodeType;
import com.aspose.barcode.generation.EnableChecksum;

/**
 * Shared base for the symbology settings; all fields are public and may also be set directly
 * without going through the setters.
 */
public class BarcodeSettings2 {

    /**
     * Leaves rotated false; it can only be set through setRotated or the field.
     */
    public BarcodeSettings2(BaseEncodeType encodeType, boolean showText, boolean autoSize, EnableChecksum checksum) {
        setEncodeType(encodeType);
        setShowText(showText);
        setAutoSize(autoSize);
        setChecksum(checksum);
    }

    public BarcodeSettings2() {
    }

    public BaseEncodeType encodeType;

    public BaseEncodeType getEncodeType() {
        return encodeType;
    }

    public void setEncodeType(BaseEncodeType value) {
        encodeType = value;
    }

    public boolean showText;

    public boolean isShowText() {
        return showText;
    }

    public void setShowText(boolean value) {
        showText = value;
    }

    public boolean autoSize;

    public boolean isAutoSize() {
        return autoSize;
    }

    public void setAutoSize(boolean value) {
        autoSize = value;
    }

    public EnableChecksum checksum;

    public EnableChecksum getChecksum() {
        return checksum;
    }

    public void setChecksum(EnableChecksum value) {
        checksum = value;
    }

    public boolean rotated;

    public boolean isRotated() {
        return rotated;
    }

    public void setRotated(boolean value) {
        rotated = value;
    }

    /**
     * The encoder factory sets the three base options under the parameter names: the strictness
     * flag is kept as showText, checksumAlwaysShow as autoSize, checksumEnabled as checksum.
     */
    public void setThrowExceptionWhenCodeTextIncorrect(boolean value) {
        showText = value;
    }

    public void setChecksumAlwaysShow(boolean value) {
        autoSize = value;
    }

    public void setChecksumEnabled(EnableChecksum value) {
        checksum = value;
    }

    public boolean isValidationEnabled() {
        return showText;
    }

    public boolean isThrowOnInvalidCodeText() {
        return showText;
    }

    public boolean isStrictCodeText() {
        return showText;
    }

    public BaseEncodeType getSymbology() {
        return encodeType;
    }
}
