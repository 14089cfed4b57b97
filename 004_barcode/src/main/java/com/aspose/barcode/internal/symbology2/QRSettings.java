/*
 * QR options: error level, encode mode, QR encode type, ECI encoding, version and structured
 * append parameters. The no-argument constructor leaves the enums and structuredAppend null and
 * eciEncoding 0. The full constructor fills the base and QR fields in one call. Each setter only
 * assigns, so the order of assignment has no effect on the result.
 */
package com.aspose.barcode.internal.symbology2;

import com.aspose.barcode.generation.BaseEncodeType;
import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.barcode.generation.QREncodeMode;
import com.aspose.barcode.generation.QREncodeType;
import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.barcode.generation.QRVersion;
import com.aspose.barcode.generation.QrStructuredAppendParameters;

public class QRSettings extends BarcodeSettings2 {

    public QRSettings() {

    }

    /**
     * Every value except structuredAppend goes through its setter. structuredAppend is assigned
     * directly, which has the same effect as setStructuredAppend because that setter only assigns.
     * rotated keeps its false default.
     */
    public QRSettings(BaseEncodeType encodeType, boolean throwExceptionWhenCodeTextIncorrect, boolean checksumAlwaysShow, EnableChecksum checksum, int eciEncoding, QREncodeMode encodeMode, QREncodeType qrEncodeType, QRErrorLevel errorLevel, QRVersion version, QrStructuredAppendParameters structuredAppend) {

        setEncodeType(encodeType);
        setThrowExceptionWhenCodeTextIncorrect(throwExceptionWhenCodeTextIncorrect);
        setChecksumAlwaysShow(checksumAlwaysShow);
        setChecksum(checksum);
        setEciEncoding(eciEncoding);
        setEncodeMode(encodeMode);
        setQrEncodeType(qrEncodeType);
        setErrorLevel(errorLevel);
        setVersion(version);
        // Stores the caller's object reference, not a copy, so later changes to that object are
        // seen here.
        this.structuredAppend = structuredAppend;
    }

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

    public QREncodeType qrEncodeType;

    public QREncodeType getQrEncodeType() {
        return qrEncodeType;
    }

    public void setQrEncodeType(QREncodeType value) {
        qrEncodeType = value;
    }

    public int eciEncoding;

    public int getEciEncoding() {
        return eciEncoding;
    }

    public void setEciEncoding(int value) {
        eciEncoding = value;
    }

    public QRVersion version;

    public QRVersion getVersion() {
        return version;
    }

    public void setVersion(QRVersion value) {
        version = value;
    }

    public QrStructuredAppendParameters structuredAppend;

    /**
     * Returns the stored parameters object itself, which is shared with whoever set it.
     */
    public QrStructuredAppendParameters getStructuredAppend() {
        return structuredAppend;
    }

    public void setStructuredAppend(QrStructuredAppendParameters value) {
        structuredAppend = value;
    }
}
