/*
 * Supplies the rectangular Micro QR parts of the shared matrix-building steps: a finder at the
 * top-left, corner marks at the top-right and bottom-left, 3x3 alignment patterns along the top
 * and bottom edges at columns chosen by symbol width, timing on all four borders and those
 * columns, zigzag data placement, and two 18-bit format blocks. Mask scoring returns 0, and the
 * terminator length is 3 for every index. A matrix value of 0 means free. Most steps skip modules
 * that are already set, but drawAlignmentPattern2 throws on one, which fixes the order in
 * embedFunctionPatterns.
 */
package com.aspose.barcode.internal.qrencode;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.barcode.internal.bits.BitArrays;
import com.aspose.barcode.internal.collections.ElementList;
import com.aspose.barcode.internal.linq.ArrayEnumerables;
import com.aspose.barcode.internal.matrix.ByteMatrix;

class RectMicroQrMatrixEncoder extends QrMatrixEncoder {

    @Override
    protected int getTerminatorLength(int i) {
        return 3;
    }

    @Override
    protected int calcPenalty(ByteMatrix matrix) {
        // Returns the same score for every matrix, so no mask is preferred by penalty.
        return 0;
    }

    @Override
    protected void embedFormatAndVersion(QrTables.SymbolInfo spec, int i, ByteMatrix template, ByteMatrix matrix) {
        // Format information is placed twice: near the top left and near the bottom right corner
        placeBitsAt(buildDataCodewords(spec.ecLevel, spec.version, new int[] {0, 1, 1, 1, 1, 1, 1, 0, 1, 0, 1, 0, 1, 1, 0, 0, 1, 0}),
                template, matrix, 8, 1);
        // Both copies carry the same format and BCH bits but are XORed with different 18-bit
        // patterns. The second copy starts 8 columns from the right and 6 rows from the bottom.
        placeBitsAt(buildDataCodewords(spec.ecLevel, spec.version, new int[] {1, 0, 0, 0, 0, 0, 1, 0, 1, 0, 0, 1, 1, 1, 1, 0, 1, 1}),
                template, matrix, template.width - 8, template.height - 6);
    }

    @Override
    protected void embedFunctionPatterns(QrTables.SymbolInfo spec, ByteMatrix template, ByteMatrix matrix) {
        // drawDarkModule draws the top-left finder and its separators. The alignment steps come
        // before the corner marks and timing because drawAlignmentPattern2 throws if a target
        // module is already set, and timing fills the top and bottom rows that those 3x3 blocks
        // cover.
        drawDarkModule(template, matrix);
        drawAlignmentPattern(template.width - 5, template.height - 5, template, matrix);
        drawAlignmentPatterns(template, matrix);
        drawFinderPatterns(template, matrix);
        drawTimingPatterns(template, matrix);
    }

    /**
     * Draws an L-shaped mark in the top-right and bottom-left corners: three value-1 modules along
     * the edge row or column, two more along the adjoining edge, and a value-0 module at the inner
     * corner. Each is written only if still free.
     */
    private void drawFinderPatterns(ByteMatrix template, ByteMatrix matrix) {
        if (0 == (matrix.get(template.width - 3, 0) & 0xFF))
            setModule(template, matrix, 1, 0, template.width - 3);
        if (0 == (matrix.get(template.width - 2, 0) & 0xFF))
            setModule(template, matrix, 1, 0, template.width - 2);
        if (0 == (matrix.get(template.width - 1, 0) & 0xFF))
            setModule(template, matrix, 1, 0, template.width - 1);
        if (0 == (matrix.get(template.width - 1, 1) & 0xFF))
            setModule(template, matrix, 1, 1, template.width - 1);
        if (0 == (matrix.get(template.width - 1, 2) & 0xFF))
            setModule(template, matrix, 1, 2, template.width - 1);
        if (0 == (matrix.get(template.width - 2, 1) & 0xFF))
            setModule(template, matrix, 0, 1, template.width - 2);
        if (0 == (matrix.get(0, template.height - 3) & 0xFF))
            setModule(template, matrix, 1, template.height - 3, 0);
        if (0 == (matrix.get(0, template.height - 2) & 0xFF))
            setModule(template, matrix, 1, template.height - 2, 0);
        if (0 == (matrix.get(0, template.height - 1) & 0xFF))
            setModule(template, matrix, 1, template.height - 1, 0);
        if (0 == (matrix.get(1, template.height - 1) & 0xFF))
            setModule(template, matrix, 1, template.height - 1, 1);
        if (0 == (matrix.get(2, template.height - 1) & 0xFF))
            setModule(template, matrix, 1, template.height - 1, 2);
        if (0 == (matrix.get(1, template.height - 2) & 0xFF))
            setModule(template, matrix, 0, template.height - 2, 1);
    }

