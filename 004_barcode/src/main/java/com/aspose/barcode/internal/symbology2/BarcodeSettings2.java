/*
 * Holds the fields shared by the symbology settings classes that extend it: encode type, the
 * strict code-text flag, checksum display, checksum mode and rotation. Several accessors are only
 * extra names over these same fields, so each of them reads or writes one underlying value. The
 * no-argument constructor leaves encodeType and checksum null and both flags false.
 */
package com.aspose.barcode.internal.symbology2;

import com.aspose.barcode.generation.BaseEncodeType;
import com.aspose.barcode.generation.EnableChecksum;

public class BarcodeSettings2 {

    /**
     * Sets four fields through their setters, while rotated keeps its false default. For example,
     * (type, true, false, c) gives isStrictCodeText() true and getChecksum() c.
     */
    public BarcodeSettings2(BaseEncodeType encodeType, boolean throwExceptionWhenCodeTextIncorrect, boolean checksumAlwaysShow, EnableChecksum checksum) {
        setEncodeType(encodeType);
        setThrowExceptionWhenCodeTextIncorrect(throwExceptionWhenCodeTextIncorrect);
        setChecksumAlwaysShow(checksumAlwaysShow);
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

    public boolean throwExceptionWhenCodeTextIncorrect;

    public boolean isThrowExceptionWhenCodeTextIncorrect() {
        return throwExceptionWhenCodeTextIncorrect;
    }

    public void setThrowExceptionWhenCodeTextIncorrect(boolean value) {
        throwExceptionWhenCodeTextIncorrect = value;
    }

    public boolean checksumAlwaysShow;

    public boolean isChecksumAlwaysShow() {
        return checksumAlwaysShow;
    }

    public void setChecksumAlwaysShow(boolean value) {
        checksumAlwaysShow = value;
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
     * The encoder factory sets checksumEnabled as checksum.
     */
    public void setChecksumEnabled(EnableChecksum value) {
        checksum = value;
    }

    /**
     * isValidationEnabled, isThrowOnInvalidCodeText and isStrictCodeText all return
     * throwExceptionWhenCodeTextIncorrect, so they can never disagree.
     */
    public boolean isValidationEnabled() {
        return throwExceptionWhenCodeTextIncorrect;
    }

    public boolean isThrowOnInvalidCodeText() {
        return throwExceptionWhenCodeTextIncorrect;
    }

    public boolean isStrictCodeText() {
        return throwExceptionWhenCodeTextIncorrect;
    }

    /**
     * Returns the same encodeType field as getEncodeType.
     */
    public BaseEncodeType getSymbology() {
        return encodeType;
    }
}
