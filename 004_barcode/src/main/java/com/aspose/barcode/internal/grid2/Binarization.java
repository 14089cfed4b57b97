/*
 * Splits an image into a grid of rectangles and reduces each rectangle to one pixel of a small
 * output bitmap. The grid is built either from fixed cell sizes (buildGrid) or from rectangles
 * centred on sampled points (buildGridFromPoints). Each cell is first inset by a margin and
 * clamped to the image with shrinkRect. It then becomes either a 0/1 value, from the share of
 * zero-valued pixels, or a gray level, from a plain or weighted mean. The grid must be built
 * before any of the binarize or blur calls, and its cell count sets the size of their output.
 */
package com.aspose.barcode.internal.grid2;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.bitmap.CellMatrix;
import com.aspose.barcode.internal.bitmap.PixelBitmap;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.PointFloat;
import com.aspose.barcode.internal.drawing.SizeInt;
import com.aspose.barcode.internal.tuples.Pair2;

public class Binarization
{
    /**
     * Passes height as the row count and width as the column count, uses square cells of cellSize,
     * and takes the clamping size from the bitmap.
     */
    public static CellMatrix createUniformGrid(final int height, final int width, final int cellSize, final ByteBitmap byteBitmap) {
        return buildGrid(height, width, (double)cellSize, (double)cellSize, new SizeInt(byteBitmap.width, byteBitmap.height));
    }
    
    /**
     * Cell edges come from rounding multiples of the cell size, so neighbouring cells neither
     * overlap nor leave gaps. For example, with cellWidth 3.4, column 1 spans pixels 3 to 6
     * (round(3.4) to round(6.8)-1) and column 2 starts at 7.
     */
    public static CellMatrix buildGrid(final int rows, final int columns, final double cellWidth, final double cellHeight, final SizeInt sizeInt) {
        final CellMatrix cellMatrix = new CellMatrix(columns, rows, false);
        for (int row = 0; row < cellMatrix.height; ++row) {
            for (int column = 0; column < cellMatrix.width; ++column) {
                final int left = (int)MathUtil.round(column * cellWidth);
                final int top = (int)MathUtil.round(row * cellHeight);
                int right = (int)MathUtil.round((column + 1) * cellWidth) - 1;
                int bottom = (int)MathUtil.round((row + 1) * cellHeight) - 1;
                // Right and bottom are inclusive here, so they are clamped to the last pixel
                // index; only these far edges are clamped.
                if (sizeInt.getWidth() <= right) {
                    right = sizeInt.getWidth() - 1;
                }
                if (sizeInt.getHeight() <= bottom) {
                    bottom = sizeInt.getHeight() - 1;
                }
                cellMatrix.setCell(column, row, new IntRect(left, top, right - left + 1, bottom - top + 1));
            }
        }
        return cellMatrix;
    }
    
    /**
     * Each pixel of pixelBitmap holds the centre point of one cell, so the output grid has the
     * same columns and rows. With cellSize 5 and a centre x of 10.2, left is (int)8.2 = 8 and
     * right is 13.
     */
    public static CellMatrix buildGridFromPoints(final PixelBitmap pixelBitmap, final double cellSize, final SizeInt sizeInt) {
        final CellMatrix cellMatrix = new CellMatrix(pixelBitmap.width, pixelBitmap.height, false);
        final double halfSize = cellSize / 2.0;
        final int size = (int)(cellSize + 0.5);
        for (int row = 0; row < cellMatrix.height; ++row) {
            for (int column = 0; column < cellMatrix.width; ++column) {
                final PointFloat center = pixelBitmap.getPixel(column, row);
                final int left = (int)(center.getX() - halfSize + 0.5);
                final int top = (int)(center.getY() - halfSize + 0.5);
                int right = left + size;
                int bottom = top + size;
                // Here right and bottom are exclusive, so the clamp is to the image size itself
                // rather than size minus one; left and top can still be negative until shrinkRect
                // clamps them.
                if (sizeInt.getWidth() < right) {
                    right = sizeInt.getWidth();
                }
                if (sizeInt.getHeight() < bottom) {
                    bottom = sizeInt.getHeight();
                }
                cellMatrix.setCell(column, row, new IntRect(left, top, right - left, bottom - top));
            }
        }
        return cellMatrix;
    }
    