    private void drawAlignmentPatterns(ByteMatrix template, ByteMatrix matrix) {
        // Each table entry c yields a 3-wide block spanning columns c-1 to c+1, drawn once at rows
        // 0 to 2 and once at the last three rows. The value named y is passed as the column
        // argument.
        int[] horizontalModulesNumbers = createZeroBits(template.width);
        for (int i = 0; i < horizontalModulesNumbers.length; i++) {
            int y = (horizontalModulesNumbers[i] - 1);
            drawAlignmentPattern2(y, 0, template, matrix);
            drawAlignmentPattern2(y, template.height - 3, template, matrix);
        }
    }

    /**
     * Maps the symbol width to its list of alignment columns. Only widths 27, 43, 59, 77, 99 and
     * 139 are accepted, and any other width throws.
     */
    private int[] createZeroBits(int horizontalModulesNumber) {
        switch (horizontalModulesNumber) {
            case 27:
                return QrTables.RECT_MICRO_ALIGNMENT_COLUMNS[0];
            case 43:
                return QrTables.RECT_MICRO_ALIGNMENT_COLUMNS[1];
            case 59:
                return QrTables.RECT_MICRO_ALIGNMENT_COLUMNS[2];
            case 77:
                return QrTables.RECT_MICRO_ALIGNMENT_COLUMNS[3];
            case 99:
                return QrTables.RECT_MICRO_ALIGNMENT_COLUMNS[4];
            case 139:
                return QrTables.RECT_MICRO_ALIGNMENT_COLUMNS[5];
            default:
                throw new BarCodeException("Unsupported number of horizontal modules for RectMicroQR barcode.");
        }
    }

    /**
     * Copies the 3x3 ALIGNMENT_PATTERN with its first index as the row offset and its second as
     * the column offset from (aX, aY). A module that is already set throws, so these blocks must
     * be drawn before anything that could overlap them.
     */
    private void drawAlignmentPattern2(int aX, int aY, ByteMatrix template, ByteMatrix matrix) {
        if (QrTables.ALIGNMENT_PATTERN[0].length != 3 || QrTables.ALIGNMENT_PATTERN.length != 3)
            throw new BarCodeException("Error. AP LEN.");
        int aLen = 2;
        for (int x = 0; x <= aLen; x++) {
            for (int y = 0; y <= aLen; y++) {
                if (0 != (matrix.get(aX + y, aY + x) & 0xFF))
                    throw new BarCodeException();
                setModule(template, matrix, QrTables.ALIGNMENT_PATTERN[x][y], aY + x, aX + y);
            }
        }
    }

    protected void drawDarkModule(ByteMatrix template, ByteMatrix matrix) {
        int size = template.width;
        int metaWordSize = QrTables.FINDER_PATTERN[0].length;

        drawFinderPattern(0,0, template, matrix);

        // The horizontal separator is skipped when the symbol has 7 or fewer rows.
        if (template.height > 7)
            drawHorizontalSeparator(0, QrTables.HORIZONTAL_SEPARATOR[0].length - 1, template, matrix);

        drawVerticalSeparator(QrTables.VERTICAL_SEPARATOR.length, 0, template, matrix);
    }

