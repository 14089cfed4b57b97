/*
 * Supplies the Micro QR parts of the shared matrix-building steps in QrMatrixEncoder: appending
 * error-correction bits after the data bits, drawing the one finder pattern with its separators
 * and the alternating edge modules, zigzag data placement, 15-bit format information, and a mask
 * score taken from dark modules on the right and bottom edges. Throughout, matrix.get takes column
 * then row while setModule takes row then column. A matrix value of 0 marks a module as free, so
 * each drawing step skips modules that an earlier step already set.
 */
package com.aspose.barcode.internal.qrencode;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.barcode.internal.bits.BitArrays;
import com.aspose.barcode.internal.collections.ElementList;
import com.aspose.barcode.internal.linq.ArrayEnumerables;
import com.aspose.barcode.internal.matrix.ByteMatrix;

class MicroQrMatrixEncoder extends QrMatrixEncoder {

    @Override
    protected ElementList<Byte> interleaveBlocks(QrTables.SymbolInfo spec, ElementList<Byte> dataBits) {
        ElementList<Byte> msg = new ElementList<>();

        // The bit stream must be a whole number of 4-bit units. Any other length, such as 22 bits,
        // throws before any EC work is done.
        if (dataBits.size() % 4 != 0)
            throw new BarCodeException("MicroQrEncodeRSModules data is not alignment to 4 bits");

        // Calculate EC for each block
        final int numBlocksInGroup = spec.blocksInGroup;
        final int numEcCodeWords = spec.ecCodeWords;
        spec.nextGroup();

        // EC codewords are computed over the data packed into 8-bit bytes, while the returned
        // message keeps the unpacked data bits unchanged.
        Byte[] msgBytes = BitArrays.packBits(dataBits.toArray(new Byte[] {}), 8).toArray(new Byte[] {});
        byte[] ecBytes = computeEcCodewords(msgBytes, numEcCodeWords);

        msg.addRange(dataBits);

        // numEcCodeWords EC bytes are appended, the same count given to computeEcCodewords.
        for (int i = 0; i < numEcCodeWords; i++) {
            // Each EC byte is masked to 0..255 and expanded to 8 bits, so 5 EC codewords add 40
            // bits after the data.
            byte[] bits = BitArrays.toBits(ecBytes[i] & 0xFF, 8);
            for (byte bit : bits) {
                msg.add(bit);
            }
        }
        return msg;
    }

    @Override
    protected int getTerminatorLength(int i) {
        // The length comes from TERMINATOR_LENGTHS indexed by i; an index past the table throws
        // ArrayIndexOutOfBoundsException.
        return QrTables.TERMINATOR_LENGTHS[i];
    }

    @Override
    protected int calcPenalty(ByteMatrix matrix) {
        // Counts nonzero modules in the right column and the bottom row. Each scan starts at index
        // 1, so row 0 of the right column and column 0 of the bottom row are left out. The smaller
        // count is weighted by 16 and the larger is added. Subtracting from Integer.MAX_VALUE
        // makes more dark edge modules give a lower score. Example: right 5 and bottom 8 give
        // 5*16+8 = 88, so the result is MAX_VALUE - 88.
        int rightEdgeCount = 0;
        int bottomEdgeCount = 0;

        int edge = matrix.width - 1;
        for (int y = 1; y < matrix.height; y++) {
            if (0 < (matrix.get(edge, y) & 0xFF))
                rightEdgeCount++;
        }

        edge = matrix.height - 1;
        for (int x = 1; x < matrix.width; x++) {
            if (0 < (matrix.get(x, edge) & 0xFF))
                bottomEdgeCount++;

        }

        int result = 0;
        if (rightEdgeCount <= bottomEdgeCount)
            result = rightEdgeCount * 16 + bottomEdgeCount;
        else
            result = bottomEdgeCount * 16 + rightEdgeCount;
        result = Integer.MAX_VALUE - result;
        return result;
    }



    @Override
    protected void embedFormatAndVersion(QrTables.SymbolInfo spec, int i, ByteMatrix template, ByteMatrix matrix) {
        // i is the mask pattern number, and buildFormatCodewords accepts only 1, 4, 6 and 7 and
        // throws for any other.
        ElementList<Byte> formatBits = buildFormatCodewords(spec.ecLevel, i, spec.version);
        placeFormatBits(formatBits, template, matrix);
    }

    @Override
    protected void embedFunctionPatterns(QrTables.SymbolInfo spec, ByteMatrix template, ByteMatrix matrix) {
        // The finder goes first, and embedVersionBits then fills only modules that are still free.
        drawFinderPatterns(template, matrix);
        embedVersionBits(template, matrix);
    }

    /**
     * Draws one finder pattern at the top-left corner plus its horizontal and vertical separators,
     * using the separator table sizes as offsets.
     */
    protected void drawFinderPatterns(ByteMatrix template, ByteMatrix matrix) {
        final int size = template.width;
        int metaWordSize = QrTables.FINDER_PATTERN[0].length;

        drawFinderPattern(0,0, template, matrix);
        drawHorizontalSeparator(0, QrTables.HORIZONTAL_SEPARATOR[0].length - 1, template, matrix);
        drawVerticalSeparator(QrTables.VERTICAL_SEPARATOR.length, 0, template, matrix);
    }

