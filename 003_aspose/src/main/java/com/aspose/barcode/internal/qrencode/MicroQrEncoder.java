/*
 * Specialises QrDataEncoder for Micro QR symbols, M1 to M4. prepare rejects combinations of error
 * level and version that the format lacks. chooseInitialVersion raises the smallest usable version
 * according to the error level and each segment's content. encodeSegmentPrefix writes the mode
 * indicator and character count with version-dependent widths. Every hook for ECI, FNC1 and
 * structured append throws, because Micro QR carries none of them.
 */
package com.aspose.barcode.internal.qrencode;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.generation.MicroQRVersion;
import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.barcode.generation.QrStructuredAppendParameters;
import com.aspose.barcode.internal.collections.ElementList;
import com.aspose.barcode.internal.eci.BitConverter;
import com.aspose.barcode.internal.util.ByteUtils;
import com.aspose.barcode.internal.util.MathUtils;

class MicroQrEncoder extends QrDataEncoder {
    @Override
    protected void prepare(int version, QRErrorLevel errorLevel) {
        // These are the rules: level H is never allowed, Q is allowed only for M4 or AUTO, and M1
        // takes only L. For example, version M2 with Q fails on the second check.
        if (errorLevel == QRErrorLevel.LEVEL_H)
            throw new BarCodeException("MicroQR barcode does not support error correction Level H.");
        if (version != MicroQRVersion.M4.getValue() && version != MicroQRVersion.AUTO.getValue() && errorLevel == QRErrorLevel.LEVEL_Q)
            throw new BarCodeException("Error correction Level Q for MicroQR barcodes can be used only with version M4.");
        if (version == MicroQRVersion.M1.getValue() && errorLevel != QRErrorLevel.LEVEL_L)
            throw new BarCodeException("MicroQR barcode with version M1 supports only error correction Level L.");
    }

    @Override
    protected int chooseInitialVersion(ElementList<QrSegment> allSegments, QRErrorLevel errorLevel) {
        // The minimum starts at M1 and only grows through max. For example, level M with a byte
        // segment gives max(M2, M3) = M3.
        int minCapacityVersion = MicroQRVersion.M1.getValue();
        switch (errorLevel) {
            case LEVEL_L:
                break;
            case LEVEL_M:
                minCapacityVersion = Math.max(minCapacityVersion, MicroQRVersion.M2.getValue());
                break;
            case LEVEL_Q:
                minCapacityVersion = Math.max(minCapacityVersion, MicroQRVersion.M4.getValue());
                break;
            case LEVEL_H:
                throw new BarCodeException("Unsupported Error Level H for MicroQR barcode.");
        }
        for (int i = 0; i < allSegments.size(); i++) {
            QrSegment segment = allSegments.get(i);
            // Numeric data segments, and the EciTerminator and EciData types, leave the minimum
            // unchanged. The listed header types throw instead.
            switch (segment.getMode()) {
                case Data:
                    switch (segment.getCharacterMode()) {
                        case Bytes:
                            minCapacityVersion = MathUtils.max(minCapacityVersion, MicroQRVersion.M3.getValue());
                            break;
                        case Kanji:
                            minCapacityVersion = MathUtils.max(minCapacityVersion, MicroQRVersion.M3.getValue());
                            break;
                        case AlphaNumeric:
                            minCapacityVersion = MathUtils.max(minCapacityVersion, MicroQRVersion.M2.getValue());
                            break;
                    }
                    break;
                case UtfWithBomHeader:
                    minCapacityVersion = MathUtils.max(minCapacityVersion, MicroQRVersion.M3.getValue());
                    break;
                case FNC1_FirstPos:
                    throw new BarCodeException("Impossible to Encode MicroQR as FNC1  first position.");
                case FNC1_SecondPos:
                    throw new BarCodeException("Impossible to Encode MicroQR as FNC1  second position.");
                case EciHeader:
                    throw new BarCodeException("Impossible to Encode MicroQR as ECI designator.");
                case StructuredAppendHeader:
                    throw new BarCodeException("Impossible to Encode MicroQR with structured append mode.");
            }
        }
        return minCapacityVersion;
    }

