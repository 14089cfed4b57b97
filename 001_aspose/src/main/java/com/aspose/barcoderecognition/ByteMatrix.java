package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.render.RectangleInt;
import com.aspose.barcode.internal.ms.System.Arrays;
import com.aspose.barcode.internal.core.MathUtil;

/**
 * Simple wrapper used to store matrix image data using value types
 */
class ByteMatrix {

	/**
	 * Pixels are stored row by row, index y * width + x, and the constructors size the array to
	 * width * height.
	 */
	protected byte[] data;
	
    protected final int width;
    protected final int height;

    /**
     * Get byte value of a matrix point
     */
    public byte get(int x, int y) {
        // There is no per-axis check: callers must keep 0 <= x < width, because an x past the row
        // end reads into the next row.
        return data[y * width + x];
    }

    /**
     * Set byte value of a matrix point
     */
    public void set(int x, int y, byte value) {
        data[y * width + x] = value;
    }

    /**
     * Increment byte value of a matrix point by 1
     */
    void increment(int x, int y) {
        // Byte arithmetic wraps, so incrementing 255 (stored as -1) gives 0.
        data[y * width + x] = (++data[y * width + x]);
    }

    /**
     * Get byte value of a matrix point
     */
    public byte get(Point point) {
        return data[point.getY() * width + point.getX()];
    }

    /**
     * Immediate access to the underlying byte array
     */
    public byte[] getBytes() {
        // This is the live array, so writes through it change the matrix.
        return data;
    }

    /**
     * Returns the width value
     */
    public int getWidth() {
        return width;
    }

    /**
     * Returns the height value
     */
    public int getHeight() {
        return height;
    }

    /**
     * Constructs a zero-filled image.
     *
     * @param width2  Width
     * @param height2 Height
     */
    public ByteMatrix(int width2, int height2) {
        this.width = width2;
        this.height = height2;
        this.data = new byte[this.width * this.height];
    }

    /**
     * Constructs an image and fills it with a default specified value.
     *
     * @param width2  Width
     * @param height2 Height
     * @param defaultValue Default value to fill the image data with
     */
    public ByteMatrix(int width2, int height2, byte defaultValue) {
        this.width = width2;
        this.height = height2;
        this.data = new byte[this.width * this.height];

        // A new byte array is already zero-filled, so a zero default needs no loop.
        if (defaultValue == 0) {
            return;
        }

        for (int i = 0; i < this.data.length; i++) {
            this.data[i] = defaultValue;
        }
    }
    
    /**
     * Constructs an image copy
     */
    public ByteMatrix(ByteMatrix rhs) {
    	width = rhs.width;
    	height = rhs.height;
    	data = (byte[]) Arrays.unwrap((Arrays) Arrays.wrap(rhs.data).cloneArray());
    }

    /**
     * Constructs an image from an existing data buffer
     *
     * @param existingBuffer Data array
     * @param width2         Width
     */
    public ByteMatrix(byte[] existingBuffer, int width2) {
        this.width = width2;
        // Height is found by integer division, so width must be non-zero; for example, 12 bytes
        // with width 4 give height 3.
        this.height = existingBuffer.length / this.width;
        this.data = new byte[width2 * this.height];
        for (int i = 0; i < this.data.length; i++) {
            this.data[i] = existingBuffer[i];
        }
    }

    /**
     * Returns a line joining two points. Bresenham algorithm
     *
     * @param p1 The coordinate of the first point
     * @param p2 The corrdinate of the second point
     * @return The list of pixels
     */
    public ObjectList<Point> line(Point p1, Point p2) {
        Point[] p1Ref = new Point[]{p1};
        Point[] p2Ref = new Point[]{p2};

        // clamp edits the points in place, and copyTo writes the result back into the caller's p1
        // and p2, so callers that need their points unchanged pass copies.
        this.clamp(p1Ref, p2Ref);

        p1Ref[0].copyTo(p1);
        p2Ref[0].copyTo(p2);

        ObjectList<Point> result = new ObjectList<Point>();

        int x0 = p1.getX();
        int y0 = p1.getY();
        int x1 = p2.getX();
        int y1 = p2.getY();

        int dx = MathUtil.abs(x1 - x0);
        int dy = MathUtil.abs(y1 - y0);
        int sx = (x0 < x1) ? 1 : -1;
        int sy = (y0 < y1) ? 1 : -1;
        // This is the Bresenham error term. From (0,0) to (3,1), dx = 3, dy = 1 and err starts at
        // 2, which yields the points (0,0), (1,0), (2,1), (3,1).
        int err = dx - dy;
        int e2;

        while (!((x0 == x1) && (y0 == y1))) {
            result.addItem((new Point(x0, y0)));

            e2 = 2 * err;

            if (e2 > -dy) {
                err -= dy;
                x0 += sx;
            }

            if (e2 < dx) {
                err += dx;
                y0 += sy;
            }
        }

        // The end point is added after the loop, so equal end points give a one-item list.
        result.addItem((new Point(x1, y1)));

        return result;
    }

