package com.aspose.barcode.internal.symbology2;

import com.aspose.barcode.generation.BaseEncodeType;
import com.aspose.barcode.generation.Code128EncodeMode;
import com.aspose.barcode.generation.EnableChecksum;

public class Code128Settings extends BarcodeSettings2 {

    /**
     * Sets the shared base fields first, then the Code 128 fields, all through the setters.
     */
    public Code128Settings(BaseEncodeType encodeType, boolean showText, boolean autoSize, EnableChecksum checksum, boolean extendedMode, Code128EncodeMode encodeMode) {
        setEncodeType(encodeType);
        setShowText(showText);
        setAutoSize(autoSize);
        setChecksum(checksum);
        setExtendedMode(extendedMode);
        setEncodeMode(encodeMode);
    }

    /**
     * Leaves both modes at their Java defaults: extendedMode false and encodeMode null.
     */
    public Code128Settings() {

    }

    public boolean extendedMode;

    public boolean isExtendedMode() {
        return extendedMode;
    }

    public void setExtendedMode(boolean value) {
        this.extendedMode = value;
    }

    public Code128EncodeMode encodeMode;

    public Code128EncodeMode getEncodeMode() {
        return this.encodeMode;
    }

    public void setEncodeMode(Code128EncodeMode value) {
        this.encodeMode = value;
    }

    /**
     * Escape handling is kept as extendedMode, which the encoder reads.
     */
    public void setEnableEscape(boolean value) {
        this.extendedMode = value;
    }
}
