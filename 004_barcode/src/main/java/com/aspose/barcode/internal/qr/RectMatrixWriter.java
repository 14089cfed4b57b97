package com.aspose.barcode.internal.qr;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.collections.ObjectList;

/**
 * Lays out rectangular Micro QR symbols on the QrEncoder steps: the bitmap is remainderBits wide
 * and totalCodewords high, the width selects the alignment columns, and every function pattern
 * is written before data fills the modules still free. The same layout stands for the AWT side
 * in 003's qrencode/RectMicroQrMatrixEncoder.
 */
public class RectMatrixWriter extends QrEncoder
{
    /**
     * The terminator is 3 bits long for every version.
     */
    @Override
    public int modeIndicatorLength(int version)
    {
        return 3;
    }

    /**
     * Every matrix scores 0: there is a single mask, and the square penalty rules do not apply to
     * a rectangle.
     */
    @Override
    public int penaltyScore(ByteBitmap matrix)
    {
        return 0;
    }

    /**
     * Order matters. The alignment blocks throw on any module already set, so they go before the
     * corner marks and timing lines, which only fill modules still empty.
     */
    @Override
    public void placeFunctionPatterns(QrVersionTables.VersionInfo params, ByteBitmap matrix, ByteBitmap usageMatrix)
    {
        // Finder at the top left with its separators; a symbol only 7 modules high gets no
        // horizontal separator.
        placeFinderPattern(0, 0, matrix, usageMatrix);
        if (matrix.height > 7)
            placeHorizontalSeparator(0, QrVersionTables.horizontalSeparator[0].length - 1, matrix, usageMatrix);
        placeVerticalSeparator(QrVersionTables.verticalSeparator.length, 0, matrix, usageMatrix);
        // The 5x5 sub-finder at the bottom right.
        placeAlignmentPattern(matrix.width - 5, matrix.height - 5, matrix, usageMatrix);
        // Each alignment column c yields a 3x3 block over columns c-1..c+1, once at rows 0..2
        // and once at the bottom three rows.
        int[] columns = alignmentColumns(matrix.width);
        for (int i = 0; i < columns.length; i++)
        {
            placeSmallAlignmentPattern(columns[i] - 1, 0, matrix, usageMatrix);
            placeSmallAlignmentPattern(columns[i] - 1, matrix.height - 3, matrix, usageMatrix);
        }
        placeCornerPatterns(matrix, usageMatrix);
        placeTimingPatterns(matrix, usageMatrix);
    }

    /**
     * Only widths 27, 43, 59, 77, 99 and 139 exist; width 27 has no alignment column and any
     * other width throws.
     */
    public int[] alignmentColumns(int width)
    {
        switch (width)
        {
            case 27:
                return QrVersionTables.rectMicroSizes[0];
            case 43:
                return QrVersionTables.rectMicroSizes[1];
            case 59:
                return QrVersionTables.rectMicroSizes[2];
            case 77:
                return QrVersionTables.rectMicroSizes[3];
            case 99:
                return QrVersionTables.rectMicroSizes[4];
            case 139:
                return QrVersionTables.rectMicroSizes[5];
            default:
                throw new BarCodeException("Unsupported number of horizontal modules for RectMicroQR barcode.");
        }
    }

    /**
     * Copies the 3x3 pattern with tx as left column and ty as top row, throwing if any target
     * module is already set.
     */
    public void placeSmallAlignmentPattern(int tx, int ty, ByteBitmap matrix, ByteBitmap usageMatrix)
    {
        for (int i = 0; i < 3; i++)
        {
            for (int j = 0; j < 3; j++)
            {
                if ((usageMatrix.getPixel(tx + j, ty + i) & 0xFF) != 0)
                    throw new BarCodeException();
                setModule(matrix, usageMatrix, QrVersionTables.microTimingPattern[i][j], ty + i, tx + j);
            }
        }
    }

    /**
     * The L-shaped marks at the top-right and bottom-left corners, keeping modules already drawn.
     */
    public void placeCornerPatterns(ByteBitmap matrix, ByteBitmap usageMatrix)
    {
        int w = matrix.width;
        int h = matrix.height;
        setFreeModule(matrix, usageMatrix, 1, 0, w - 3);
        setFreeModule(matrix, usageMatrix, 1, 0, w - 2);
        setFreeModule(matrix, usageMatrix, 1, 0, w - 1);
        setFreeModule(matrix, usageMatrix, 1, 1, w - 1);
        setFreeModule(matrix, usageMatrix, 1, 2, w - 1);
        setFreeModule(matrix, usageMatrix, 0, 1, w - 2);
        setFreeModule(matrix, usageMatrix, 1, h - 3, 0);
        setFreeModule(matrix, usageMatrix, 1, h - 2, 0);
        setFreeModule(matrix, usageMatrix, 1, h - 1, 0);
        setFreeModule(matrix, usageMatrix, 1, h - 1, 1);
        setFreeModule(matrix, usageMatrix, 1, h - 1, 2);
        setFreeModule(matrix, usageMatrix, 0, h - 2, 1);
    }

