/*
 * Adds the escape flag and the Code 128 encode mode to the base fields. CodablockSettings builds
 * on it.
 */
package com.aspose.barcode.internal.symbology2;

import com.aspose.barcode.generation.BaseEncodeType;
import com.aspose.barcode.generation.Code128EncodeMode;
import com.aspose.barcode.generation.EnableChecksum;

public class Code128Settings extends BarcodeSettings2 {

    /**
     * Runs the implicit no-argument base constructor and then the setters. The result equals the
     * base four-argument constructor plus enableEscape and encodeMode, and rotated stays false.
     */
    public Code128Settings(BaseEncodeType encodeType, boolean throwExceptionWhenCodeTextIncorrect, boolean checksumAlwaysShow, EnableChecksum checksum, boolean enableEscape, Code128EncodeMode encodeMode) {
        setEncodeType(encodeType);
        setThrowExceptionWhenCodeTextIncorrect(throwExceptionWhenCodeTextIncorrect);
        setChecksumAlwaysShow(checksumAlwaysShow);
        setChecksum(checksum);
        setEnableEscape(enableEscape);
        setEncodeMode(encodeMode);
    }

    /**
     * Leaves both at their Java defaults: enableEscape false and encodeMode null.
     */
    public Code128Settings() {

    }

    public boolean enableEscape;

    public boolean isEnableEscape() {
        return enableEscape;
    }

    public void setEnableEscape(boolean value) {
        this.enableEscape = value;
    }

    public Code128EncodeMode encodeMode;

    public Code128EncodeMode getEncodeMode() {
        return this.encodeMode;
    }

    public void setEncodeMode(Code128EncodeMode value) {
        this.encodeMode = value;
    }
}