    @Override
    protected void drawTimingPatterns(ByteMatrix template, ByteMatrix matrix) {
        for (int j = 0; j < template.width; ++j) {
            int bit = (j + 1) % 2;
            if (0 == (matrix.get(j, 0) & 0xFF))
                setModule(template, matrix, bit, 0, j);
            if (0 == (matrix.get(j, template.height - 1) & 0xFF))
                setModule(template, matrix, bit, template.height - 1, j);
        }
        int timingRows[] = createZeroBits(template.width);
        for (int i = 0; i < template.height; i++) {
            int bit = (i + 1) % 2;
            if (0 == (matrix.get(0, i) & 0xFF))
                setModule(template, matrix, bit, i, 0);
            if (0 == (matrix.get(template.width - 1, i) & 0xFF))
                setModule(template, matrix, bit, i, template.width - 1);
            for (int j = 0; j < timingRows.length; j++) {
                int timingRow = timingRows[j];
                if (0 == (matrix.get(timingRow, i) & 0xFF))
                    setModule(template, matrix, bit, i, timingRow);
            }
        }

    }

    @Override
    protected void placeDataBits(ElementList<Byte> dataBits, int maskPattern, ByteMatrix template, ByteMatrix matrix) {
        // Zigzags like the square form, but starts at column width-2 and row height-2 and keeps y
        // within rows 1 to height-2, leaving the border rows alone. For width 43 the first pair is
        // columns 41 and 40. The loop ends once x is 0 or less, so column 0 is never visited. Free
        // modules left after dataBits runs out get 0 before masking.
        int bitIdx = 0;
        int vDirection = -1;
        int x = template.width - 2;
        int y = template.height - 2;
        while (x > 0) {
            while (y >= 1 && y < template.height - 1) {
                for (int i = 0; i < 2; i++) {
                    final int idx = x - i;
                    if (0 == (matrix.get(idx, y) & 0xFF)) {
                        int dataBit = 0;
                        if (bitIdx < dataBits.size()) {
                            dataBit = dataBits.getItem(bitIdx).byteValue() & 0xFF;
                            bitIdx++;
                        }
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

    /**
     * Writes bits last-first into 5-row bands from column startX and row startY, and pos fills
     * rows startY..startY+4 before moving one column right. Occupied modules are skipped without
     * using a bit. Example: 18 bits with nothing in the way take columns startX..startX+3
     * (5+5+5+3).
     */
    protected void placeBitsAt(ElementList<Byte> dataBits, ByteMatrix template, ByteMatrix matrix, int startX, int startY) {
        final int size = template.width;
        int pos = 0;
        int bitIdx = dataBits.size() - 1;
        while (bitIdx >= 0) {
            int dataBit = dataBits.getItem(bitIdx).byteValue() & 0xFF;

            int x = startX + pos / 5;
            int y = startY + pos % 5;
            if ((matrix.get(x, y) & 0xFF) == 0) {
                setModule(template, matrix, dataBit, y, x);
                bitIdx--;
            }
            pos++;
        }
    }


    /**
     * Builds 18 bits: 6 format bits from buildFormatBits, the 12-bit BCH remainder of that value
     * with generator 7973, then an XOR with the given pattern, which matches placeBitsAt's layout.
     */
    protected ElementList<Byte> buildDataCodewords(QRErrorLevel ecLevel, int version, int[] maskPattern) {
        ElementList<Byte> result = new ElementList<>();

        // Append format
        {
            int format = buildFormatBits(ecLevel, version);
            int formatRemainder = computeBchRemainder(format, 7973);
            result.addRange(ArrayEnumerables.toIterable(ArrayEnumerables.wrap(BitArrays.toBits(format, 6))));
            result.addRange(ArrayEnumerables.toIterable(ArrayEnumerables.wrap(BitArrays.toBits(formatRemainder, 12))));
        }

        return xorWithPattern(result, maskPattern);
    }

    /**
     * Puts the error-level bit above 5 bits holding version-1, and only M (0) and H (1) are
     * accepted. Example: LEVEL_H with version 3 gives (1<<5)|2 = 34, binary 100010.
     */
    protected int buildFormatBits(QRErrorLevel ecLevel, int version) {
        int ecBits = 0;
        switch (ecLevel)
        {
            case LEVEL_M:
                ecBits = 0;
                break;
            case LEVEL_H:
                ecBits = 1;
                break;
            default:
                throw new BarCodeException("Incorrect error correction level for RectMicroQR barcode.");
        }
        return (ecBits << 5) | (version - 1);
    }

}
