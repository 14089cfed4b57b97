/*
 * Adapts the segment encoder to Micro QR, which allows only versions M1 to M4 and a subset of
 * modes and error levels. getInitialVersion picks the smallest version that the error level and
 * segments permit. nextVersion steps up one version and stops at M4. encodeHeader writes each
 * segment's mode indicator and character count, with widths read from the micro tables. ECI, FNC1
 * and structured append are not available, so each hook for them throws BarCodeException.
 */
package com.aspose.barcode.internal.qr;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.generation.MicroQRVersion;
import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.barcode.generation.QrStructuredAppendParameters;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.ArrayBase;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.encoding2.BitUtils;

public class MicroQREncoder extends QrSegmentEncoder {
    /**
     * Checks run in order: Level H fails for any version, Level Q fails unless the version is M4
     * or AUTO, and M1 fails with any level but L. For example, M2 with Q fails the second check,
     * M1 with M fails the third, and AUTO with Q passes.
     */
    @Override
    public void validateVersion(int version, QRErrorLevel errorLevel) {
        if (errorLevel == QRErrorLevel.LEVEL_H) {
            throw new BarCodeException("MicroQR barcode does not support error correction Level H.");
        }

        if (version != MicroQRVersion.M4.getValue() && version != MicroQRVersion.AUTO.getValue() && errorLevel == QRErrorLevel.LEVEL_Q) {
            throw new BarCodeException("Error correction Level Q for MicroQR barcodes can be used only with version M4.");
        }

        if (version == MicroQRVersion.M1.getValue() && errorLevel != QRErrorLevel.LEVEL_L) {
            throw new BarCodeException("MicroQR barcode with version M1 supports only error correction Level L.");
        }
    }

    /**
     * Reads microFormatIndexes by version; encodeHeader uses the result as the bit width of the
     * mode indicator, so version must be a valid index of that table.
     */
    @Override
    public int getModeIndicatorBits(int version) {
        return QrVersionTables.microFormatIndexes[version];
    }

    /**
     * Micro QR has no ECI mode, so any request for its mode bits fails; the two FNC1 hooks below
     * fail the same way.
     */
    @Override
    public int getModeBits() {
        throw new BarCodeException("Impossible to Encode MicroQR as ECI designator.");
    }

    @Override
    public int getFnc1FirstModeBits() {
        throw new BarCodeException("Impossible to Encode MicroQR as FNC1  first position.");
    }

    @Override
    public int getFnc1SecondModeBits() {
        throw new BarCodeException("Impossible to Encode MicroQR as FNC1 second position.");
    }

    /**
     * Starts at M1 and only ever raises the version: Level M needs at least M2, Q needs M4, L adds
     * no floor and H throws. Each segment then adds its own floor, so Level L with one
     * alphanumeric segment gives M2, and Level M with a byte segment gives M3. Numeric data adds
     * nothing, and FNC1, ECI and structured append headers throw. The max calls work only if later
     * versions have larger values, the same order nextVersion follows when it adds one.
     */
    @Override
    public int getInitialVersion(ObjectList<SegmentHeader> segments, QRErrorLevel errorLevel) {
        int version = MicroQRVersion.M1.getValue();
        switch (errorLevel) {
            case LEVEL_M:
                version = Math.max(version, MicroQRVersion.M2.getValue());
                break;
            case LEVEL_Q:
                version = Math.max(version, MicroQRVersion.M4.getValue());
                break;
            case LEVEL_H:
                throw new BarCodeException("Unsupported Error Level H for MicroQR barcode.");
        }
        for (int i = 0; i < segments.size(); i++) {
            SegmentHeader segment = segments.get(i);

            switch (segment.getSegmentType()) {
                case FNC1_FirstPos:
                    throw new BarCodeException("Impossible to Encode MicroQR as FNC1  first position.");
                case FNC1_SecondPos:
                    throw new BarCodeException("Impossible to Encode MicroQR as FNC1  second position.");
                case EciHeader:
                    throw new BarCodeException("Impossible to Encode MicroQR as ECI designator.");
                case UtfWithBomHeader:
                    version = MathUtil.max(version, MicroQRVersion.M3.getValue());
                    break;
                case StructuredAppendHeader:
                    throw new BarCodeException("Impossible to Encode MicroQR with structured append mode.");
                case Data:
                    switch (segment.getEncodingMode()) {
                        case AlphaNumeric:
                            version = MathUtil.max(version, MicroQRVersion.M2.getValue());
                            break;
                        case Bytes:
                        case Kanji:
                            version = MathUtil.max(version, MicroQRVersion.M3.getValue());
                            break;
                    }
            }
        }

        return version;
    }

