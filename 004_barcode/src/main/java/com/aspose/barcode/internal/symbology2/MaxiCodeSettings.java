/*
 * Settings for MaxiCode symbols on top of the base fields: a mode number, the encode mode, the ECI
 * encoding and structured append count and id. Each field has a getter and a setter that stores
 * the value without a check.
 */
package com.aspose.barcode.internal.symbology2;

import com.aspose.barcode.generation.MaxiCodeEncodeMode;

/**
 * MaxiCode options; encodeMode defaults to AUTO and the numbers start at 0.
 */
public class MaxiCodeSettings extends BarcodeSettings2 {

    /**
     * A plain int mode with no range check here, so any value is kept as given.
     */
    public int mode;

    public int getMode() {
        return mode;
    }

    public void setMode(int value) {
        this.mode = value;
    }

    public MaxiCodeEncodeMode encodeMode = MaxiCodeEncodeMode.AUTO;

    public MaxiCodeEncodeMode getEncodeMode() {
        return encodeMode;
    }

    public void setEncodeMode(MaxiCodeEncodeMode value) {
        this.encodeMode = value;
    }

    public int eciEncoding;

    public int getEciEncoding() {
        return eciEncoding;
    }

    public void setEciEncoding(int value) {
        this.eciEncoding = value;
    }

    /**
     * The count and id are independent, and nothing checks that the id is within the count.
     */
    public int structuredAppendBarcodesCount;

    public int getStructuredAppendBarcodesCount() {
        return structuredAppendBarcodesCount;
    }

    public void setStructuredAppendBarcodesCount(int value) {
        this.structuredAppendBarcodesCount = value;
    }

    public int structuredAppendBarcodeId;

    public int getStructuredAppendBarcodeId() {
        return structuredAppendBarcodeId;
    }

    public void setStructuredAppendBarcodeId(int value) {
        this.structuredAppendBarcodeId = value;
    }
}