    /**
     * Writes an alternating pattern along row 0 and column 0 from index 8 to the far edge. (i+1)%2
     * gives index 8 the value 1 and index 9 the value 0. Modules that are already set are kept.
     */
    protected void embedVersionBits(ByteMatrix template, ByteMatrix matrix) {
        final int size = template.width;
        for (int i=8; i<size; i++) {
            int bit = (i+1)%2;
            if (0 == (matrix.get(i, 0) & 0xFF))
                setModule(template, matrix, bit, 0, i);

            if (0 == (matrix.get(0, i) & 0xFF))
                setModule(template, matrix, bit, i, 0);
        }
    }

    @Override
    protected void placeDataBits(ElementList<Byte> dataBits, int maskPattern, ByteMatrix template, ByteMatrix matrix) {
        // Walks column pairs from the bottom-right corner, moving up through the first pair and
        // reversing direction at each edge, and gives one bit to each free module, right column
        // before left. After the inner loop leaves the matrix, flipping vDirection and adding it
        // once brings y back to the edge row. The loop stops when x is 1 or less, so column 0 is
        // never written. dataBits must hold at least one bit per free module visited.
        final int size = template.width;
        int bitIdx = 0;
        int vDirection = -1;
        int x = size - 1;
        int y = size - 1;
        while (x > 1) {
            while (y >= 0 && y < size) {
                for (int i = 0; i < 2; i++) {
                    // For microqr, codewords will place begin from bottom at right part of matrix
                    final int idx = x - i;
                    if (0 == (matrix.get(idx, y) & 0xFF)) {
                        int dataBit = dataBits.getItem(bitIdx).byteValue() & 0xFF;
                        bitIdx++;
                        // The mask is applied per module using its column and row before the bit
                        // is stored.
                        dataBit = applyMaskBit(maskPattern, dataBit, idx, y);
                        setModule(template, matrix, dataBit, y, idx);
                    }
                }
                y += vDirection;
            }
            vDirection = -vDirection;
            y += vDirection;
            x -= 2;
        }
    }

    protected void placeFormatBits(ElementList<Byte> dataBits, ByteMatrix template, ByteMatrix matrix) {
        final int size = template.width;
        for (int i = 0; i < dataBits.size(); ++i) {
            // Bits are taken last-first, so the final bit of dataBits lands at
            // MICRO_FORMAT_POSITIONS[0]. Each table entry holds column then row.
            int dataBit = dataBits.getItem(dataBits.size() - 1 - i).byteValue() & 0xFF;
            final int idx = QrTables.MICRO_FORMAT_POSITIONS[i][0];
            setModule(template, matrix, dataBit, QrTables.MICRO_FORMAT_POSITIONS[i][1], idx);
        }
    }

    /**
     * Builds the 15-bit format word: 5 format bits, then the 10-bit BCH remainder of that value
     * with generator 1335, then an XOR with the fixed 15-bit pattern below.
     */
    protected ElementList<Byte> buildFormatCodewords(QRErrorLevel qErrorLevel, int qMaskPattern, int version) {
        ElementList<Byte> result = new ElementList<>();

        // Append format
        {
            int format = getFormatBits(qErrorLevel, qMaskPattern, version);
            int formatRemainder = computeBchRemainder(format, 1335);
            result.addRange(ArrayEnumerables.toIterable(ArrayEnumerables.wrap(BitArrays.toBits(format, 5))));
            result.addRange(ArrayEnumerables.toIterable(ArrayEnumerables.wrap(BitArrays.toBits(formatRemainder, 10))));
        }

        return xorWithPattern(result, new int[] {
                1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 1
        });
    }

    /**
     * Packs a 3-bit code for symbol version and error level above a 2-bit mask code, with mask
     * patterns 1, 4, 6 and 7 mapped to 0 to 3. Version 1 gives ecBits 0 whatever the level.
     * Example: version 2, LEVEL_M and mask 4 give ecBits 2 and maskBits 1, so (2<<2)|1 = 9.
     */
    protected int getFormatBits(QRErrorLevel qErrorLevel, int qMaskPattern, int version) {
        int ecBits = 0;
        switch (version) {
            case 1:
                ecBits = 0;
                break;
            case 2:
                if (qErrorLevel == QRErrorLevel.LEVEL_L)
                    ecBits = 1;
                if (qErrorLevel == QRErrorLevel.LEVEL_M)
                    ecBits = 2;
                break;
            case 3:
                if (qErrorLevel == QRErrorLevel.LEVEL_L)
                    ecBits = 3;
                if (qErrorLevel == QRErrorLevel.LEVEL_M)
                    ecBits = 4;
                break;
            case 4:
                if (qErrorLevel == QRErrorLevel.LEVEL_L)
                    ecBits = 5;
                if (qErrorLevel == QRErrorLevel.LEVEL_M)
                    ecBits = 6;
                if (qErrorLevel == QRErrorLevel.LEVEL_Q)
                    ecBits = 7;
                break;

            default:
                throw new BarCodeException("Incorrect MicroQR version");
        }
        int maskBits = 0;
        switch (qMaskPattern) {
            case 1:
                maskBits = 0;
                break;
            case 4:
                maskBits = 1;
                break;
            case 6:
                maskBits = 2;
                break;
            case 7:
                maskBits = 3;
                break;
            default:
                throw new BarCodeException("Incorrect mask pattern for MicroQR");
        }
        return (ecBits << 2) | maskBits;
    }


}
