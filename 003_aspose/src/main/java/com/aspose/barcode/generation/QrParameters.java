package com.aspose.barcode.generation;

import com.aspose.barcode.internal.runtime.Iterators;
import com.aspose.barcode.internal.util.FloatExtensions;
import com.aspose.barcode.internal.util.IntExtensions;
import com.aspose.barcode.internal.util.StringUtils;

/**
 * Encode mode and type default to AUTO, error level to L, version to AUTO, and ECI and aspect
 * ratio to 0. The micro and rectangular micro versions start null.
 */
public class QrParameters {

    QrParameters() {
    }

    private int qrECIEncoding;
    private QREncodeMode qrEncodeMode = QREncodeMode.AUTO;
    private QREncodeType qrEncodeType = QREncodeType.AUTO;
    private QRErrorLevel qrErrorLevel = QRErrorLevel.LEVEL_L;
    private QRVersion qrVersion = QRVersion.AUTO;
    /**
     * Left null by the constructor. computeHashCode hashes a null value as 0.
     */
    private MicroQRVersion microQRVersion;
    /**
     * Follows the same rule as microQRVersion.
     */
    private RectMicroQRVersion rectMicroQrVersion;
    private float aspectRatio;
    /**
     * Created eagerly, so getStructuredAppend returns an object by default. The setter accepts
     * null, and computeHashCode then throws NullPointerException.
     */
    private QrStructuredAppendParameters structuredAppend = new QrStructuredAppendParameters();

    /**
     * Gets qr ECI Encoding
     *
     * @return the int
     */
    public int getQrECIEncoding() {
        return qrECIEncoding;
    }

    /**
     * The ECI number of the encoding to use, if Mode=Byte.
     *
     * @param value the int
     */
    public void setQrECIEncoding(int value) {
        qrECIEncoding = value;
    }

    /**
     * The encoding mode.
     *
     * @return the QREncodeMode
     */
    public QREncodeMode getQrEncodeMode() {
        return qrEncodeMode;
    }

    /**
     * The encoding mode.
     *
     * @param value – the QREncodeMode
     */
    public void setQrEncodeMode(QREncodeMode value) {
        qrEncodeMode = value;
    }

    /**
     * Gets the default mode for bytes
     *
     * @return the QREncodeType
     */
    @Deprecated
    public QREncodeType getQrEncodeType() {
        return qrEncodeType;
    }

    /**
     * The default mode for bytes
     *
     * @param value – the QREncodeType
     */
    public void setQrEncodeType(QREncodeType value) {
        qrEncodeType = value;
    }

    /**
     * The error correction level of the symbol to create.
     *
     * @return the QRErrorLevel
     */
    public QRErrorLevel getQrErrorLevel() {
        return qrErrorLevel;
    }

    /**
     * The error correction level of the symbol to create.
     *
     * @param value – the QRErrorLevel
     */
    public void setQrErrorLevel(QRErrorLevel value) {
        qrErrorLevel = value;
    }


    /**
     * The version (size) of the symbol to create.
     *
     * @return the QRVersion
     */
    public QRVersion getQrVersion() {
        return qrVersion;
    }

    /**
     * The version (size) of the symbol to create.
     *
     * @param value – the QRVersion
     */
    public void setQrVersion(QRVersion value) {
        qrVersion = value;
    }

    /**
     * The version (size) of the symbol to create.
     *
     * @return the MicroQRVersion
     */
    public MicroQRVersion getMicroQRVersion() {
        return microQRVersion;
    }

    /**
     * The version (size) of the symbol to create.
     *
     * @param value – the MicroQRVersion
     */
    public void setMicroQRVersion(MicroQRVersion value) {
        microQRVersion = value;
    }


    /**
     * The version (size) of the symbol to create.
     *
     * @return the RectMicroQRVersion
     */
    public RectMicroQRVersion getRectMicroQrVersion() {
        return rectMicroQrVersion;
    }

    /**
     * The version (size) of the symbol to create.
     *
     * @param value – the RectMicroQRVersion
     */
    public void setRectMicroQrVersion(RectMicroQRVersion value) {
        rectMicroQrVersion = value;
    }

    /**
     * The aspect ratio configuration.
     *
     * @return the float
     */
    public float getAspectRatio() {
        return aspectRatio;
    }

    /**
     * The aspect ratio configuration.
     *
     * @param value – the float
     */
    public void setAspectRatio(float value) {
        // Rejects zero and negatives with IllegalArgumentException, unlike Pdf417Parameters, which
        // throws BarCodeException. The field keeps its old value.
        if (value <= 0)
            throw new IllegalArgumentException("AspectRatio could not be less or equal to zero.");
        aspectRatio = value;
    }

    /**
     * Gets QR Structured Append Parameters.
     *
     * @return the QrStructuredAppendParameters
     */
    public QrStructuredAppendParameters getStructuredAppend() {
        return structuredAppend;
    }

    /**
     * Sets QR Structured Append Parameters.
     *
     * @param value – the QrStructuredAppendParameters
     */
    public void setStructuredAppend(QrStructuredAppendParameters value) {
        structuredAppend = value;
    }

    /**
     * Returns a String that represents the current Object.
     *
     * @return A String that represents the current Object.
     */
    @Override
    public String toString() {
        // Reports the versions, encode type and mode, error level and aspect ratio. ECI and
        // structured append are not printed.
        return StringUtils.format("{0}; {1}; {2}; {3}; {4}, {5}, {6}",
                new Object[]{Iterators.box(getQrVersion()),
                Iterators.box(getMicroQRVersion()),
                Iterators.box(getRectMicroQrVersion()),
                Iterators.box(getQrEncodeType()),
                Iterators.box(getQrEncodeMode()),
                Iterators.box(getQrErrorLevel()),
                Iterators.box(getAspectRatio())});
    }

    /**
     * Terms are folded in a fixed order with wrapping int multiplication. Every reference field
     * read here except the micro versions must be non-null. The nested structured-append hash is
     * added last.
     */
    int computeHashCode() {
        int hash = 318634489;

        hash = (hash * -1521134295) + IntExtensions.hash(getQrECIEncoding());
        hash = (hash * -1521134295) + getQrEncodeMode().hashCode();
        hash = (hash * -1521134295) + getQrEncodeType().hashCode();
        hash = (hash * -1521134295) + getQrErrorLevel().hashCode();
        hash = (hash * -1521134295) + getQrVersion().hashCode();
        // Hashes the numeric value instead of the enum's identity hash. This keeps the term the
        // same across JVM runs, unlike the enum terms above.
        hash = (hash * -1521134295) + (getMicroQRVersion() == null ? 0 : IntExtensions.hash(getMicroQRVersion().getValue()));
        hash = (hash * -1521134295) + (getRectMicroQrVersion() == null ? 0 : IntExtensions.hash(getRectMicroQrVersion().getValue()));
        hash = (hash * -1521134295) + FloatExtensions.hash(getAspectRatio());
        hash = (hash * -1521134295) + getStructuredAppend().computeHashCode();

        return hash;
    }
}