    public static ByteBitmap binarizeDefault(final CellMatrix cellMatrix, final ByteBitmap byteBitmap, final int margin) {
        // A ratio of 0.5 marks a cell as 1 when at least half of its pixels are zero.
        return binarizeByRatio(cellMatrix, byteBitmap, margin, 0.5);
    }
    
    /**
     * Writes 1 when the fraction of zero-valued pixels in the shrunk cell is at least ratio, else
     * 0. For example, 6 zero pixels out of 10 with ratio 0.5 gives 0.6 >= 0.5, so the output is 1.
     */
    public static ByteBitmap binarizeByRatio(final CellMatrix cellMatrix, final ByteBitmap byteBitmap, final int margin, final double ratio) {
        final ByteBitmap result = new ByteBitmap(cellMatrix.width, cellMatrix.height);
        for (int row = 0; row < cellMatrix.height; ++row) {
            for (int column = 0; column < cellMatrix.width; ++column) {
                final Pair2<Integer, Integer> counts = countBlackWhite(shrinkRect(cellMatrix.getCell(column, row), byteBitmap, margin), byteBitmap);
                final int total;
                // A cell with no pixels gets no setPixel call.
                if ((total = counts.first + counts.second) != 0) {
                    if (ratio <= (double)counts.first / total) {
                        result.setPixel(column, row, (byte)1);
                    }
                    else {
                        result.setPixel(column, row, (byte)0);
                    }
                }
            }
        }
        return result;
    }
    
    public static ByteBitmap blurMatrix(final CellMatrix cellMatrix, final ByteBitmap byteBitmap, final int margin) {
        final ByteBitmap result = new ByteBitmap(cellMatrix.width, cellMatrix.height);
        for (int row = 0; row < cellMatrix.height; ++row) {
            for (int column = 0; column < cellMatrix.width; ++column) {
                int value;
                // The mean is rounded by adding 0.5 and truncating, then held to 0..255 so the
                // byte cast keeps the gray level.
                if ((value = (int)(regionAverage(shrinkRect(cellMatrix.getCell(column, row), byteBitmap, margin), byteBitmap) + 0.5)) < 0) {
                    value = 0;
                }
                if (255 < value) {
                    value = 255;
                }
                result.setPixel(column, row, (byte)value);
            }
        }
        return result;
    }
    
    /**
     * Insets the rectangle by margin on every side and returns an inclusive span clamped to the
     * bitmap. For example, left 10 with width 8 and margin 2 becomes 12..15 (width 4). With width
     * 3 it collapses to column 11. The collapse happens before clamping.
     */
    public static IntRect shrinkRect(final IntRect intRect, final ByteBitmap byteBitmap, final int margin) {
        int left = intRect.getLeft() + margin;
        int right;
        if ((right = intRect.getLeft() + intRect.getWidth() - 1 - margin) < left) {
            // too narrow to shrink: collapse to the middle column
            right = intRect.getLeft() + intRect.getWidth() / 2;
            left = right;
        }
        if (left < 0) {
            left = 0;
        }
        final int width;
        if ((width = byteBitmap.width) <= right) {
            right = width - 1;
        }
        int top = intRect.getTop() + margin;
        int bottom;
        if ((bottom = intRect.getTop() + intRect.getHeight() - 1 - margin) < top) {
            // too short to shrink: collapse to the middle row
            bottom = intRect.getTop() + intRect.getHeight() / 2;
            top = bottom;
        }
        if (top < 0) {
            top = 0;
        }
        final int height;
        if ((height = byteBitmap.height) <= bottom) {
            bottom = height - 1;
        }
        return new IntRect(left, top, right - left + 1, bottom - top + 1);
    }
    