    /**
     * Use Otsu algorithm to estimate threshold
     */
    public byte estimate() {
        return this.estimate(new RectangleInt(0, 0, this.width, this.height));
    }

    /**
     * Use Otsu algorithm to estimate threshold
     */
    public byte estimate(Quadrangle quad) {
        // The rectangle spans from corner A, with width B.x - A.x and height C.y - A.y.
        return this.estimate(new RectangleInt(
                quad.cornerA.getX(),
                quad.cornerA.getY(),
                quad.cornerB.getX() - quad.cornerA.getX(),
                quad.cornerC.getY() - quad.cornerA.getY()));
    }

    /**
     * Use Otsu algorithm to estimate threshold
     */
    public byte estimate(RectangleInt area) {
        // An area with zero width or zero height has no pixels, so it is thresholded as a line
        // instead.
        if (area.getWidth() == 0) {
            return threshold(area.getLocation().copy(), new Point(area.getLocation().getX(), area.getLocation().getY() + area.getHeight()));
        }
        if (area.getHeight() == 0) {
            return threshold(area.getLocation().copy(), new Point(area.getLocation().getX() + area.getWidth(), area.getLocation().getY()));
        }

        int x0 = area.getX();
        int y0 = area.getY();
        int x1 = x0 + area.getWidth();
        int y1 = y0 + area.getHeight();

        // There is one bin for each unsigned byte value, 0..255.
        final int thresholdsCount = 256;

        // Compute histogram
        int[] hist = new int[thresholdsCount];
        for (int y = y0; y < y1; y++) {
            for (int x = x0; x < x1; x++) {
                byte val = this.get(x, y);
                // Masking with 0xFF maps a signed byte to its unsigned value 0..255.
                hist[val & 0xFF] += 1;
            }
        }

        // Compute sums
        double sum = 0;
        double sum1 = 0;

        int histLen = 0;

        for (int i = 0; i < thresholdsCount; i++) {
            sum += (double) i * hist[i];
            histLen += hist[i];
        }

        double bestMetric = -1;
        int w0 = 0;
        byte bestLevel = 1;

        // level is a byte and wraps from 127 to -128, so the bound is tested on its unsigned
        // value; that value runs from 0 to 254.
        for (byte level = 0; (level & 0xFF) < thresholdsCount - 1; level++) {
            w0 += hist[level & 0xFF];
            // Levels with no pixels below them give no split and are skipped.
            if (w0 == 0) {
                continue;
            }

            int w1 = histLen - w0;
            // Once every pixel is in the lower class, no higher level can split, so the loop
            // stops.
            if (w1 == 0) {
                break;
            }

            sum1 += (double) ((level) & 0xFF) * hist[level & 0xFF];
            double mean1 = sum1 / w0;
            double mean2 = (sum - sum1) / w1;
            // This is the Otsu between-class variance, w0 * w1 * (mean1 - mean2)^2.
            double metric = (double) w0 * (double) w1 * (mean1 - mean2) * (mean1 - mean2);

            // check if the metric is better
            if (metric > bestMetric) {
                bestMetric = metric;
                bestLevel = level;
            }
        }

        // One past the best level is returned, so pixels strictly below the result form the dark
        // class, matching the comparison in runs. A best level of 99 returns 100, and a
        // single-valued histogram returns 2.
        return (byte) ((bestLevel & 0xFF) + 1);
    }

    /**
     * Use Otsu algorithm to estimate threshold
     */
    byte estimate(int x0, int y0, int x1, int y1) {
        Point p1 = new Point(x0, y0);
        Point p2 = new Point(x1, y1);
        // Copies are passed because threshold clamps its arguments in place.
        return this.threshold(p1.copy(), p2.copy());
    }

    /**
     * Use Otsu algorithm to estimate threshold
     */
    public byte threshold(Point p1, Point p2) {
        Point[] p1Ref = new Point[]{p1};
        Point[] p2Ref = new Point[]{p2};

        this.clamp(p1Ref, p2Ref);

        p1Ref[0].copyTo(p1);
        p2Ref[0].copyTo(p2);

        Byte[] samples = this.samples(p1.copy(), p2.copy());

        final int thresholdsCount = 256;

        // Compute histogram
        int[] hist = new int[thresholdsCount];
        for (byte b : samples) {
            hist[(b) & 0xFF] += 1;
        }

        // Compute sums
        double sum = 0;
        double sum1 = 0;

        int histLen = 0;

        for (int i = 0; i < thresholdsCount; i++) {
            sum += (double) i * hist[i];
            histLen += hist[i];
        }

        double bestMetric = -1;
        int w0 = 0;
        int bestLevel = 1;

        for (int i = 0; i < thresholdsCount - 1; i++) {
            w0 += hist[i];
            if (w0 == 0) {
                continue;
            }

            int w1 = histLen - w0;
            if (w1 == 0) {
                break;
            }

            sum1 += (double) i * hist[i];

            double mean1 = sum1 / w0;
            double mean2 = (sum - sum1) / w1;
            double metric = (double) w0 * (double) w1 * (mean1 - mean2) * (mean1 - mean2);

            // check if the metric is better
            if (!(metric <= bestMetric)) {
                bestMetric = metric;
                bestLevel = i;
            }
        }

        return (byte) (bestLevel + 1);
    }

