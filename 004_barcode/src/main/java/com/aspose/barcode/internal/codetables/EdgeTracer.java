/*
 * Geometry and contour-following helpers on a thresholded ByteBitmap. isSameColor compares a
 * pixel's darkness, from PixelThreshold.isDark, with a reference colour and counts any
 * out-of-bounds pixel as different, which is what stops traces at the image border. traceVertical
 * and traceHorizontal walk from a start point along one axis while staying on the start pixel's
 * colour. When the straight step changes colour they sidestep one pixel, and they return the last
 * point reached.
 */
package com.aspose.barcode.internal.codetables;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.PointInt;

public class EdgeTracer
{
    // This class contains utils for edge detection
    public static double distance(PointInt startPoint, PointInt endPoint)
    {
        int dx = endPoint.getX() - startPoint.getX();
        int dy = endPoint.getY() - startPoint.getY();
        return MathUtil.sqrt(dx * dx + dy * dy);
    }

    /**
     * Same as distance without the square root, for comparing lengths; from (1,2) to (4,6) it
     * gives 9+16 = 25.
     */
    public static int squaredDistance(PointInt startPoint, PointInt endPoint)
    {
        int dx = endPoint.getX() - startPoint.getX();
        int dy = endPoint.getY() - startPoint.getY();
        return dx * dx + dy * dy;
    }

    public static boolean isSameColor(PointInt pixel, boolean startpointDark, ByteBitmap matrix, int threshold)
    {
        int width = matrix.width;
        int height = matrix.height;

        int px = pixel.getX();
        int py = pixel.getY();
        if (px < 0 || py < 0 || px >= width || py >= height)
        {
            return false;
        }
        return PixelThreshold.isDark(pixel, matrix, threshold) == startpointDark;
    }

    /**
     * Shifts the caller's startPoint by plusX in place before tracing, so the caller sees the
     * changed X afterwards.
     */
    public static PointInt shiftAndTraceVertical(PointInt startPoint, int plusX, int plusY, ByteBitmap matrix, int threshold)
    {
        startPoint.setX(startPoint.getX() + plusX);
        return traceVertical(startPoint, plusY, matrix, threshold);
    }

    /**
     * Each pass moves one row by plusY, straight or diagonally, so plusY must be nonzero for the
     * loop to end. A diagonal step needs both the diagonal pixel and the side pixel in the current
     * row to keep the colour, and the left side is tried before the right.
     */
    public static PointInt traceVertical(PointInt startPoint, int plusY, ByteBitmap matrix, int threshold)
    {
        PointInt p = new PointInt(startPoint.getX(), startPoint.getY());
        boolean leftDark = PixelThreshold.isDark(p, matrix, threshold);

        PointInt up = new PointInt(p.getX(), p.getY() + plusY);
        PointInt q = new PointInt();

        while (true)
        {
            up.setX(p.getX());
            up.setY(p.getY() + plusY);
            q.setX(p.getX());
            q.setY(p.getY() + plusY);

            if (isSameColor(up, leftDark, matrix, threshold))
            {
                p.setX(up.getX());
                p.setY(up.getY());
            }
            else
            {
                q.setX(p.getX() - 1);
                if (!isSameColor(q, leftDark, matrix, threshold) || !isSameColor(new PointInt(p.getX() - 1, p.getY()), leftDark, matrix, threshold))
                {
                    q.setX(p.getX() + 1);
                    if (!isSameColor(q, leftDark, matrix, threshold) || !isSameColor(new PointInt(p.getX() + 1, p.getY()), leftDark, matrix, threshold))
                    {
                        // The straight step and both diagonal steps all change colour, so p is the
                        // last pixel of the run.
                        break;
                    }

                }
                p.setX(q.getX());
                p.setY(q.getY());
            }
        }
        return p;
    }

    /**
     * Mirror of traceVertical with the axes swapped: it steps by plusX along a row, tries the
     * sidestep up before down, and stops when all three candidates change colour.
     */
    public static PointInt traceHorizontal(PointInt startPoint, int plusX, ByteBitmap matrix, int threshold)
    {
        PointInt p = new PointInt(startPoint.getX(), startPoint.getY());
        PointInt q;

        boolean upDark = PixelThreshold.isDark(p, matrix, threshold);
        PointInt right = new PointInt(p.getX() + plusX, p.getY());
        q = new PointInt();

        while (true)
        {
            right.setX(p.getX() + plusX);
            right.setY(p.getY());
            q.setX(p.getX() + plusX);
            q.setY(p.getY());

            if (isSameColor(right, upDark, matrix, threshold))
            {
                p.setX(right.getX());
                p.setY(right.getY());
            }
            else
            {
                q.setY(p.getY() - 1);
                if (!isSameColor(q, upDark, matrix, threshold) || !isSameColor(new PointInt(p.getX(), p.getY() - 1), upDark, matrix, threshold))
                {
                    q.setY(p.getY() + 1);
                    if (!isSameColor(q, upDark, matrix, threshold) || !isSameColor(new PointInt(p.getX(), p.getY() + 1), upDark, matrix, threshold))
                        break;
                }
                p.setX(q.getX());
                p.setY(q.getY());
            }
        }
        return p;
    }
}
