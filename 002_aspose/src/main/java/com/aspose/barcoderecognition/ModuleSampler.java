/*
 * Gives point distances and edge-following traces over a thresholded image. A trace notes whether
 * its start pixel is dark, steps along one axis while the next pixel keeps that colour, and
 * sidesteps one pixel across the axis when the straight step is blocked; it returns a new point at
 * the last pixel reached. The ImageSource overloads take their matrix from getContext, and the
 * named methods at the end all forward to the two traces.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.bitmap.Point2;
import com.aspose.barcode.internal.ms.System.Math;

class ModuleSampler {
    static double distance(Point2 p1, Point2 p2) {
		int a = p2.getX() - p1.getX();
		int b = p2.getY() - p1.getY();
		return Math.sqrt(b * b + a * a);
	}

    /**
     * Computed in int, so when b*b + a*a exceeds Integer.MAX_VALUE the result wraps.
     */
    static int squaredDistance(Point2 p1, Point2 p2) {
	    int a = p2.getX() - p1.getX();
		int b = p2.getY() - p1.getY();
		return (b * b + a * a);
	}

    /**
     * Points outside the image never match, which stops a trace at the border; inside, a pixel
     * matches when its darkness equals a.
     */
    private static boolean matchesPixel(Point2 p1, boolean a, BitMatrix2 b, int c) {
        int h, w;

        w = b.getWidth();
        h = b.getHeight();

        int x = p1.getX();
        int y = p1.getY();

        if (x < 0 || y < 0 || x >= w || y >= h)
            return false;

        return PixelChecker.isDarkPixel(p1.clone(), b, c) == a;
    }

    static Point2 traceVertical(Point2 p1, int y, ImageSource source, int threshold) {
        return traceVertical(p1.clone(), y, source.getContext(), threshold);
    }

    /**
     * y is the row step and its sign the direction; it must not be 0, since the straight step
     * would then test the current point, which always matches, and the loop would not end.
     */
    static Point2 traceVertical(Point2 p1, int y, BitMatrix2 source, int threshold) {
        Point2 a = new Point2(p1.getX(), p1.getY());

        boolean b = PixelChecker.isDarkPixel(a.clone(), source, threshold);
        Point2 c = new Point2(a.getX(), a.getY() + y);
        Point2 b1 = new Point2();

        while (true) {
            c.setX(a.getX());
            c.setY(a.getY() + y);
            b1.setX(a.getX());
            b1.setY(a.getY() + y);

            if (matchesPixel(c.clone(), b, source, threshold)) {
                a.setX(c.getX());
                a.setY(c.getY());
                continue;
            }

            // When blocked, tries the diagonal one column left, but only if the pixel directly
            // left also matches, so each move joins through a side neighbour. Example: from (10,5)
            // with y 1, if (10,6) differs but (9,6) and (9,5) match, the trace moves to (9,6).
            b1.setX(a.getX() - 1);

            if (matchesPixel(b1.clone(), b, source, threshold)) {
                c.setX(a.getX() - 1);
                c.setY(a.getY());

                if (matchesPixel(c.clone(), b, source, threshold)) {
                    a.setX(b1.getX());
                    a.setY(b1.getY());
                    continue;
                }
            }


            // The right side is tried only after the left fails, so left wins when both are open.
            b1.setX(a.getX() + 1);

            if (matchesPixel(b1.clone(), b, source, threshold)) {
                c.setX(a.getX() + 1);
                c.setY(a.getY());
                if (matchesPixel(c.clone(), b, source, threshold)) {
                    a.setX(b1.getX());

                    a.setY(b1.getY());
                    continue;
                }
            }

            // No straight or diagonal step keeps the colour, so a is the last matching pixel.
            break;
        }

        return a;
    }

    static Point2 traceHorizontal(Point2 p1, int x, ImageSource source, int threshold) {
        return traceHorizontal(p1.clone(), x, source.getContext(), threshold);
    }

    /**
     * The same walk with axes swapped: x is the column step, the upper row is tried before the
     * lower, and x must not be 0.
     */
    static Point2 traceHorizontal(Point2 p1, int x, BitMatrix2 source, int threshold) {
        Point2 a = new Point2(p1.getX(), p1.getY());
        boolean b = PixelChecker.isDarkPixel(a.clone(), source, threshold);

        Point2 c = new Point2(a.getX() + x, a.getY());
        Point2 p = new Point2();

        while (true) {
            c.setX(a.getX() + x);
            c.setY(a.getY());
            p.setX(a.getX() + x);
            p.setY(a.getY());

            if (matchesPixel(c.clone(), b, source, threshold)) {
                a.setX(c.getX());
                a.setY(c.getY());
                continue;
            }

            p.setY(a.getY() - 1);

            if (matchesPixel(p.clone(), b, source, threshold)) {
                c.setX(a.getX());
                c.setY(a.getY() - 1);

                if (matchesPixel(c.clone(), b, source, threshold)) {
                    a.setX(p.getX());
                    a.setY(p.getY());
                    continue;
                }
            }

            p.setY(a.getY() + 1);

            if (matchesPixel(p.clone(), b, source, threshold)) {
                c.setX(a.getX());
                c.setY(a.getY() + 1);

                if (matchesPixel(c.clone(), b, source, threshold)) {
                    a.setX(p.getX());
                    a.setY(p.getY());
                    continue;
                }
            }

            break;
        }

        return a;
    }

    /**
     * The traces under the names the scanners and locators call. The ones named across a row, Y,
     * vertically or corner step by y (traceVertical); across a column, X, horizontally or edge
     * step by x (traceHorizontal). Like the traces, they leave the given point unmoved.
     */
    static Point2 findEdgeAcrossRow(Point2 p1, int y, ImageSource source, int threshold) {
        return traceVertical(p1, y, source, threshold);
    }

    static Point2 findEdgeAcrossColumn(Point2 p1, int x, ImageSource source, int threshold) {
        return traceHorizontal(p1, x, source, threshold);
    }

    static Point2 findEdgeY(Point2 p1, int y, ImageSource source, int threshold) {
        return traceVertical(p1, y, source, threshold);
    }

    static Point2 findEdgeX(Point2 p1, int x, ImageSource source, int threshold) {
        return traceHorizontal(p1, x, source, threshold);
    }

    /**
     * These forms skip getContext for callers that already hold the matrix.
     */
    static Point2 moveVertically(Point2 p1, int y, BitMatrix2 source, int threshold) {
        return traceVertical(p1, y, source, threshold);
    }

    static Point2 moveHorizontally(Point2 p1, int x, BitMatrix2 source, int threshold) {
        return traceHorizontal(p1, x, source, threshold);
    }

    static Point2 shiftVertically(Point2 p1, int y, BitMatrix2 source, int threshold) {
        return traceVertical(p1, y, source, threshold);
    }

    static Point2 shiftHorizontally(Point2 p1, int x, BitMatrix2 source, int threshold) {
        return traceHorizontal(p1, x, source, threshold);
    }

    static Point2 snapToCorner(Point2 p1, int y, BitMatrix2 source, int threshold) {
        return traceVertical(p1, y, source, threshold);
    }

    static Point2 snapToEdge(Point2 p1, int x, BitMatrix2 source, int threshold) {
        return traceHorizontal(p1, x, source, threshold);
    }
}
