package com.aspose.barcode.internal.geometry3;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.collections.ElementList;
import com.aspose.barcode.internal.image.ByteImage;
import com.aspose.barcode.internal.imaging.GrayImage;
import com.aspose.barcode.internal.imaging.ImageData;
import com.aspose.barcode.internal.imaging.ImageMatrix;
import com.aspose.barcode.internal.limits.GroupingLimit;
import com.aspose.barcode.internal.matrix.ByteMatrix;

/**
 * Thresholding and line sampling of the recognition engine.
 * <p>
 * A line from start to end is the list of pixels that linePoints gives: both ends included, one
 * pixel per step along the longer axis (so max(|dx|, |dy|) + 1 pixels). The line samplers
 * (binarize, crop, extract, extractLine, scanLine, sampleLine with two points) copy the pixels of
 * that list into a one-row image, position i holding linePoints(start, end)[i], and put fill where
 * a point lies outside the image; mapPoints takes such positions back to image points.
 */
public class Binarizer {

    // ---- lines ----

    /**
     * The pixels of the line from start to end, both included (Bresenham).
     */
    public static ElementList<Point> linePoints(Point start, Point end) {
        ElementList<Point> points = new ElementList<Point>();
        int x = start.getX();
        int y = start.getY();
        int x1 = end.getX();
        int y1 = end.getY();
        int dx = Math.abs(x1 - x);
        int dy = Math.abs(y1 - y);
        int sx = x < x1 ? 1 : -1;
        int sy = y < y1 ? 1 : -1;
        int err = dx - dy;
        while (true) {
            points.add(new Point(x, y));
            if (x == x1 && y == y1) {
                break;
            }
            int e2 = 2 * err;
            if (e2 > -dy) {
                err -= dy;
                x += sx;
            }
            if (e2 < dx) {
                err += dx;
                y += sy;
            }
        }
        return points;
    }

    public static ElementList<Point> pointsBetween(Point start, Point end) {
        return linePoints(start, end);
    }

    /**
     * The number of pixels of the line from start to end.
     */
    public static int lineLength(Point start, Point end) {
        return Math.max(Math.abs(end.getX() - start.getX()), Math.abs(end.getY() - start.getY())) + 1;
    }

    /**
     * The length of the line from start to end in pixels (as lineLength).
     */
    public static int distance(Point start, Point end) {
        return lineLength(start, end);
    }

    /**
     * The pixel at position index of the line from start to end.
     */
    public static Point pointOnLine(Point start, Point end, int index) {
        return linePoints(start, end).get(index);
    }

    public static Point pointAt(Point start, Point end, int index) {
        return pointOnLine(start, end, index);
    }

    /**
     * The pixels at the given positions of the line from start to end (positions of a line
     * sample back to image points).
     */
    public static Point[] mapPoints(Point start, Point end, int[] positions) {
        ElementList<Point> points = linePoints(start, end);
        Point[] result = new Point[positions.length];
        for (int i = 0; i < positions.length; i++) {
            result[i] = points.get(positions[i]).copy();
        }
        return result;
    }

    public static Point[] transform(Point start, Point end, int[] positions) {
        return mapPoints(start, end, positions);
    }

    // ---- line samples ----

    private static <T extends GrayImage> T sample(GrayImage image, Point start, Point end, byte fill, T line) {
        ElementList<Point> points = linePoints(start, end);
        for (int i = 0; i < points.size(); i++) {
            Point p = points.get(i);
            line.data[i] = image.contains(p) ? image.get(p) : fill;
        }
        return line;
    }

    /**
     * The pixels of the line from start to end as a one-row image; fill outside the image.
     */
    public static ImageData binarize(GrayImage image, Point start, Point end, byte fill) {
        return sample(image, start, end, fill, new ImageData(lineLength(start, end), 1));
    }

    public static GrayImage crop(GrayImage image, Point start, Point end, byte fill) {
        return sample(image, start, end, fill, new GrayImage(lineLength(start, end), 1));
    }

    public static GrayImage extract(GrayImage image, Point start, Point end, byte fill) {
        return crop(image, start, end, fill);
    }

    public static GrayImage extractLine(GrayImage image, Point start, Point end, byte fill) {
        return crop(image, start, end, fill);
    }

    public static GrayImage scanLine(GrayImage image, Point start, Point end, byte fill) {
        return crop(image, start, end, fill);
    }

    public static ByteMatrix sampleLine(GrayImage image, Point start, Point end, byte fill) {
        return sample(image, start, end, fill, new ByteMatrix(lineLength(start, end), 1));
    }

    public static ByteImage sampleLine(ByteImage image, Point start, Point end, byte fill) {
        return sample(image, start, end, fill, new ByteImage(lineLength(start, end), 1));
    }

    public static ByteImage extractRegion(GrayImage image, Point start, Point end, byte fill) {
        return sample(image, start, end, fill, new ByteImage(lineLength(start, end), 1));
    }

    /**
     * The line from start to end thresholded: 0 (black) where a pixel is at or below threshold
     * (unsigned), 255 elsewhere; points outside the image are white.
     */
    public static ImageMatrix binarizeLine(GrayImage image, Point start, Point end, byte threshold) {
        ElementList<Point> points = linePoints(start, end);
        ImageMatrix line = new ImageMatrix(points.size(), 1, (byte) 255);
        for (int i = 0; i < points.size(); i++) {
            Point p = points.get(i);
            if (image.contains(p) && (image.get(p) & 0xFF) <= (threshold & 0xFF)) {
                line.data[i] = 0;
            }
        }
        return line;
    }

    // ---- thresholds ----

    /**
     * Adaptive threshold (black where a pixel is darker than its block's level): percentTop and
     * sizeDivider as the engine's adaptive thresholder takes them.
     */
    public static GrayImage binarize(GrayImage image, float percentTop, int sizeDivider, GroupingLimit limit) {
        ByteBitmap result = com.aspose.barcode.internal.threshold.Binarizer.adaptiveBinarize(
                toBitmap(image), percentTop, sizeDivider, limit);
        return new GrayImage(result.width, result.height, result.pixels);
    }

    /**
     * The image made black and white again (after a warp blurred its edges), as binarize does.
     */
    public static GrayImage rebinarize(GrayImage image, GroupingLimit limit) {
        return binarize(image, 0.15f, 20, limit);
    }

    /**
     * Global (Otsu) threshold: black at or below the level, white above.
     */
    public static GrayImage binarize(GrayImage image) {
        ByteBitmap result = com.aspose.barcode.internal.threshold.Binarizer.otsuBinarize(toBitmap(image));
        return new GrayImage(result.width, result.height, result.pixels);
    }

    static ByteBitmap toBitmap(GrayImage image) {
        return new ByteBitmap(image.width, image.height, image.data);
    }
}