    public static ByteBitmap weightedBlur(final CellMatrix cellMatrix, final ByteBitmap byteBitmap, final int margin) {
        final ByteBitmap result = new ByteBitmap(cellMatrix.width, cellMatrix.height);
        for (int row = 0; row < cellMatrix.height; ++row) {
            for (int column = 0; column < cellMatrix.width; ++column) {
                int value;
                // Same rounding and 0..255 clamp as blurMatrix, but it uses the edge-weighted
                // mean.
                if ((value = (int)(weightedRegionMean(shrinkRect(cellMatrix.getCell(column, row), byteBitmap, margin), byteBitmap) + 0.5)) < 0) {
                    value = 0;
                }
                if (255 < value) {
                    value = 255;
                }
                result.setPixel(column, row, (byte)value);
            }
        }
        return result;
    }
    
    public static double weightedRegionMean(final IntRect intRect, final ByteBitmap byteBitmap) {
        // getBottom and getRight are taken as exclusive edges; both bounds are one less than
        // the edge, so the outer row and column stay out of the loop.
        final int bottomLimit = MathUtil.min(byteBitmap.height, intRect.getBottom()) - 1;
        final int rightLimit = MathUtil.min(byteBitmap.width, intRect.getRight()) - 1;
        final byte[] pixels = byteBitmap.pixels;
        int weightSum = 0;
        int weightedSum = 0;
        // The loops start one past the top and left edges, so a region needs at least three rows
        // and columns to contribute anything. For example, left 0 and right edge 6 give rightLimit
        // 5, x from 1 to 4, and horizontal weights 2, 3, 2, 1.
        for (int y = intRect.getTop() + 1; y < bottomLimit; ++y) {
            for (int x = intRect.getLeft() + 1; x < rightLimit; ++x) {
                // weight falls off linearly towards the rectangle's edges
                final int weight = MathUtil.min(x - (intRect.getLeft() - 1), rightLimit - x) * MathUtil.min(y - (intRect.getTop() - 1), bottomLimit - y);
                weightSum += weight;
                weightedSum += weight * (pixels[y * byteBitmap.width + x] & 0xff);
            }
        }
        // An empty weighted region reads as 0, the same as an all-black region.
        if (weightSum == 0) {
            return 0.0;
        }
        return (double)weightedSum / weightSum;
    }
    
    /**
     * A pixel counts as black only when its value is exactly 0; every other value counts as white.
     * The rectangle must lie inside the bitmap, as shrinkRect ensures, because pixels are indexed
     * without bounds checks.
     */
    public static Pair2<Integer, Integer> countBlackWhite(final IntRect intRect, final ByteBitmap byteBitmap) {
        int black = 0;
        int white = 0;
        final int bottom = intRect.getTop() + intRect.getHeight();
        final int right = intRect.getLeft() + intRect.getWidth();
        final byte[] pixels = byteBitmap.pixels;
        for (int y = intRect.getTop(); y < bottom; ++y) {
            for (int x = intRect.getLeft(); x < right; ++x) {
                if ((pixels[y * byteBitmap.width + x] & 0xff) == 0) {
                    ++black;
                }
                else {
                    ++white;
                }
            }
        }
        return new Pair2<Integer, Integer>(black, white);
    }
    
    public static float regionAverage(final IntRect intRect, final ByteBitmap byteBitmap) {
        float sum = 0.0f;
        float count = 0.0f;
        final int bottom = intRect.getTop() + intRect.getHeight();
        final int right = intRect.getLeft() + intRect.getWidth();
        final byte[] pixels = byteBitmap.pixels;
        for (int y = intRect.getTop(); y < bottom; ++y) {
            for (int x = intRect.getLeft(); x < right; ++x) {
                sum += (float)(pixels[y * byteBitmap.width + x] & 0xff);
                count += 1.0f;
            }
        }
        // An empty rectangle returns 0 rather than dividing by zero.
        if (0.0f < count) {
            sum /= count;
        }
        return sum;
    }
}
