/*
 * Finds a tilted barcode inside a given box of a grayscale matrix, straightens it and returns a
 * cropped, binarized copy. detect creates a fresh locator and calls detectRotated, which rejects
 * oversized boxes and calls locateCorners. locateCorners fans candidate lines across the box,
 * keeps the strongest dark runs through scanLines, and derives four padded corners from them. The
 * tilt of the left edge then drives cropRotated, which crops, rotates, thresholds and trims the
 * symbol. A stage that finds nothing usable returns null, and detect passes that null on.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.IEnumerable;
import com.aspose.barcode.internal.collections.List;
import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.ms.System.Drawing.Rectangle;
import com.aspose.barcode.internal.bitmap.Size;
import com.aspose.barcode.internal.util.MathUtils;

import java.util.Comparator;

class BarcodeLocator {

    /**
     * Output of a successful detection: the straightened, cropped matrix, the tilt in degrees
     * measured from the left edge, and that matrix's own corner quad.
     */
    static class DetectionResult {

        public BitMatrix2 image;
        public float angle;
        public Quad corners;

        public DetectionResult(BitMatrix2 image, float angle, Quad corners) {
            this.image = image;
            this.angle = angle;
            this.corners = corners;
        }
    }

    /**
     * Smallest absolute tilt, in degrees, worth correcting; flatter symbols are rejected in
     * detectRotated.
     */
    private static final float Epsilon = 0.5f;
    /**
     * Lower bound for both side-length ratios in hasMatchingRatios; the upper bound is 1 plus that
     * method's 0.1 deviation.
     */
    private static final float SimilarityThreshold = 0.9f;
    /**
     * Fraction of a row or column that must be dark (value 1 after binarizing) for cropRotated to
     * count it as part of the symbol.
     */
    private static final double RatioDeviationThreshold = 0.1;

    /**
     * Returns null when no tilted symbol is found.
     */
    public static DetectionResult detect(BitMatrix2 source, RotatedQuad boundingBox) {
        return new BarcodeLocator().detectRotated(source, boundingBox);
    }

    /**
     * Returns null when the kept lines are axis-aligned in both directions, when either direction
     * keeps no line, when no two lines cross inside the box, or when the resulting side lengths do
     * not match.
     */
    private Quad locateCorners(BitMatrix2 source, Point start, Point end) {
        // Step between candidate endpoints is a twentieth of the box side, at least 2 pixels; a
        // 100-pixel-wide box gives step 5 and 21 start columns, so 21 x 21 = 441 vertical
        // candidates.
        int deltaX = MathUtils.abs(end.getX() - start.getX()) / 20;
        int deltaY = MathUtils.abs(end.getY() - start.getY()) / 20;
        if (deltaX < 2) deltaX = 2;
        if (deltaY < 2) deltaY = 2;

        List<PointPair> verticalTrimLines = new List<>();

        // для каждого X
        int x = start.getX();
        // Every top-edge X pairs with every bottom-edge X, so lines slanting either way are tried.
        while (x <= end.getX()) {
            int x2 = start.getX();
            while (x2 <= end.getX()) {
                verticalTrimLines.add(new PointPair(new Point(x, start.getY()), new Point(x2, end.getY())));
                x2 += deltaX;
            }

            x += deltaX;
        }

        // scanLines keeps at most five lines whose dark run spans most of the box height.
        List<PointPair> verticalLines = scanLines(source, start.copy(), end.copy(), verticalTrimLines);

        List<PointPair> horizontalTrimLines = new List<>();

        // для каждого Y
        int y = start.getY();
        // Same fan for horizontal candidates, pairing each left-edge Y with each right-edge Y.
        while (y <= end.getY()) {
            int y2 = start.getY();
            while (y2 <= end.getY()) {
                horizontalTrimLines.add(new PointPair(new Point(start.getX(), y), new Point(end.getX(), y2)));
                y2 += deltaY;
            }

            y += deltaY;
        }

        List<PointPair> horizontalLines = scanLines(source, start.copy(), end.copy(), horizontalTrimLines);

        // Lines that share columns and rows mean the symbol is not tilted, so there is nothing to
        // correct.
        if (isAligned(verticalLines, true) && isAligned(horizontalLines, false)) {
            return null;
        }

        if (verticalLines.size() == 0 || horizontalLines.size() == 0) return null;

        // Find all intersections
        List<Point> intersections = new List<>();
        // Points with a non-positive coordinate, including the (-1,-1) marker for parallel lines,
        // and points beyond end are dropped, and repeats are skipped; no survivor means no
        // corners.
        for (PointPair verticalLine : verticalLines) {
            for (PointPair horizontalLine : horizontalLines) {
                Point point = intersect(verticalLine.getFirst().copy(), verticalLine.getSecond().copy(), horizontalLine.getFirst().copy(),
                        horizontalLine.getSecond().copy()).copy();

                if (point.getX() <= 0 || point.getY() <= 0) continue;
                if (point.getX() > end.getX() || point.getY() > end.getY()) continue;

                if (!intersections.contains(point.copy())) intersections.add(point.copy());
            }
        }

        if (intersections.size() == 0) {
            return null;
        }

        // Sort all intersections by distance from X = 0
        intersections.sort(new XAscYDescOrder());

        // Leftmost line start (ties: smallest Y) becomes the top-left corner.
        List<Point> topPoints = new List<>();
        for (PointPair verticalLine : verticalLines) topPoints.add(verticalLine.getFirst().copy());
        topPoints.sort(new XYAscOrder());

        // Leftmost line end (ties: largest Y) becomes the bottom-left corner.
        List<Point> bottomPoints = new List<>();
        for (PointPair verticalLine : verticalLines) bottomPoints.add(verticalLine.getSecond().copy());
        bottomPoints.sort(new XAscYDescOrder());

        // Rightmost end of a horizontal line (ties: largest Y) becomes the bottom-right corner.
        List<Point> rightPoints = new List<>();
        for (PointPair horizontalLine : horizontalLines) rightPoints.add(horizontalLine.getSecond().copy());
        rightPoints.sort(new ReverseXDescYOrder());

        // Top-right completes a parallelogram as bottomRight + topLeft - bottomLeft: topLeft
        // (10,5), bottomLeft (4,50) and bottomRight (80,58) give (86,13).
        int x1 = rightPoints.get(0).getX() -
                (bottomPoints.get(0).getX() - topPoints.get(0).getX());
        int y1 = topPoints.get(0).getY() -
                (bottomPoints.get(0).getY() - rightPoints.get(0).getY());

        // corners on dark pixels are moved outward, the result is copied back into the corner
        Point topLeft = topPoints.get(0).copy();
        // Values at or below 128 count as dark; each corner steps with -1 or 1 along X and then Y,
        // pointing away from the quad's interior, and copyTo writes the moved point back.
        if ((source.getPixel(topLeft.copy()) & 0xff) <= 128) {
            ModuleSampler.moveHorizontally(topLeft.copy(), -1, source, 129).copyTo(topLeft);
            ModuleSampler.moveVertically(topLeft.copy(), -1, source, 129).copyTo(topLeft);
        }

        Point topRight = new Point(x1, y1);
        if ((source.getPixel(topRight.copy()) & 0xff) <= 128) {
            ModuleSampler.moveHorizontally(topRight.copy(), 1, source, 129).copyTo(topRight);
            ModuleSampler.moveVertically(topRight.copy(), -1, source, 129).copyTo(topRight);
        }

        Point bottomLeft = bottomPoints.get(0).copy();
        if ((source.getPixel(bottomLeft.copy()) & 0xff) <= 128) {
            ModuleSampler.moveHorizontally(bottomLeft.copy(), -1, source, 129).copyTo(bottomLeft);
            ModuleSampler.moveVertically(bottomLeft.copy(), 1, source, 129).copyTo(bottomLeft);
        }

        Point bottomRight = rightPoints.get(0).copy();
        if ((source.getPixel(bottomRight.copy()) & 0xff) <= 128) {
            ModuleSampler.moveHorizontally(bottomRight.copy(), 1, source, 129).copyTo(bottomRight);
            ModuleSampler.moveVertically(bottomRight.copy(), 1, source, 129).copyTo(bottomRight);
        }

        // Rejects quads whose opposite sides differ by more than about 10%.
        if (!hasMatchingRatios(topLeft.copy(), topRight.copy(), bottomLeft.copy(), bottomRight.copy())) return null;

        // A 5-pixel margin is added outward on every corner, then each coordinate pushed toward an
        // image border is clamped to stay inside it.
        topLeft.setX(topLeft.getX() - 5);
        topLeft.setY(topLeft.getY() - 5);

        topRight.setX(topRight.getX() + 5);
        topRight.setY(topRight.getY() - 5);

        bottomLeft.setX(bottomLeft.getX() - 5);
        bottomLeft.setY(bottomLeft.getY() + 5);

        bottomRight.setX(bottomRight.getX() + 5);
        bottomRight.setY(bottomRight.getY() + 5);

        if (topLeft.getX() < 0) topLeft.setX(0);
        if (topLeft.getY() < 0) topLeft.setY(0);
        if (bottomLeft.getX() < 0) bottomLeft.setX(0);

        if (bottomLeft.getY() >= source.getHeight())
            bottomLeft.setY(source.getHeight() - 1);

        if (topRight.getX() >= source.getWidth())
            topRight.setX(source.getWidth() - 1);

        if (topRight.getY() < 0) topRight.setY(0);
        if (bottomRight.getX() >= source.getWidth()) bottomRight.setX(source.getWidth() - 1);
        if (bottomRight.getY() >= source.getHeight()) bottomRight.setY(source.getHeight() - 1);

        // Quad takes corners in order top-left, top-right, bottom-right, bottom-left.
        return new Quad(topLeft.copy(), topRight.copy(), bottomRight.copy(), bottomLeft.copy());
    }

    /**
     * Intersects the line through point0 and point1 with the line through point2 and point3; when
     * point1 equals point2 the lines already meet there. Parallel lines return (-1,-1), which
     * locateCorners filters out.
     */
    private static Point intersect(Point point0, Point point1, Point point2, Point point3) {
        if (point1.equals(point2.copy())) return point1;

        float a1 = point1.getX() - point0.getX();
        float b1 = point1.getY() - point0.getY();
        float a2 = point3.getX() - point2.getX();
        float b2 = point3.getY() - point2.getY();

        if (b1 * a2 == b2 * a1) {
            return new Point(-1, -1);
        }

        // X comes from the two-line solution; Y is then taken along the first line's slope b1/a1,
        // where a vertical first line (a1 = 0) uses a1 = 1 and a zero X offset is replaced by 1.
        float x = ((point2.getY() - point0.getY()) * a1 * a2 + b1 * a2 * point0.getX() - b2 * a1 * point2.getX()) / (b1 * a2 - b2 * a1);
        if (a1 == 0) a1 = 1;
        float k = b1 / a1;
        float x1 = x - point0.getX();
        if (x1 == 0) x1 = 1;
        float y = point0.getY() + k * x1;
        // The int casts truncate toward zero, so (12.7, 3.9) becomes (12, 3).
        return new Point((int) x, (int) y);
    }

    /**
     * For each candidate line, splits its pixels into runs at a per-line threshold and keeps lines
     * whose longest run reaches 90% of the box height and starts on a dark pixel; returns the last
     * five such lines, oldest first.
     */
    private List<PointPair> scanLines(BitMatrix2 source, Point start, Point end,
                                      IEnumerable<PointPair> trimLines)
    {
        int topLines = 5; // count of top lines
        float k = 0.9f; // deviation

        int hits = 0;
        // This is the box height, used as the run-length target for vertical and horizontal
        // candidates alike.
        float minAngle = MathUtils.abs(start.getY() - end.getY());

        int maxHits = Integer.MIN_VALUE;
        List<PointPair> result = new List<>();

        for (PointPair trimLine : trimLines) {
            int threshold = source.getLineThreshold(trimLine.getFirst().copy(), trimLine.getSecond().copy()) & 0xff;
            IntList list = source.getRunLengths(trimLine.getFirst().copy(), trimLine.getSecond().copy(), threshold);
            hits = list.max();
            // With a 60-pixel-tall box a line needs a run of at least 54 pixels.
            if (hits >= (minAngle * k)) {
                // Every run tied for the maximum is examined; its start index is the total length
                // of the runs before it, read from list.sum.
                for (int ind = 0; ind < list.size(); ind++) {
                    if (list.get(ind) == hits) {
                        List<Point> points = source.getLinePoints(trimLine.getFirst().copy(), trimLine.getSecond().copy());
                        Point first = ind == 0
                                ? points.get(0)
                                : points.get(list.sum(0, ind - 1)).copy();
                        // maxHits only rises, so a line is kept only when its run is at least as
                        // long as that of every line kept before; a start pixel below the
                        // threshold makes the run a dark one.
                        if ((source.getPixel(first.copy()) & 0xff) < threshold && hits >= maxHits) {
                            Point _first = first.copy();
                            int index = list.sum(0, ind);
                            // The end index is clamped to the last line point when the summed runs
                            // reach past the list.
                            Point last = index >= points.size()
                                    ? points.get(points.size() - 1)
                                    : points.get(index).copy();
                            maxHits = hits;

                            // When five lines are held, the oldest is shifted out and the new one
                            // placed last.
                            if (result.size() < topLines) {
                                result.add(new PointPair(_first.copy(), last.copy()));
                            } else {
                                for (int counter = 0; counter < topLines - 1; counter++)
                                    result.set(counter, result.get(counter + 1));
                                result.set(topLines - 1, new PointPair(_first.copy(), last.copy()));
                            }
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * Boxes over 250,000 pixels in area are not searched.
     */
    private DetectionResult detectRotated(BitMatrix2 source, RotatedQuad boundingBox) {
        if (boundingBox.getArea() > 500 * 500) return null;

        Point start = new Point(boundingBox.minX, boundingBox.minY);
        Point end = new Point(boundingBox.maxX, boundingBox.maxY);
        Quad corners = locateCorners(source, start.copy(), end.copy());
        if (corners == null) return null;
        // tilt of the left edge, in degrees
        float angle = (float) ((float) MathUtils.atan((float) MathUtils.abs(corners.topLeft.getX() - corners.bottomLeft.getX()) / MathUtils.abs(corners.topLeft.getY() - corners.bottomLeft.getY())) * 180f / Math.PI);
        if (corners.topLeft.getX() < corners.bottomLeft.getX())
            angle *= -1;
        if (MathUtils.abs(angle) < Epsilon) return null;
        BitMatrix2 corrected;
        // A RuntimeException while cropping or rotating is treated as no detection.
        try {
            corrected = cropRotated(source, -angle, corners);
        } catch (RuntimeException e) {
            return null;
        }

        // Quad takes its corners clockwise, bottom-right before bottom-left.
        Quad resCorners = new Quad(
                new Point(0, 0),
                new Point(corrected.getWidth() - 1, 0),
                new Point(corrected.getWidth() - 1, corrected.getHeight() - 1),
                new Point(0, corrected.getHeight() - 1)
        );

        return new DetectionResult(corrected, angle, resCorners);
    }

    /**
     * Crops the quad's bounding rectangle, rotates it by angle degrees on a canvas twice the
     * larger side, binarizes it with the threshold of the quad in source, and trims to the rows
     * and columns where the symbol lies.
     */
    private BitMatrix2 cropRotated(BitMatrix2 source, float angle, Quad corners) {
        int topLeftX = MathUtils.min(MathUtils.min(MathUtils.min(corners.topLeft.getX(), corners.bottomLeft.getX()), corners.topRight.getX()), corners.bottomRight.getX());
        int topRightX = MathUtils.max(MathUtils.max(MathUtils.max(corners.topLeft.getX(), corners.bottomLeft.getX()), corners.topRight.getX()), corners.bottomRight.getX());

        int topLeftY = MathUtils.min(MathUtils.min(MathUtils.min(corners.topLeft.getY(), corners.bottomLeft.getY()), corners.topRight.getY()), corners.bottomRight.getY());
        int topRightY = MathUtils.max(MathUtils.max(MathUtils.max(corners.topLeft.getY(), corners.bottomLeft.getY()), corners.topRight.getY()), corners.bottomRight.getY());

        Rectangle window = new Rectangle(topLeftX, topLeftY, topRightX - topLeftX + 1, topRightY - topLeftY + 1);

        BitMatrix2 windowed = ImageWarper.crop(source, window.copy());

        // A 120x80 crop is rotated onto a 240x240 canvas whose background is filled with 0xff.
        double sz = MathUtils.max(windowed.getWidth(), windowed.getHeight()) * 2;
        Size newSize = new Size((int) sz, (int) sz);

        BitMatrix2 rotated = ImageWarper.rotate(windowed, newSize, Point.toPointF(new Point(0, 0)), Math.PI * MathUtils.abs(angle) / 180, (byte) 0xff, angle > 0);

        // convert to zeroBased
        int threshold = source.getThreshold(corners) & 0xff;
        BitMatrix2 zeroBased = new BitMatrix2(rotated.getWidth(), rotated.getHeight());

        for (int x = 0; x < zeroBased.getWidth(); x++)
            for (int y = 0; y < zeroBased.getHeight(); y++)
                zeroBased.set(x, y, (byte) (((rotated.get(x, y) & 0xff) > threshold) ? 0 : 1));

        // center angular barcode
        int x1 = 0, x2 = 0, y1 = 0, y2 = 0;

        // First row from the top with more than 10% dark pixels sets y1; on a 240-wide matrix that
        // takes at least 25. The other three scans find the last such row and the first and last
        // such columns the same way; a bound with no qualifying line stays 0.
        for (int y = 0; y < zeroBased.getHeight() && y1 <= 0; y++) {
            int hits = 0;
            for (int x = 0; x < zeroBased.getWidth(); x++)
                hits += zeroBased.get(x, y) & 0xFF;
            if (hits > zeroBased.getWidth() * RatioDeviationThreshold) {
                y1 = y;
                break;
            }
        }

        for (int y = zeroBased.getHeight() - 1; y >= 0 && y2 <= 0; y--) {
            int hits = 0;
            for (int x = 0; x < zeroBased.getWidth(); x++)
                hits += zeroBased.get(x, y) & 0xFF;
            if (hits > zeroBased.getWidth() * RatioDeviationThreshold) {
                y2 = y;
                break;
            }
        }

        for (int x = 0; x < zeroBased.getWidth() && x1 <= 0; x++) {
            int hits = 0;
            for (int y = 0; y < zeroBased.getHeight(); y++)
                hits += zeroBased.get(x, y) & 0xFF;
            if (hits > zeroBased.getHeight() * RatioDeviationThreshold) {
                x1 = x;
                break;
            }
        }

        for (int x = zeroBased.getWidth() - 1; x >= 0 && x2 <= 0; x--) {
            int hits = 0;
            for (int y = zeroBased.getHeight() - 1; y >= 0; y--)
                hits += zeroBased.get(x, y) & 0xFF;
            if (hits > zeroBased.getHeight() * RatioDeviationThreshold) {
                x2 = x;
                break;
            }
        }

        // Copies the found window and flips the bits back, so in the result dark is 0 and light is
        // 1.
        BitMatrix2 symbolInCenter = new BitMatrix2(x2 - x1 + 1, y2 - y1 + 1);
        for (int i = x1; i <= x2; i++)
            for (int j = y1; j <= y2; j++)
                symbolInCenter.set(i - x1, j - y1, (byte) ((zeroBased.get(i, j) == 0) ? 1 : 0));
        return symbolInCenter;
    }

    /**
     * Counts ordered pairs of distinct lines where one line's start column (or row, when not
     * vertical) equals another's end column or row; true when there is at least one and at least
     * 75% of the line count. Four straight vertical lines at one column give 12 pairs against a
     * need of 3.
     */
    private boolean isAligned(List<PointPair> result, boolean vertical) {
        float k = 0.75f;
        int similarCount = 0;
        for (int i = 0; i < result.size(); i++) {
            for (int j = 0; j < result.size(); j++) {
                if (i == j) continue;
                if (vertical ? result.get(i).getFirst().getX() == result.get(j).getSecond().getX() : result.get(i).getFirst().getY() == result.get(j).getSecond().getY()) similarCount++;
            }
        }

        return similarCount > 0 && similarCount >= result.size() * k;
    }

    /**
     * Top/bottom width and left/right height ratios must both lie in [0.9, 1.1]: widths 100 and 95
     * give about 1.05 and pass. A zero length yields an infinite or NaN ratio, which fails the
     * comparison.
     */
    private boolean hasMatchingRatios(Point topLeft, Point topRight, Point bottomLeft, Point bottomRight) {
        float deviation = 0.1f;
        int top = MathUtils.abs(topLeft.getX() - topRight.getX());
        int bottom = MathUtils.abs(bottomLeft.getX() - bottomRight.getX());

        int left = MathUtils.abs(topLeft.getY() - bottomLeft.getY());
        int right = MathUtils.abs(topRight.getY() - bottomRight.getY());

        float topBottomRatio = (float) top / (float) bottom;
        float leftRightRatio = (float) left / (float) right;

        return SimilarityThreshold <= topBottomRatio && 1 + deviation >= topBottomRatio
                && SimilarityThreshold <= leftRightRatio && 1 + deviation >= leftRightRatio;
    }

    /**
     * Orders points by X ascending, ties by Y descending.
     */
    private static class XAscYDescOrder implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            return comparePoints((Point) o1, (Point) o2);
        }

        public int comparePoints(Point a, Point b) {
            if (a.getX() == b.getX()) {
                return b.getY() - a.getY();
            }

            return a.getX() - b.getX();
        }
    }

    /**
     * Orders points by X descending, ties by Y descending.
     */
    private static class ReverseXDescYOrder implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            return comparePoints((Point) o1, (Point) o2);
        }

        public int comparePoints(Point a, Point b) {
            if (a.getX() == b.getX()) {
                return b.getY() - a.getY();
            }

            return b.getX() - a.getX();
        }
    }

    /**
     * Orders points by X and then Y, both ascending.
     */
    private static class XYAscOrder implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            return comparePoints((Point) o1, (Point) o2);
        }

        public int comparePoints(Point a, Point b) {
            if (a.getX() == b.getX()) {
                return a.getY() - b.getY();
            }

            return a.getX() - b.getX();
        }
    }
}
