/*
 * Micro QR options that reuse the QR error level and encode mode enums alongside a Micro QR
 * version. All three stay null until set, unlike DataMatrixSettings, whose enum fields start at
 * AUTO-style values.
 */
package com.aspose.barcode.internal.symbology2;

import com.aspose.barcode.generation.MicroQRVersion;
import com.aspose.barcode.generation.QREncodeMode;
import com.aspose.barcode.generation.QRErrorLevel;

public class MicroQRSettings extends BarcodeSettings2 {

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

    public MicroQRVersion version;

    public MicroQRVersion getVersion() {
        return version;
    }

    public void setVersion(MicroQRVersion value) {
        version = value;
    }
}