    @Override
    protected int getDataCapacity(int version, QRErrorLevel errorLevel) {
        return QrTables.QrCapacityLookup.getInstance().find(EncodeTypes.MICRO_QR, version, errorLevel).getCapacity();
    }

    @Override
    protected QrMatrixEncoder.SymbolSpec selectVersion(int minVersion, boolean isAutoVersion, QRErrorLevel errorLevel, int dataCapacityBits) {
        // isAutoVersion and dataCapacityBits are ignored. The spec uses exactly minVersion, so any
        // larger version has to come in through that argument.
        return new QrMatrixEncoder.SymbolSpec(EncodeTypes.MICRO_QR, minVersion, errorLevel);
    }

    @Override
    protected ElementList<Byte> encodeSegmentPrefix(int version, CharacterMode characterMode, int charCount) {
        ElementList<Byte> header = new ElementList<Byte>();
        // M1 accepts only Numeric, and M2 accepts only Numeric or AlphaNumeric. Both are checked
        // before any bits are written.
        if (version == MicroQRVersion.M1.getValue() && characterMode != CharacterMode.Numeric)
            throw new BarCodeException("MicroQR with version M1 supports only numeric data.");
        if (version == MicroQRVersion.M2.getValue() && characterMode != CharacterMode.Numeric && characterMode != CharacterMode.AlphaNumeric)
            throw new BarCodeException("MicroQR with version M2 supports only numeric and alphanumeric data.");
        // M1 symbols carry no mode indicator
        if (version != MicroQRVersion.M1.getValue())
            header.addRange(ByteUtils.toByteList(ByteUtils.fromBits(BitConverter.toBits(QrTables.MODE_INDICATORS[characterMode.getValue()], getModeBits(version)))));
        // The count width comes from getCharCountBits, which throws when the table holds a
        // negative width for this version and mode.
        header.addRange(ByteUtils.toByteList(ByteUtils.fromBits(BitConverter.toBits(charCount, getCharCountBits(version, characterMode)))));
        return header;
    }

    @Override
    protected int nextVersion(int version) {
        // M4 is the last Micro QR version, so growing past it fails. Any other version becomes the
        // next integer value.
        if (version == MicroQRVersion.M4.getValue())
            throw new BarCodeException("Data lenght is too big for MicodeQR barcode.");
        return version + 1;
    }

    @Override
    protected int getModeBits(int version) {
        // MODE_BITS is indexed directly by the Micro QR version value, so an M1 entry of 0 would
        // match the missing indicator.
        return QrTables.MODE_BITS[version];
    }

    @Override
    protected int getCharCountBits(int version, CharacterMode characterMode) {
        int bits = QrTables.CHAR_COUNT_BITS[version][characterMode.getValue()];
        if (bits < 0)
            throw new BarCodeException("Unsupported compaction type with selected version for MicroQR barcode.");
        return bits;
    }

    @Override
    protected int getEciModeBits() {
        // This hook and the four below throw the same kinds of error that chooseInitialVersion
        // raises for these segment types.
        throw new BarCodeException("Impossible to Encode MicroQR as ECI designator.");
    }

    @Override
    protected int getFnc1FirstBits() {
        throw new BarCodeException("Impossible to Encode MicroQR as FNC1  first position.");
    }

    @Override
    protected int getFnc1SecondBits() {
        throw new BarCodeException("Impossible to Encode MicroQR as FNC1 second position.");
    }

    @Override
    protected ElementList<Byte> encodeFnc1Second() {
        throw new BarCodeException("Impossible to Encode MicroQR as FNC1 second position.");
    }

    @Override
    protected ElementList<Byte> encodeStructuredAppend(QrStructuredAppendParameters segment) {
        throw new BarCodeException("Impossible to Encode MicroQR with structured append mode.");
    }
}
