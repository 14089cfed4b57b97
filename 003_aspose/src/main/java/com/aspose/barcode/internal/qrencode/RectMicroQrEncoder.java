/*
 * Adapts the shared data encoder to rectangular Micro QR. Only error levels M and H are accepted,
 * and the version search starts from R7x43 and steps by one up to R17x139. Every mode indicator
 * takes 3 bits, with character count widths read from a version-by-mode table. Structured append
 * is refused, and the second FNC1 indicator is written as the 3-bit value 6.
 */
package com.aspose.barcode.internal.qrencode;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.barcode.generation.QrStructuredAppendParameters;
import com.aspose.barcode.generation.RectMicroQRVersion;
import com.aspose.barcode.internal.bits.BitArrays;
import com.aspose.barcode.internal.collections.ElementList;
import com.aspose.barcode.internal.linq.ArrayEnumerables;

class RectMicroQrEncoder extends QrDataEncoder {

    @Override
    protected void prepare(int version, QRErrorLevel ecLevel) {
        // Only LEVEL_M and LEVEL_H pass, and version is not checked here.
        if (ecLevel == QRErrorLevel.LEVEL_L)
            throw new BarCodeException("Unsupported Error Level L for RectMicroQR barcode.");
        if (ecLevel == QRErrorLevel.LEVEL_Q)
            throw new BarCodeException("Unsupported Error Level Q for RectMicroQR barcode.");
    }

    @Override
    protected int chooseInitialVersion(ElementList<QrSegment> segments, QRErrorLevel ecLevel) {
        // Ignores the segments and the level and returns the R7x43 value every time.
        return RectMicroQRVersion.R7x43.getValue();
    }

    @Override
    protected int getDataCapacity(int version, QRErrorLevel ecLevel) {
        return QrTables.CapacityTable.getInstance().get(EncodeTypes.RECT_MICRO_QR, version, ecLevel).getDataCapacity();
    }

    @Override
    protected QrMatrixEncoder.SymbolSpec selectVersion(int proposedVersion, boolean selectedSize, QRErrorLevel ecLevel, int dataLength) {
        // proposedVersion is used as given, and selectedSize and dataLength are not consulted.
        return new QrMatrixEncoder.SymbolSpec(EncodeTypes.RECT_MICRO_QR, proposedVersion, ecLevel);
    }

    @Override
    protected ElementList<Byte> encodeSegmentPrefix(int version, CharacterMode mode, int numChars) {
        // Writes the indicator from MODE_INDICATORS, indexed by the mode code, in 3 bits, then
        // numChars in the width from CHAR_COUNT_BITS[version][mode]. Example: 5 characters with a
        // 7-bit count width produce 0000101 after the indicator.
        ElementList<Byte> result = new ElementList<>();
        // Append mode indicator
        result.addRange(ArrayEnumerables.toIterable(ArrayEnumerables.wrap(
                BitArrays.toBits(QrTables.MODE_INDICATORS[mode.getValue()], getModeBits(version)))));
        // Append character count
        result.addRange(ArrayEnumerables.toIterable(ArrayEnumerables.wrap(
                BitArrays.toBits(numChars, getCharCountBits(version, mode)))));
        return result;
    }

    @Override
    protected int nextVersion(int version) {
        // R17x139 is the last version accepted, so asking for the one after it throws instead of
        // growing further.
        if (version == RectMicroQRVersion.R17x139.getValue())
            throw new BarCodeException("Data lenght is too big for RectMicodeQR barcode.");
        return version + 1;
    }

    @Override
    protected int getModeBits(int version) {
        return 3;
    }

    @Override
    protected int getCharCountBits(int version, CharacterMode mode) {
        return QrTables.CHAR_COUNT_BITS[version][mode.getValue()];
    }

    @Override
    protected int getEciModeBits() {
        return 3;
    }

    @Override
    protected int getFnc1FirstBits() {
        return 3;
    }

    @Override
    protected int getFnc1SecondBits() {
        return 11;
    }

    @Override
    protected ElementList<Byte> encodeFnc1Second() {
        ElementList<Byte> result = new ElementList<>();
        // The value 6 in 3 bits is 110.
        result.addRange(ArrayEnumerables.toIterable(ArrayEnumerables.wrap(BitArrays.toBits(6, 3))));
        return result;
    }

    @Override
    protected ElementList<Byte> encodeStructuredAppend (QrStructuredAppendParameters parameters) {
        throw new BarCodeException("Impossible to encode RectMicroQR with structured append mode.");
    }
}
