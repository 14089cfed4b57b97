/*
 * Holds the QR, Micro QR and Rect Micro QR encoding settings as public fields with plain getters
 * and setters, and only setAspectRatio checks its input. The constructor fills mode, type, error
 * level, version and structured append, while the ECI encoding, both micro versions and the aspect
 * ratio keep Java defaults (0, null, null, 0.0). toString and getStateHash both read through the
 * getters, and getStateHash also folds in the nested structured-append hash.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.internal.core.FloatHelper;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.math.NumberUtil;

/**
 * Provides additional encoding parameters for QR and Micro QR codes
 */
public class QrParameters{

    /**
     * ECI encoding as a raw int with no range check; getStateHash adds it straight to the seed,
     * before any multiplication.
     */
    public int qrEciEncoding;

    public int getQrECIEncoding() {
        return qrEciEncoding;
    }

    public void setQrECIEncoding(int value) {
        qrEciEncoding = value;
    }
    
    public QREncodeMode qrEncodeMode;

    /**
     * Defaults are AUTO for mode, type and version and LEVEL_L for error level; structuredAppend
     * starts as a fresh object for each instance.
     */
    public QrParameters() {
        qrEncodeMode = QREncodeMode.AUTO;
        qrEncodeType = QREncodeType.AUTO;
        qrErrorLevel = QRErrorLevel.LEVEL_L;
        qrVersion = QRVersion.AUTO;
        structuredAppend = new QrStructuredAppendParameters();
    }

    public QREncodeMode getQrEncodeMode() {
        return qrEncodeMode;
    }

    public void setQrEncodeMode(QREncodeMode value) {
        qrEncodeMode = value;
    }
    public QREncodeType qrEncodeType;

    /**
     * <b>Deprecated</b>
     */
    @Deprecated
    public QREncodeType getQrEncodeType() {
        return qrEncodeType;
    }

    public void setQrEncodeType(QREncodeType value) {
        qrEncodeType = value;
    }
    public QRErrorLevel qrErrorLevel;

    public QRErrorLevel getQrErrorLevel() {
        return qrErrorLevel;
    }

    public void setQrErrorLevel(QRErrorLevel value) {
        qrErrorLevel = value;
    }
    public QRVersion qrVersion;

    public QRVersion getQrVersion() {
        return qrVersion;
    }

    public void setQrVersion(QRVersion value) {
        qrVersion = value;
    }
    public MicroQRVersion microQRVersion;

    /**
     * This property returns actual QR Micro Code Version.
     */
    public MicroQRVersion getMicroQRVersion() {
        return microQRVersion;
    }

    public void setMicroQRVersion(MicroQRVersion value) {
        microQRVersion = value;
    }
    public RectMicroQRVersion rectMicroQrVersion;

    /**
     * This property returns actual Rect Micro QR Code Version.
     */
    public RectMicroQRVersion getRectMicroQrVersion() {
        return rectMicroQrVersion;
    }

    public void setRectMicroQrVersion(RectMicroQRVersion value) {
        rectMicroQrVersion = value;
    }
    /**
     * Starts at 0.0 until set; the positive rule lives only in setAspectRatio, so a direct field
     * write skips it.
     */
    public float aspectRatio;

    /**
     * Represents aspect ratio of QR code.
     */
    public float getAspectRatio() {
        return aspectRatio;
    }

    /**
     * Sets aspect ratio of QR code. The value must be greater than zero.
     */
    public void setAspectRatio(float value) {
        // The check runs before assignment, so a failed call keeps the old ratio; 0.5f is stored,
        // while 0f or -1f throws.
        if (value <= 0)
            throw new IllegalArgumentException("AspectRatio could not be less or equal to zero.");
        aspectRatio = value;
    }

    public QrStructuredAppendParameters structuredAppend;

    /**
     * Structured Append Parameters for Symbol
     */
    public QrStructuredAppendParameters getStructuredAppend() {
        return structuredAppend;
    }

    /**
     * Structured Append Parameters for Symbol
     */
    public void setStructuredAppend(QrStructuredAppendParameters value) {
        structuredAppend = value;
    }

    @Override
    public String toString() {
        // Seven slots in order: version, micro version, rect micro version, encode type, encode
        // mode, error level, aspect ratio; the first four are joined by semicolons, the rest by
        // commas, and the ECI encoding and structured append do not appear.
        return StringHelper.format("{0}; {1}; {2}; {3}; {4}, {5}, {6}", new Object[]{NumberUtil.boxEnum(getQrVersion()),
                NumberUtil.boxEnum(getMicroQRVersion()), NumberUtil.boxEnum(getRectMicroQrVersion()),
                NumberUtil.boxEnum(getQrEncodeType()), NumberUtil.boxEnum(getQrEncodeMode()),
                NumberUtil.boxEnum(getQrErrorLevel()), NumberUtil.box(getAspectRatio())});
    }

    public int getStateHash() {

        // Combines values by adding the first to a fixed seed, then multiplying by the constant
        // and adding each next one, with int overflow wrapping. Mode, type, error level, version
        // and structuredAppend are dereferenced directly, so they must be non-null here.
        int result = -614877727;
        result = result + Int32Helper.identity(getQrECIEncoding());
        result = result * -1521134295 + getQrEncodeMode().hashCode();
        result = result * -1521134295 + getQrEncodeType().hashCode();
        result = result * -1521134295 + getQrErrorLevel().hashCode();
        result = result * -1521134295 + getQrVersion().hashCode();
        // A null microQRVersion or rectMicroQrVersion adds 0.
        result = result * -1521134295 + (getMicroQRVersion() == null ? 0 : Int32Helper.identity(getMicroQRVersion().getValue()));
        result = result * -1521134295 + (getRectMicroQrVersion() == null ? 0 : Int32Helper.identity(getRectMicroQrVersion().getValue()));
        result = result * -1521134295 + FloatHelper.hashCodeOf(getAspectRatio());
        result = result * -1521134295 + getStructuredAppend().computeHashCode();
        return result;
    }
}