    /**
     * Returns the run lengths along the line between two points
     *
     * @return The list of run lengths
     */
    IntList runs(Point p1, Point p2) {
        return this.runs(p1.copy(), p2.copy(), (this.threshold(p1.copy(), p2.copy()) & 0xFF));
    }

    /**
     * Returns the run lengths along the line between two points
     *
     * @return The list of run lengths
     */
    IntList runsTo(Point start, int endX, int endY) {
        Point end0 = new Point(endX, endY);
        return this.runs(start.copy(), end0.copy(), (this.threshold(start.copy(), end0.copy()) & 0xFF));
    }

    /**
     * Returns the run lengths along the line between two points
     *
     * @return The list of run lengths
     */
    IntList runs(int x0, int y0, int x1, int y1) {
        Point p1 = new Point(x0, y0);
        Point p2 = new Point(x1, y1);
        return this.runs(p1.copy(), p2.copy(), (this.threshold(p1.copy(), p2.copy()) & 0xFF));
    }

    /**
     * Returns the run lengths along the line between two points
     *
     * @return The list of run lengths
     */
    IntList runs(Point p1, Point p2, int threshold) {
        Point[] p1Ref = new Point[]{p1};
        Point[] p2Ref = new Point[]{p2};

        this.clamp(p1Ref, p2Ref);

        p1Ref[0].copyTo(p1);
        p2Ref[0].copyTo(p2);

        IntList result = new IntList();

        boolean lastVal = false;

        ObjectList<Point> pts = this.line(p1.copy(), p2.copy());

        for (Point pt : pts) {
            // true means dark, i.e. below threshold. Runs alternate colour, but the list does not
            // record which colour comes first.
            boolean val = ((this.get(pt.getX(), pt.getY()) & 0xFF) < threshold);
            // The first pixel always opens a run of length 1.
            if (result.size() == 0) {
                result.addItem((1));
                lastVal = val;
                continue;
            }

            if (lastVal == val) {
                result.setItem(result.size() - 1, (result.getItem(result.size() - 1) + 1));
            } else {
                result.addItem((1));
            }

            lastVal = val;
        }

        return result;
    }

    private Byte[] samples(Point p1, Point p2) {
        ObjectList<Byte> sampleList = new ObjectList<Byte>();

        //For horizontal and vertical lines speedup algorithm by avoiding Bresenham
        if (p1.getX() == p2.getX()) {
            // Vertical scan
            for (int y = Math.min(p1.getY(), p2.getY()); y <= Math.max(p1.getY(), p2.getY()); y++) {
                sampleList.addItem(this.get(p1.getX(), y));
            }
        } else if (p1.getY() == p2.getY()) {
            // Horizontal scan
            for (int x = Math.min(p1.getX(), p2.getX()); x <= Math.max(p1.getX(), p2.getX()); x++) {
                sampleList.addItem(this.get(x, p1.getY()));
            }
        } else {
            //general case -- build a list of line points
            ObjectList<Point> plist = this.line(p1.copy(), p2.copy());

            for (int i = 0; i < plist.size(); i++) {
                sampleList.addItem(this.get(plist.getItem(i).getX(), plist.getItem(i).getY()));
            }
        }

        return sampleList.toArray(new Byte[0]);
    }

    private void clamp(Point[] p1, Point[] p2) {
        // Each coordinate is clamped on its own into [0, width-1] or [0, height-1]; for example,
        // with width 100, x = 120 becomes 99.
        if (p1[0].getX() < 0) {
            p1[0].setX(0);
        }

        if (p1[0].getX() >= this.width) {
            p1[0].setX(this.width - 1);
        }

        if (p1[0].getY() < 0) {
            p1[0].setY(0);
        }

        if (p1[0].getY() >= this.height) {
            p1[0].setY(this.height - 1);
        }

        if (p2[0].getX() < 0) {
            p2[0].setX(0);
        }

        if (p2[0].getX() >= this.width) {
            p2[0].setX(this.width - 1);
        }

        if (p2[0].getY() < 0) {
            p2[0].setY(0);
        }

        if (p2[0].getY() >= this.height) {
            p2[0].setY(this.height - 1);
        }
    }

    public Object copy() {
        return new ByteMatrix(this);
    }
}