    /**
     * Like the other unsupported hooks, these two throw instead of returning header bits.
     */
    @Override
    public ObjectList<Byte> encodeFnc1Second() {
        throw new BarCodeException("Impossible to Encode MicroQR as FNC1 second position.");
    }

    @Override
    public ObjectList<Byte> encodeStructuredAppendHeader(QrStructuredAppendParameters structuredAppend) {
        throw new BarCodeException("Impossible to Encode MicroQR with structured append mode.");
    }

    /**
     * Capacity comes from the shared version table entry for Micro QR at this version and error
     * level.
     */
    @Override
    public int getDataCapacity(int version, QRErrorLevel errorLevel) {
        return QrVersionTables.VersionTable.getInstance().findVersion(EncodeTypes.MICRO_QR, version, errorLevel).getCapacity();
    }

    /**
     * gs1Format and defaultEncoding are ignored; the state records only the symbology, version and
     * error level.
     */
    @Override
    public QrEncoder.EncodeState selectVersion(int version, boolean gs1Format, QRErrorLevel errorLevel, int defaultEncoding) {
        return new QrEncoder.EncodeState(EncodeTypes.MICRO_QR, version, errorLevel);
    }

    /**
     * Returns the version plus one for M1 to M3; at M4 there is no larger Micro QR version, so the
     * call throws instead.
     */
    @Override
    public int nextVersion(int version) {
        if (version != MicroQRVersion.M4.getValue()) {
            return version + 1;
        }
        throw new BarCodeException("Data lenght is too big for MicodeQR barcode.");

    }


    /**
     * M1 accepts only numeric segments and M2 only numeric or alphanumeric ones; other modes throw
     * before any bits are added. The header is the mode value from microVersionShifts, written in
     * getModeIndicatorBits(version) bits, followed by charCount in getCharCountBits(version, mode)
     * bits. M1 has no mode field and starts with the count.
     */
    @Override
    public ObjectList<Byte> encodeHeader(int version, EncodingMode mode, int charCount) {

        ObjectList<Byte> header = new ObjectList<Byte>();

        if (version == MicroQRVersion.M1.getValue() && mode != EncodingMode.Numeric) {
            throw new BarCodeException("MicroQR with version M1 supports only numeric data.");
        }

        if (version == MicroQRVersion.M2.getValue() && mode != EncodingMode.Numeric && mode != EncodingMode.AlphaNumeric) {
            throw new BarCodeException("MicroQR with version M2 supports only numeric and alphanumeric data.");
        }

        if (version != MicroQRVersion.M1.getValue()) {
            header.addRange(ArrayBase.toList(ArrayBase.wrapArray(BitUtils.toBitArray(QrVersionTables.microVersionShifts[mode.getValue()], getModeIndicatorBits(version)))));
        }

        header.addRange(ArrayBase.toList(ArrayBase.wrapArray(BitUtils.toBitArray(charCount, getCharCountBits(version, mode)))));

        return header;
    }

    /**
     * A negative entry in microRemainders marks a version and mode pair that Micro QR cannot
     * encode, and it becomes an exception; both indexes must lie inside the table.
     */
    @Override
    public int getCharCountBits(int version, EncodingMode mode) {
        int remainder = QrVersionTables.microRemainders[version][mode.getValue()];
        if (remainder < 0) {
            throw new BarCodeException("Unsupported compaction type with selected version for MicroQR barcode.");
        }

        return remainder;
    }
}
