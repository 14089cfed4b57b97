/*
 * Rectangular Micro QR options: the QR error level and encode mode enums, a width, a rectangular
 * version and the ECI encoding. The enum fields are null until set, and the ints start at 0.
 */
package com.aspose.barcode.internal.symbology2;

import com.aspose.barcode.generation.QREncodeMode;
import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.barcode.generation.RectMicroQRVersion;

public class RectMicroQRSettings extends BarcodeSettings2 {

    public QRErrorLevel errorLevel;

    public QRErrorLevel getErrorLevel() {
        return errorLevel;
    }

    public void setErrorLevel(QRErrorLevel value) {
        errorLevel = value;
    }

    public QREncodeMode encodeMode;

    public QREncodeMode getEncodeMode() {
        return encodeMode;
    }

    public void setEncodeMode(QREncodeMode value) {
        encodeMode = value;
    }

    /**
     * Width and version are independent fields, and nothing here checks that they agree.
     */
    public int width;

    public int getWidth() {
        return width;
    }

    public void setWidth(int value) {
        width = value;
    }

    public RectMicroQRVersion version;

    public RectMicroQRVersion getVersion() {
        return version;
    }

    public void setVersion(RectMicroQRVersion value) {
        version = value;
    }

    public int eciEncoding;

    public int getEciEncoding() {
        return eciEncoding;
    }

    public void setEciEncoding(int value) {
        eciEncoding = value;
    }
}
