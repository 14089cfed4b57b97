/*
 * Represents a straight scan line between two points of a binarized image and turns the pixels
 * along it into run lengths for barcode decoders. getSource reads the pixels once, and getPattern
 * splits the segment into alternating runs of pixels at or above and below a threshold, caching
 * them. add places a found result on the line from those cached runs, reports it to the callback,
 * stores an orientation angle in degrees as its score and keeps it in results. getPattern must
 * therefore have run before add, so that the runs a result indexes exist.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.core.NotImplementedException;
import com.aspose.barcode.internal.collections.ArrayList2;
import com.aspose.barcode.internal.bitmap.Point2;
import com.aspose.barcode.internal.ms.System.Math;
import com.aspose.barcode.internal.ms.System.SingleHelper;
import com.aspose.barcode.internal.ms.lang.TypeHelper;

class ScanLine2 extends PatternRange {
    protected ByteSource source;
    /**
     * Runs from the latest getPattern call; adjustVertexes reads them to turn a result's run
     * indices into pixel positions.
     */
    protected IntList cachedSource;
    protected int startX;
    protected int startY;
    protected int endX;
    protected int endY;
    protected ImageSource binarizer;
    protected PointIterator2 lineIterator;

    private ResultHandler pointCallback;
    private IndexListener sampleTracker;
    /**
     * Integer.MIN_VALUE means neither getPattern nor setThreshold has set it yet, and only then
     * does getPattern feed pixels to sampleTracker.
     */
    private int threshold = Integer.MIN_VALUE;
    private int cachedThreshold = Integer.MIN_VALUE;
    /**
     * Both use Integer.MIN_VALUE as "not computed"; getCachedResult fills them once from
     * binarizer.decodeSource.
     */
    private int cachedEstimate = Integer.MIN_VALUE;
    private int cachedLines = Integer.MIN_VALUE;
    private BarcodeResultList results;

    ScanLine2(Point2 from, Point2 to, ImageSource binarizer, ResultHandler callback, IndexListener tracker) {
        this(from.getX(), from.getY(), to.getX(), to.getY(), binarizer, callback, tracker);
    }

    /**
     * A null callback makes add drop every result, and a null tracker means getPattern never
     * reports pixels.
     */
    ScanLine2(int x1, int y1, int x2, int y2, ImageSource binarizer, ResultHandler callback, IndexListener tracker) {
        this.binarizer = binarizer;
        startX = x1;
        startY = y1;
        endX = x2;
        endY = y2;
        lineIterator = new PointIterator2(new PointSegmentIterator(x1, y1, x2, y2), binarizer);
        if (callback != null) {
            pointCallback = callback;
        }
        if (tracker != null) {
            sampleTracker = tracker;
        }
        results = new BarcodeResultList();
    }

    @Override
    void add(BarcodeResult other) {
        if (pointCallback == null) {
            return;
        }
        adjustVertexes(other);
        pointCallback.handle(other);
        remove(other);
        results.add(other);
    }

    protected void adjustVertexes(BarcodeResult result) {
        if (cachedSource.size() == 0) {
            return;
        }
        int startPos = 0;
        int startPosCorrection = 0;
        // Example: on a horizontal line from x = 50 to 150 with runs [10, 3, 2, 3], index 1 and
        // count 2, startPos = 50 + 10 = 60 and the correction is 3 + 2 − 1 = 4. This gives corners
        // (60, y), (64, y), (64, y), (60, y).
        for (int i = 0; i < result.index; i++) {
            startPos += cachedSource.get(i);
        }
        int origin = startX == endX ? startY : startX;
        // direction is −1 when the line runs toward smaller coordinates, so offsets are then
        // subtracted from the start coordinate.
        int direction = origin <= (startX == endX ? endY : endX) ? 1 : -1;
        startPos = origin + direction * startPos;
        for (int i = result.index; i <= result.count; i++) {
            if (i < cachedSource.size()) {
                startPosCorrection += cachedSource.get(i);
            }
        }
        // count is inclusive, and the minus one makes the span end on the last pixel of the result
        // rather than one past it.
        startPosCorrection = direction * (startPosCorrection - 1);
        if (startX == endX) {
            Point2 tp1 = new Point2(startX, startPos);
            Point2 tp2 = new Point2(startX, startPos + startPosCorrection);
            // The third and fourth corners repeat the second and first, giving a box of zero
            // thickness along the line.
            Point2 tp3 = new Point2(tp2.getX(), tp2.getY());
            Point2 tp4 = new Point2(tp1.getX(), tp1.getY());
            result.getPoints().clear();
            result.getPoints().add(tp1.copy());
            result.getPoints().add(tp2.copy());
            result.getPoints().add(tp3.copy());
            result.getPoints().add(tp4.copy());
        } else if (startY == endY) {
            Point2 tp1 = new Point2(startPos, startY);
            Point2 tp2 = new Point2(startPos + startPosCorrection, startY);
            Point2 tp3 = new Point2(tp2.getX(), tp2.getY());
            Point2 tp4 = new Point2(tp1.getX(), tp1.getY());
            result.getPoints().clear();
            result.getPoints().add(tp1.copy());
            result.getPoints().add(tp2.copy());
            result.getPoints().add(tp3.copy());
            result.getPoints().add(tp4.copy());
        } else {
            // add throws this on diagonal lines once runs are cached.
            throw new NotImplementedException("Unable to set vertexes.");
        }
    }

    @Override
    BarcodeResultList getResults() {
        return results;
    }

    ByteSource getSource() {
        if (source != null) {
            return source;
        }
        // For axis-aligned lines the view spans the full image height or width, not just the
        // segment, so getPattern indexes it by image coordinate. A diagonal line's array starts at
        // its first point, index 0.
        if (startX == endX) {
            source = new MatrixRowView(binarizer.getContext(), startX, binarizer.getRect().getHeight());
        } else if (startY == endY) {
            source = new MatrixColumnView(binarizer.getContext(), startY, binarizer.getRect().getWidth());
        } else {
            ArrayList2<Byte> list = new ArrayList2();
            lineIterator.reset();
            while (lineIterator.hasNext()) {
                Point2 position = lineIterator.nextPoint().copy();
                byte t = binarizer.getPixel(position.getX(), position.getY());
                list.add(t);
            }
            source = new ByteArrayInput(list.toArray(new Byte[0]));
        }
        return source;
    }

    int getThreshold() {
        return threshold;
    }

    /**
     * The line's own grey threshold, computed from its pixels (as size2 does).
     */
    int computeThreshold() {
        return size2();
    }

    /**
     * Run lengths for the given threshold, as getPattern gives them.
     */
    IntList getRuns(int threshold) {
        return getPattern(threshold);
    }

    IntList getRunLengths(int threshold) {
        return getPattern(threshold);
    }

    /**
     * The first constructor point.
     */
    Point2 getStartPoint() {
        return new Point2(startX, startY);
    }

    /**
     * The points of the line from start to end, as getLinePoints gives them.
     */
    com.aspose.barcode.internal.collections.List<Point2> getPoints() {
        com.aspose.barcode.internal.collections.List<Point2> points = new com.aspose.barcode.internal.collections.List<Point2>();
        for (Point2 point : getLinePoints()) {
            points.addItem(point);
        }
        return points;
    }

    /**
     * Setting this before the first getPattern call stops that call from reporting pixels to the
     * tracker.
     */
    void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    @Override
    IntList getPattern(int threshold) {
        if ((cachedSource != null) && (cachedThreshold == threshold)) {
            return cachedSource;
        }
        // Checked before threshold is overwritten, so the tracker sees pixels only on the first
        // uncached call.
        boolean isSizeRun = (this.threshold == Integer.MIN_VALUE) && (sampleTracker != null);
        this.threshold = threshold;
        IntList result = new IntList();
        result.maxAtMost(0);
        int counter = 0;
        boolean currentState = true;
        ByteSource source = getSource();
        int k = 0;
        int n = source.getLength();
        int count = source.getLength();
        // Axis-aligned lines walk from the start coordinate toward the end coordinate; a diagonal
        // line walks its whole sampled array from index 0.
        if (startX == endX) {
            k = startY;
            n = endY;
            count = Math.abs(startY - endY);
        } else if (startY == endY) {
            k = startX;
            n = endX;
            count = Math.abs(startX - endX);
        }
        if (source.getLength() > k) {
            // The first run takes the state of the first pixel, so it may count pixels on either
            // side of the threshold. If k lies past the source, the state stays "at or above".
            currentState = ((source.getValue(k) & 0x00FF) >= threshold);
        }
        int pos = k;
        // Both endpoints are read, count + 1 positions: x = 10 to 13 reads four pixels, and 200,
        // 210, 40, 30 with threshold 128 give runs [2, 2]. Positions outside the source are
        // skipped.
        for (int i = 0; pos < source.getLength() && i <= count; ++i) {
            pos = (k < n) ? k + i : k - i;
            if (pos >= 0 && pos < source.getLength()) {
                int pixel = source.getValue(pos) & 0x00FF;
                if (isSizeRun) {
                    sampleTracker.onIndex(pixel);
                }
                if ((pixel >= threshold) != currentState) {
                    currentState = !currentState;
                    counter++;
                    result.maxAtMost(0);
                }
                result.set(counter, result.get(counter) + 1);
            }
        }
        // A repeat call with the same threshold returns this same list.
        cachedSource = result;
        cachedThreshold = threshold;
        return cachedSource;
    }

    /**
     * Computed on first use from the whole source and then kept.
     */
    private int getCachedResult() {
        if (cachedLines == Integer.MIN_VALUE) {
            if (cachedEstimate == Integer.MIN_VALUE) {
                cachedEstimate = binarizer.decodeSource(getSource());
            }
            cachedLines = cachedEstimate;
        }
        return cachedLines;
    }

    @Override
    int size2() {
        return getCachedResult();
    }

    @Override
    Point2 getEnd() {
        // getEnd returns the first constructor point and getStart the second.
        return new Point2(startX, startY);
    }

    @Override
    Point2 getStart() {
        return new Point2(endX, endY);
    }

    /**
     * Stores an orientation angle in degrees as the result's score. Results without exactly four
     * points get 0, results with the key below keep their score, near axis-aligned boxes take
     * their angle from getRectAngle, and boxes spanning 5 pixels or less either way get 0.
     */
    @Override
    void remove(BarcodeResult result) {
        if (result == null) {
            return;
        }
        float defaultAngle = 0.0f;
        if (result.getPoints() == null || result.getPoints().size() != 4) {
            result.setScore(defaultAngle);
            return;
        }
        if (result.key == 70368744177664L) {
            return;
        }
        boolean reverse = false;
        // reverse comes from a FinderPattern and changes both the axis-aligned angles and the
        // corner order.
        FinderPattern fp = TypeHelper.cast(this, FinderPattern.class);
        if (fp != null) {
            reverse = fp.isReversed();
        }
        float rectAngle = getRectAngle(result.getPoints(), reverse);
        if (rectAngle >= 0) {
            result.setScore(rectAngle);
            return;
        }
        PointList orderedPoints = orderCorners(result.getPoints(), reverse);
        Point2 corner1 = orderedPoints.get(0).copy();
        Point2 corner2 = orderedPoints.get(1).copy();
        Point2 corner3 = orderedPoints.get(2).copy();
        Point2 corner4 = orderedPoints.get(3).copy();
        int minX = Math.min(Math.min(Math.min(corner1.getX(), corner2.getX()), corner3.getX()), corner4.getX());
        int maxX = Math.max(Math.max(Math.max(corner1.getX(), corner2.getX()), corner3.getX()), corner4.getX());
        int minY = Math.min(Math.min(Math.min(corner1.getY(), corner2.getY()), corner3.getY()), corner4.getY());
        int maxY = Math.max(Math.max(Math.max(corner1.getY(), corner2.getY()), corner3.getY()), corner4.getY());
        if ((Math.abs(maxX - minX) <= 5) || (Math.abs(maxY - minY) <= 5)) {
            result.setScore(defaultAngle);
            return;
        }
        Point2 zp = corner1.copy();
        Point2 xp = corner4.copy();
        // lp shares zp's column and xp's row, forming a right triangle with vertical leg zb,
        // horizontal leg xb and hypotenuse za.
        Point2 lp = new Point2(zp.getX(), xp.getY());
        float za = (float) Math.sqrt((zp.getX() - xp.getX()) * (zp.getX() - xp.getX()) + (zp.getY() - xp.getY()) *
                (zp.getY() - xp.getY()));
        float zb = (float) Math.sqrt((zp.getX() - lp.getX()) * (zp.getX() - lp.getX()) +
                (zp.getY() - lp.getY()) * (zp.getY() - lp.getY()));
        float xb = (float) Math.sqrt((xp.getX() - lp.getX()) * (xp.getX() - lp.getX()) + (xp.getY() - lp.getY()) *
                (xp.getY() - lp.getY()));
        try {
            // Law of cosines on the triangle of the two corners and their axis-aligned helper point.
            float angRad = (zb * zb - xb * xb - za * za) / (-2f * xb * za);
            // A zero leg or hypotenuse, such as xb = 0 when the corners share a column, makes the
            // cosine non-finite, and it is thrown rather than stored.
            if (SingleHelper.isInfinity(angRad) || SingleHelper.isNaN(angRad)) {
                throw new com.aspose.barcode.internal.Exceptions.Exception("");
            }
            // Example: zp = (0, 0) and xp = (30, 40) give za = 50, zb = 40 and xb = 30. The cosine
            // is (1600 − 900 − 2500) / (−3000) = 0.6, about 53.13 degrees.
            result.setScore((float) ((float) Math.acos(angRad) * 180f / 3.141592653589793));
            if (SingleHelper.isInfinity(result.getScore()) || SingleHelper.isNaN(result.getScore())) {
                throw new com.aspose.barcode.internal.Exceptions.Exception("");
            }
        } catch (RuntimeException ex) {
            result.setScore(defaultAngle);
            return;
        }
        // Because lp has xp's y, the quadrant alone decides the result. With zp.y ≤ xp.y, the
        // angle a becomes 90 − a if zp.x ≥ xp.x, else 270 + a. Otherwise it becomes 270 − a if
        // zp.x < xp.x, else 90 + a. The example above gives 270 + 53.13 = 323.13.
        if (zp.getY() <= xp.getY()) {
            if (zp.getX() >= xp.getX()) {
                if (Math.abs(zp.getY() - lp.getY()) >= Math.abs(xp.getY() - lp.getY())) {
                    result.setScore(90f - result.getScore());
                }
            } else if (Math.abs(zp.getY() - lp.getY()) >= Math.abs(xp.getY() - lp.getY())) {
                result.setScore(270f + result.getScore());
            }
        } else if (zp.getX() < xp.getX()) {
            if (Math.abs(zp.getY() - lp.getY()) > Math.abs(xp.getY() - lp.getY())) {
                result.setScore(270f - result.getScore());
            }
        } else if (Math.abs(zp.getY() - lp.getY()) > Math.abs(xp.getY() - lp.getY())) {
            result.setScore(90f + result.getScore());
        }
    }

    // Bresenham's line from the start point to the end point.
    ArrayList2<Point2> getLinePoints() {
        int x1 = startX;
        int y1 = startY;
        int x2 = endX;
        int y2 = endY;
        int dx = Math.abs(x2 - x1);
        int dy = Math.abs(y2 - y1);
        int sx = (x1 < x2) ? 1 : -1;
        int sy = (y1 < y2) ? 1 : -1;
        int err = dx - dy;
        int e2;
        ArrayList2<Point2> result = new ArrayList2();
        // The end point is added after the loop, so both endpoints appear once and a zero-length
        // line yields one point; (0, 0) to (3, 1) gives (0, 0), (1, 0), (2, 1), (3, 1).
        while ((x1 != x2) || (y1 != y2)) {
            result.add(new Point2(x1, y1));
            e2 = 2 * err;
            if (e2 > -dy) {
                err -= dy;
                x1 += sx;
            }
            if (e2 < dx) {
                err += dx;
                y1 += sy;
            }
        }
        result.add(new Point2(x2, y2));
        return result;
    }

    /**
     * Returns −1 unless the corners form a near axis-aligned box in order, each pair within 5% of
     * its integer mean: rows shared by corners 0 and 1 and by 2 and 3, columns by 0 and 3 and by 1
     * and 2. For example, y = 100 and 104 give 4 / 102 ≈ 0.039, which passes. A box wider than
     * tall then gives 0 (180 if reversed), otherwise 90 (270 if reversed).
     */
    private static float getRectAngle(PointList corners, boolean reverse) {
        float maxX1Y1Ratio = 0.05f;
        float maxX3Y3Ratio = 0.05f;
        float maxX2Y2Ratio = 0.05f;
        float maxX4Y4Ratio = 0.05f;
        boolean y1Equal = (float) Math.abs(corners.get(0).getY() - corners.get(1).getY()) / ((corners.get(0).getY() +
                corners.get(1).getY()) / 2) <= maxX1Y1Ratio;
        boolean y3Equal = (float) Math.abs(corners.get(2).getY() - corners.get(3).getY()) / ((corners.get(2).getY() +
                corners.get(3).getY()) / 2) <= maxX2Y2Ratio;
        if (!(y1Equal && y3Equal)) {
            return -1;
        }
        boolean x1Equal = (float) Math.abs(corners.get(0).getX() - corners.get(3).getX()) / ((corners.get(0).getX() +
                corners.get(3).getX()) / 2) <= maxX3Y3Ratio;
        boolean x3Equal = (float) Math.abs(corners.get(1).getX() - corners.get(2).getX()) / ((corners.get(1).getX() +
                corners.get(2).getX()) / 2) <= maxX4Y4Ratio;
        if (!(x1Equal && x3Equal)) {
            return -1;
        } else if (Math.abs(corners.get(0).getY() - corners.get(3).getY()) <
                Math.abs(corners.get(0).getX() - corners.get(1).getX())) {
            return reverse ? 180f : 0f;
        } else {
            return reverse ? 270f : 90f;
        }
    }

    /**
     * Takes the first smallest-y corner as top and the first largest-y as bottom, then from the
     * other two a left corner and a right one, within 5 pixels; the last match fills each role. If
     * either role is unfilled, or a RuntimeException occurs, the input comes back unchanged. A
     * longer top-to-right side orders them top, right, bottom, left, else left, top, right,
     * bottom. reverse turns the first order backwards and rotates the second by two.
     */
    private static PointList orderCorners(PointList corners, boolean reverse) {
        try {
            int yMin = 100000;
            int yMax = -1;
            int i1 = -1;
            int i2 = -1;
            int i3 = -1;
            int i4 = -1;
            for (int i = 0; i < corners.size(); ++i) {
                if (corners.get(i).getY() < yMin) {
                    yMin = corners.get(i).getY();
                    i1 = i;
                }
                if (corners.get(i).getY() > yMax) {
                    yMax = corners.get(i).getY();
                    i2 = i;
                }
            }
            for (int i = 0; i < corners.size(); ++i) {
                if ((i != i1) && (i != i2)) {
                    if (((corners.get(i).getX() - 5) <= corners.get(i1).getX()) &&
                            (corners.get(i).getX() <= corners.get(i2).getX())) {
                        i3 = i;
                    }
                    if ((corners.get(i).getX() >= corners.get(i1).getX()) &&
                            ((corners.get(i).getX() + 5) >= corners.get(i2).getX())) {
                        i4 = i;
                    }
                }
            }
            if ((i3 == -1) || (i4 == -1)) {
                return corners;
            }
            int xt = Math.abs(corners.get(i1).getX() - corners.get(i4).getX());
            int yt = Math.abs(corners.get(i1).getY() - corners.get(i4).getY());
            float temp1 = (float) Math.sqrt(xt * xt + yt * yt);
            xt = Math.abs(corners.get(i1).getX() - corners.get(i3).getX());
            yt = Math.abs(corners.get(i1).getY() - corners.get(i3).getY());
            float temp2 = (float) Math.sqrt(xt * xt + yt * yt);
            PointList result = new PointList();
            if (temp1 > temp2) {
                result.add(corners.get(i1).copy());
                result.add(corners.get(i4).copy());
                result.add(corners.get(i2).copy());
                result.add(corners.get(i3).copy());
                if (reverse) {
                    Point2 temp = result.get(0).copy();
                    result.set(0, result.get(3).copy());
                    result.set(3, temp.copy());
                    temp = result.get(1).copy();
                    result.set(1, result.get(2).copy());
                    result.set(2, temp.copy());
                }
            } else {
                result.add(corners.get(i3).copy());
                result.add(corners.get(i1).copy());
                result.add(corners.get(i4).copy());
                result.add(corners.get(i2).copy());
                if (reverse) {
                    Point2 temp = result.get(0).copy();
                    result.set(0, result.get(2).copy());
                    result.set(2, temp.copy());
                    temp = result.get(1).copy();
                    result.set(1, result.get(3).copy());
                    result.set(3, temp.copy());
                }
            }
            return result;
        } catch (RuntimeException ex) {
            return corners;
        }
    }
}