    /**
     * Timing lines on the four borders and down every alignment column, dark at even positions,
     * keeping modules already drawn.
     */
    @Override
    public void placeTimingPatterns(ByteBitmap matrix, ByteBitmap usageMatrix)
    {
        for (int j = 0; j < matrix.width; j++)
        {
            int bit = (j + 1) % 2;
            setFreeModule(matrix, usageMatrix, bit, 0, j);
            setFreeModule(matrix, usageMatrix, bit, matrix.height - 1, j);
        }
        int[] columns = alignmentColumns(matrix.width);
        for (int i = 0; i < matrix.height; i++)
        {
            int bit = (i + 1) % 2;
            setFreeModule(matrix, usageMatrix, bit, i, 0);
            setFreeModule(matrix, usageMatrix, bit, i, matrix.width - 1);
            for (int j = 0; j < columns.length; j++)
                setFreeModule(matrix, usageMatrix, bit, i, columns[j]);
        }
    }

    /**
     * The mask is not encoded: the 18 format bits carry only the error level and version, once
     * right of the finder and once left of the sub-finder, each XORed with its own pattern.
     */
    @Override
    public void placeFormatAndVersion(QrVersionTables.VersionInfo params, int maskingPattern, ByteBitmap matrix, ByteBitmap usageMatrix)
    {
        int formatBits = (errorLevelBit(params.errorLevel) << 5) | (params.version - 1);
        ObjectList<Byte> bits = encodeVersionInfo(formatBits);
        placeBitsAt(applyMask(bits, new int[]{0, 1, 1, 1, 1, 1, 1, 0, 1, 0, 1, 0, 1, 1, 0, 0, 1, 0}), matrix, usageMatrix, 8, 1);
        placeBitsAt(applyMask(bits, new int[]{1, 0, 0, 0, 0, 0, 1, 0, 1, 0, 0, 1, 1, 1, 1, 0, 1, 1}), matrix, usageMatrix, matrix.width - 8, matrix.height - 6);
    }

    /**
     * Only M and H exist for this symbology.
     */
    public int errorLevelBit(QRErrorLevel errorLevel)
    {
        if (errorLevel == QRErrorLevel.LEVEL_M)
            return 0;
        if (errorLevel == QRErrorLevel.LEVEL_H)
            return 1;
        throw new BarCodeException("Incorrect error correction level for RectMicroQR barcode.");
    }

    /**
     * Writes bits last-first into 5-row bands from column startX and row startY, filling rows
     * startY..startY+4 before moving one column right. Occupied modules are skipped without
     * using a bit.
     */
    public void placeBitsAt(ObjectList<Byte> bits, ByteBitmap matrix, ByteBitmap usageMatrix, int startX, int startY)
    {
        int pos = 0;
        int bitIdx = bits.size() - 1;
        while (bitIdx >= 0)
        {
            int x = startX + pos / 5;
            int y = startY + pos % 5;
            if ((usageMatrix.getPixel(x, y) & 0xFF) == 0)
            {
                setModule(matrix, usageMatrix, bits.getItem(bitIdx) & 0xFF, y, x);
                bitIdx--;
            }
            pos++;
        }
    }

    /**
     * Snakes through column pairs from the bottom right, right column first, moving up and then
     * down; rows 0 and height-1 and column 0 are left to the timing lines. Once the bits run out,
     * free modules get 0 before masking.
     */
    @Override
    public void placeDataBits(ObjectList<Byte> relevantBits, int maskingPattern, ByteBitmap matrix, ByteBitmap usageMatrix)
    {
        int seekPos = 0;
        int direction = -1;
        int x = matrix.width - 2;
        int y = matrix.height - 2;
        while (x > 0)
        {
            while (y >= 1 && y < matrix.height - 1)
            {
                for (int k = 0; k < 2; k++)
                {
                    int actualX = x - k;
                    if ((usageMatrix.getPixel(actualX, y) & 0xFF) == 0)
                    {
                        int bitValue = 0;
                        if (seekPos < relevantBits.size())
                        {
                            bitValue = relevantBits.getItem(seekPos) & 0xFF;
                            seekPos++;
                        }
                        bitValue = maskBit(maskingPattern, bitValue, actualX, y);
                        setModule(matrix, usageMatrix, bitValue, y, actualX);
                    }
                }
                y += direction;
            }
            direction = -direction;
            y += direction;
            x -= 2;
        }
    }

    public void setFreeModule(ByteBitmap matrix, ByteBitmap usageMatrix, int value, int row, int column)
    {
        if ((usageMatrix.getPixel(column, row) & 0xFF) == 0)
            setModule(matrix, usageMatrix, value, row, column);
    }
}
