/*
 * Walks the integer grid points of a straight segment using Bresenham's error-term stepping. It
 * either collects the points or reads an image's bytes at them into a one-row bitmap. Separately,
 * it maps sample positions to points with proportional integer arithmetic. lineSteps gives the
 * sample count these methods share: one more than the larger of the x and y distances.
 */
package com.aspose.barcode.internal.threshold;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.PointInt;

public class LineSampler
{
    /**
     * Each pass records the current point, then steps x, y or both by comparing twice the error
     * with the two distances. The finish point is added after the loop, so both ends are included
     * and start == finish yields one point. From (0,0) to (3,1) the path is (0,0), (1,0), (2,1),
     * (3,1): four points, matching lineSteps.
     */
    public static ObjectList<PointInt> bresenhamPath(final PointInt start, final PointInt finish) {
        final int initSize = lineSteps(start, finish);
        final ObjectList<PointInt> points = new ObjectList<PointInt>(initSize);
        int x1 = start.getX();
        int y1 = start.getY();
        final int x2 = finish.getX();
        final int y2 = finish.getY();
        final int dx = MathUtil.abs(x2 - x1);
        final int dy = MathUtil.abs(y2 - y1);
        final int sx = (x1 < x2) ? 1 : -1;
        final int sy = (y1 < y2) ? 1 : -1;
        // err tracks how far the drawn path is from the true line. Stepping x subtracts dy, and
        // stepping y adds dx.
        int err = dx - dy;
        while (x1 != x2 || y1 != y2) {
            points.add(new PointInt(x1, y1));
            final int e2 = 2 * err;
            if (e2 > -dy) {
                err -= dy;
                x1 += sx;
            }
            if (e2 < dx) {
                err += dx;
                y1 += sy;
            }
        }
        points.add(new PointInt(x2, y2));
        return points;
    }
    
    /**
     * Reads the pixel bytes along the same Bresenham path, in order from start to finish, into a
     * lineSteps-by-1 bitmap. Points that fall off the image get the background value.
     */
    public static ByteBitmap sampleAlongLine(final ByteBitmap image, final PointInt start, final PointInt finish, final byte background) {
        final ByteBitmap result = new ByteBitmap(lineSteps(start, finish), 1);
        int resultIndex = 0;
        final int width = image.width;
        final byte[] pixels = image.pixels;
        int x1 = start.getX();
        int y1 = start.getY();
        final int x2 = finish.getX();
        final int y2 = finish.getY();
        // When both ends are inside the image, every point between them is too, since the path
        // stays within the endpoints' bounding box. The first loop can therefore skip per-point
        // checks.
        final boolean inBounds = x1 >= 0 && y1 >= 0 && image.width > x1 && image.height > y1 && x2 >= 0 && y2 >= 0 && image.width > x2 && image.height > y2;
        final int dx = MathUtil.abs(x2 - x1);
        final int dy = MathUtil.abs(y2 - y1);
        final int sx = (x1 < x2) ? 1 : -1;
        final int sy = (y1 < y2) ? 1 : -1;
        int err = dx - dy;
        if (inBounds) {
            while (x1 != x2 || y1 != y2) {
                final int value = pixels[y1 * width + x1];
                final byte[] pixels2 = result.pixels;
                pixels2[resultIndex++] = (byte)value;
                final int e2 = 2 * err;
                if (e2 > -dy) {
                    err -= dy;
                    x1 += sx;
                }
                if (e2 < dx) {
                    err += dx;
                    y1 += sy;
                }
            }
        }
        else {
            // Points outside the image are filled with the background value.
            while (x1 != x2 || y1 != y2) {
                if (x1 >= 0 && y1 >= 0 && x1 < image.width && y1 < image.height) {
                    final int value2 = pixels[y1 * width + x1];
                    final byte[] pixels3 = result.pixels;
                    pixels3[resultIndex] = (byte)value2;
                }
                else {
                    final byte[] pixels4 = result.pixels;
                    pixels4[resultIndex] = background;
                }
                ++resultIndex;
                final int e3 = 2 * err;
                if (e3 > -dy) {
                    err -= dy;
                    x1 += sx;
                }
                if (e3 < dx) {
                    err += dx;
                    y1 += sy;
                }
            }
        }
        // Neither loop visits the finish point, so it is written here with its own bounds check.
        if (x1 >= 0 && y1 >= 0 && x1 < image.width && y1 < image.height) {
            final int value2 = pixels[y1 * width + x1];
            final byte[] pixels5 = result.pixels;
            pixels5[resultIndex] = (byte)value2;
        }
        else {
            final byte[] pixels6 = result.pixels;
            pixels6[resultIndex] = background;
        }
        return result;
    }
    
    public static int lineSteps(final PointInt start, final PointInt finish) {
        return MathUtil.max(MathUtil.abs(finish.getX() - start.getX()) + 1, MathUtil.abs(finish.getY() - start.getY()) + 1);
    }
    
    /**
     * Maps position to a point by scaling each axis's signed length by position/length, using
     * truncating integer division; positions 0..length-1 run from start to finish. For (0,0) to
     * (9,4), length is 10, position 5 gives (5, 2) and position 9 gives (9, 4).
     */
    public static PointInt pointAlongLine(final PointInt start, final PointInt finish, final int position) {
        final int lenghtX = MathUtil.abs(finish.getX() - start.getX()) + 1;
        final int lengthY = MathUtil.abs(finish.getY() - start.getY()) + 1;
        final int length = MathUtil.max(lenghtX, lengthY);
        final int lineX = lenghtX * MathUtil.sign(finish.getX() - start.getX());
        final int lineY = lengthY * MathUtil.sign(finish.getY() - start.getY());
        return new PointInt(start.getX() + lineX * position / length, start.getY() + lineY * position / length);
    }
    
    /**
     * Applies pointAlongLine's mapping to every entry of positions, computing the lengths once and
     * returning one point per position, in order.
     */
    public static PointInt[] pointsAlongLine(final PointInt start, final PointInt finish, final int[] positions) {
        final int lenghtX = MathUtil.abs(finish.getX() - start.getX()) + 1;
        final int lengthY = MathUtil.abs(finish.getY() - start.getY()) + 1;
        final int length = MathUtil.max(lenghtX, lengthY);
        final int lineX = lenghtX * MathUtil.sign(finish.getX() - start.getX());
        final int lineY = lengthY * MathUtil.sign(finish.getY() - start.getY());
        final PointInt[] result;
        final PointInt[] points = result = new PointInt[positions.length];
        for (int i = 0; i < result.length; ++i) {
            final PointInt pointInt = new PointInt(start.getX() + lineX * positions[i] / length, start.getY() + lineY * positions[i] / length);
            result[i] = pointInt;
        }
        return points;
    }

    // Other names the recognition code calls these by.

    public static int sampleCount(final PointInt start, final PointInt finish) {
        return lineSteps(start, finish);
    }

    public static ByteBitmap sampleLine(final ByteBitmap image, final PointInt start, final PointInt finish, final byte background) {
        return sampleAlongLine(image, start, finish, background);
    }
}
