/*
 * Adapts the generic QR segment encoder to rectangular Micro QR symbols. It limits the error
 * levels, starts at the smallest rectangular version and grows one step at a time, and uses 3-bit
 * mode indicators with count widths that depend on the version. Structured append is refused.
 */
package com.aspose.barcode.internal.qr;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.barcode.generation.QrStructuredAppendParameters;
import com.aspose.barcode.generation.RectMicroQRVersion;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.ArrayBase;
import com.aspose.barcode.internal.encoding2.BitUtils;

public class RectMicroQrEncoder extends QrSegmentEncoder {

    @Override
    public void validateVersion(int version, QRErrorLevel errorLevel) {
        // Only levels other than L and Q get past this check.
        if (errorLevel == QRErrorLevel.LEVEL_L) {
            throw new BarCodeException("Unsupported Error Level L for RectMicroQR barcode.");
        }
        if (errorLevel == QRErrorLevel.LEVEL_Q) {
            throw new BarCodeException("Unsupported Error Level Q for RectMicroQR barcode.");
        }
    }

    @Override
    public int getInitialVersion(ObjectList<SegmentHeader> ch, QRErrorLevel errorLevel) {
        // The version search always starts from R7x43, whatever the segments hold; nextVersion
        // then steps up from there.
        return RectMicroQRVersion.R7x43.getValue();
    }

    @Override
    public int getDataCapacity(int version, QRErrorLevel errorLevel) {
        return ((QrVersionTables.VersionTable) null).getInstance().findVersion(EncodeTypes.RECT_MICRO_QR, version, errorLevel).getCapacity();
    }

    @Override
    public QrEncoder.EncodeState selectVersion(int version, boolean raiseError, QRErrorLevel errorLevel, int dataCapacity) {
        // Builds the state straight from the given version and level; the raiseError flag and the
        // capacity are not consulted.
        return new QrEncoder.EncodeState(EncodeTypes.RECT_MICRO_QR, version, errorLevel);
    }

    @Override
    public ObjectList<Byte> encodeHeader(int version, EncodingMode mode, int size) {
        ObjectList<Byte> segment = new ObjectList<>();
        segment.addRange(ArrayBase.toList(ArrayBase.wrapArray(
                BitUtils.toBitArray(QrVersionTables.indexes[mode.getValue()], getModeIndicatorBits(version)))));
        segment.addRange(ArrayBase.toList(ArrayBase.wrapArray(BitUtils.toBitArray(size, getCharCountBits(version, mode)))));
        return segment;
    }

    @Override
    public int nextVersion(int version) {
        // R17x139 is treated as the last version, so text too long for it fails here instead of
        // stepping past it.
        if (version == RectMicroQRVersion.R17x139.getValue()) {
            throw new BarCodeException("Data lenght is too big for RectMicodeQR barcode.");
        }

        return version + 1;
    }

    @Override
    public int getModeIndicatorBits(int version) {
        return 3;
    }

    @Override
    public int getCharCountBits(int version, EncodingMode mode) {
        return QrVersionTables.segmentBitsTable[version][mode.getValue()];
    }

    @Override
    public int getModeBits() {
        return 3;
    }

    @Override
    public int getFnc1FirstModeBits() {
        return 3;
    }

    @Override
    public int getFnc1SecondModeBits() {
        return 11;
    }

    @Override
    public ObjectList<Byte> encodeFnc1Second() {
        ObjectList<Byte> segment = new ObjectList<>();
        // The FNC1 second-position marker here is the value 6 written in 3 bits.
        segment.addRange(ArrayBase.toList(ArrayBase.wrapArray(BitUtils.toBitArray(6, 3))));
        return segment;
    }

    @Override
    public ObjectList<Byte> encodeStructuredAppendHeader(QrStructuredAppendParameters structuredAppend) {
        throw new BarCodeException("Impossible to encode RectMicroQR with structured append mode.");
    }
}
