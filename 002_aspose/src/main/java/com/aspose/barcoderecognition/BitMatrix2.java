package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.ArrayList2;
import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.bitmap.Point2;
import com.aspose.barcode.internal.bitmap.Rectangle2;
import com.aspose.barcode.internal.ms.System.Math;
import com.aspose.barcode.internal.ms.System.MemoryStream;

// A portable matrix for storing data.
class BitMatrix2 extends ByteSource
{
    /**
     * Gets byte value of pixel at specified position.
     *
     * @param x Position.
     * @param y Position.
     */
    public byte get(int x, int y)
    {
        // Row-major layout: index = y * width + x, so with width 10 the pixel (3, 2) is at index
        // 23. There is no bounds check, and an x of width or more reads into the next row.
        return this.data[y * this.width + x];
    }

    /**
     * Sets byte value of pixel at specified position.
     *
     * @param x     Position.
     * @param y     Position.
     * @param value Value.
     */
    public void set(int x, int y, byte value)
    {
        this.data[y * this.width + x] = value;
    }

    /**
     * Increments byte value of pixel at specified position.
     *
     * @param x Position.
     * @param y Position.
     */
    void increment(int x, int y)
    {
        // Java byte arithmetic wraps, so incrementing 127 gives -128, and unsigned 255 becomes 0.
        this.data[y * this.width + x]++;
    }

    /**
     * Gets byte value of pixel at specified position.
     *
     * @param p Position.
     */
    public byte getAt(Point2 p)
    {
        return this.data[p.getY() * this.width + p.getX()];
    }

    /**
     * Gets pixel data array.
     */
    public byte[] getData()
    {
        // Returns the backing array itself, so writes to it change this matrix.
        return data;
    }

    /**
     * Gets matrix width.
     */
    public int getWidth()
    {
        return width;
    }

    /**
     * Gets matrix height.
     */
    public int getHeight()
    {
        return height;
    }

    /**
     * The pixel at index i of the row-major data, as a ByteSource.
     */
    @Override
    public byte getValue(int i)
    {
        return data[i];
    }

    @Override
    public int getLength()
    {
        return data.length;
    }

    /**
     * Matrix width.
     */
    protected final int width;

    /**
     * Matrix height.
     */
    protected final int height;

    /**
     * Pixel data array.
     */
    protected byte[] data;

    /**
     * Initializes new instance of BitMatrix2 with specified width and height.
     *
     * @param width  Width.
     * @param height Height.
     */
    public BitMatrix2(int width, int height)
    {
        this.width = width;
        this.height = height;
        // Java zero-fills new arrays, so every pixel starts at 0.
        this.data = new byte[this.width * this.height];
    }

    /**
     * Initializes new instance of BitMatrix2 with specified width, height and default value.
     *
     * @param width  Width.
     * @param height Height.
     * @param def    Default value.
     */
    public BitMatrix2(int width, int height, byte def)
    {
        this.width = width;
        this.height = height;
        this.data = new byte[this.width * this.height];
        // A default of 0 needs no fill because the array is already zeroed.
        if (def == 0)
        {
            // Do nothing.
        }
        else
        {
            for (int i = 0; i < data.length; i++)
                data[i] = def;
        }
    }

    /**
     * Initializes new instance of BitMatrix2 by copying source one.
     *
     * @param source Source.
     */
    public BitMatrix2(BitMatrix2 source)
    {
        this.width = source.width;
        this.height = source.height;

        this.data = (byte[]) MemoryStream.unwrap((MemoryStream) MemoryStream.wrap(source.data).cloneData());
    }

    /**
     * Initializes new instance of BitMatrix2 from data byte array and given width.
     *
     * @param data  Data.
     * @param width Width.
     */
    public BitMatrix2(byte[] data, int width)
    {
        this.width = width;
        // Height is data.length / width, so 30 bytes at width 10 give 3 rows; bytes past the last
        // full row are not copied. A width of 0 throws on the division.
        this.height = data.length / this.width;
        this.data = new byte[width * height];
        for (int i = 0; i < this.data.length; i++)
            this.data[i] = data[i];
    }

    /**
     * Returns a line(array of Point2 structures) between two points using Bresenham algorithm.
     *
     * @param pStart start position of the line.
     * @param pEnd   end position of the line.
     * @return interpolated line
     */
    public ArrayList2<Point2> getLine(Point2 pStart, Point2 pEnd)
    {
        // clampPoints changes the Point2 objects it is given, so pStart and pEnd are overwritten
        // with clamped coordinates. This is why callers pass copies.
        Point2[] startRef = { pStart };
        Point2[] endRef = { pEnd };
        clampPoints(startRef, endRef);
        startRef[0].copyTo(pStart);
        endRef[0].copyTo(pEnd);

        ArrayList2<Point2> result = new ArrayList2<Point2>();
        int x1 = pStart.getX();
        int y1 = pStart.getY();
        int x2 = pEnd.getX();
        int y2 = pEnd.getY();
        int dx = Math.abs(x2 - x1);
        int dy = Math.abs(y2 - y1);
        int sx = x1 < x2 ? 1 : -1;
        int sy = y1 < y2 ? 1 : -1;

        // Integer Bresenham error term. It is doubled below so no fractions are needed, and both
        // axes may step in one pass, giving a diagonal move.
        int err = dx - dy;
        int e2;

        // Both endpoints are included, so equal points give a one-point line. For (0,0) to (3,1)
        // the result is (0,0), (1,0), (2,1), (3,1).
        while (!((x1 == x2) && (y1 == y2)))
        {
            result.addItem(new Point2(x1, y1));
            e2 = err << 1;
            if (e2 > -dy)
            {
                err -= dy;
                x1 += sx;
            }
            if (e2 < dx)
            {
                err += dx;
                y1 += sy;
            }
        }
        result.addItem(new Point2(x2, y2));
        return result;
    }

    /**
     * The points of getLine(pStart, pEnd) whose pixel is darker than threshold (0 to 255).
     */
    public ArrayList2<Point2> getDarkPixels(Point2 pStart, Point2 pEnd, int threshold)
    {
        ArrayList2<Point2> result = new ArrayList2<Point2>();
        for (Point2 point : getLine(pStart, pEnd))
        {
            if ((getAt(point) & 0xFF) < threshold)
                result.addItem(point);
        }
        return result;
    }

    /**
     * Returns binary threshold for the whole matrix.
     *
     * @return binary threshold
     */
    public byte getThreshold()
    {
        return getRectThreshold(new Rectangle2(0, 0, width, height));
    }

    /**
     * Returns binary threshold for quadrangle-region witch contains barcode.
     *
     * @param q quadrangle.
     * @return binary threshold
     */
    public byte getRegionThreshold(Quad q)
    {
        // Only topLeft, topRight.x and bottomRight.y are used. The region is the axis-aligned box
        // they span.
        return getRectThreshold(new Rectangle2(q.topLeft.getX(), q.topLeft.getY(),
                q.topRight.getX() - q.topLeft.getX(), q.bottomRight.getY() - q.topLeft.getY()));
    }

    /**
     * Returns binary threshold (Otsu's method) for rectangle-region witch contains barcode.
     *
     * @param rect rectangle.
     * @return binary threshold
     */
    public byte getRectThreshold(Rectangle2 rect)
    {
        // A zero-width or zero-height box would give an empty histogram, so the threshold is taken
        // along that edge instead.
        if (rect.getWidth() == 0)
            return getPairThreshold(rect.getLocation().copy(), new Point2(rect.getLocation().getX(), rect.getLocation().getY() + rect.getHeight()));

        if (rect.getHeight() == 0)
            return getPairThreshold(rect.getLocation().copy(), new Point2(rect.getLocation().getX() + rect.getWidth(), rect.getLocation().getY()));

        int left = rect.getLeft();
        int top = rect.getTop();
        // right and bottom are exclusive. The rectangle is not clamped and must lie inside the
        // matrix.
        int right = left + rect.getWidth();
        int bottom = top + rect.getHeight();

        int histDim = 256;
        int[] hist = new int[histDim];

        int x;
        for (int y = top; y < bottom; y++)
            for (x = left; x < right; x++)
                hist[get(x, y) & 0xff]++;

        double sum = 0;
        double sumB = 0;
        int q1 = 0;

        int total = 0;
        for (x = 0; x < histDim; x++)
        {
            sum += (double) x * hist[x];
            total += hist[x];
        }

        double max = -1;
        // If no split is found, for example when all pixels share one value or the region is
        // empty, this stays 1 and the method returns 2.
        byte threshold = 1;

        // Stops at 254, since a split at 255 would leave the upper class empty.
        for (x = 0; x < histDim - 1; x++)
        {
            q1 += hist[x];
            if (q1 == 0)
                continue;

            int q2 = total - q1;
            if (q2 == 0)
                break;

            sumB += (double) x * hist[x];
            double m1 = sumB / q1;
            double m2 = (sum - sumB) / q2;
            // Unnormalised between-class variance q1 * q2 * (m1 - m2)^2. The strict comparison
            // below keeps the lowest x on ties.
            double bsw = (double) q1 * q2 * (m1 - m2) * (m1 - m2);
            if (bsw <= max)
                continue;

            max = bsw;
            threshold = (byte) x;
        }

        // Adds 1 so the result is the first value of the upper class. A split after 99 returns
        // 100, which matches the "value < threshold" test in countRuns.
        return (byte) ((threshold & 0xff) + 1);
    }

    /**
     * Calculates and returns automatic binary threshold between two pixels in given rectangular region.
     *
     * @param x1 first x coordinate
     * @param y1 first y coordinate
     * @param x2 last x coordinate
     * @param y2 last y coordinate
     * @return automatic binary threshold
     */
    byte getRegionThresholdAt(int x1, int y1, int x2, int y2)
    {
        Point2 ptStart = new Point2(x1, y1);
        Point2 ptEnd = new Point2(x2, y2);
        return getPairThreshold(ptStart.copy(), ptEnd.copy());
    }

    /**
     * The same, from a rectangle's location given as a Point.
     */
    public byte getPairThreshold(Point ptFrom, Point2 ptTo)
    {
        Point2 from = new Point2();
        from.setTo(ptFrom);
        return getPairThreshold(from, ptTo);
    }

    /**
     * Returns binary threshold (Otsu's method) for the pixels on the line between two points.
     *
     * @param ptFrom start point
     * @param ptTo   end point
     * @return binary threshold
     */
    public byte getPairThreshold(Point2 ptFrom, Point2 ptTo)
    {
        Point2[] fromRef = { ptFrom };
        Point2[] toRef = { ptTo };
        clampPoints(fromRef, toRef);
        fromRef[0].copyTo(ptFrom);
        toRef[0].copyTo(ptTo);

        Byte[] pixelArray = getLinePixels(ptFrom.copy(), ptTo.copy());

        int x;
        int histDim = 256;
        int[] hist = new int[histDim];

        for (byte y : pixelArray)
            hist[y & 0xff]++;

        double sum = 0;
        double sumB = 0;
        int q1 = 0;

        int total = 0;
        for (x = 0; x < histDim; x++)
        {
            sum += (double) x * hist[x];
            total += hist[x];
        }

        double max = -1;
        int threshold = 1;

        for (x = 0; x < histDim - 1; x++)
        {
            q1 += hist[x];
            if (q1 == 0)
                continue;

            int q2 = total - q1;
            if (q2 == 0)
                break;

            sumB += (double) x * hist[x];
            double m1 = sumB / q1;
            double m2 = (sum - sumB) / q2;
            double bsw = (double) q1 * q2 * (m1 - m2) * (m1 - m2);

            if (bsw <= max)
                continue;

            max = bsw;
            threshold = x;
        }

        // As in getRectThreshold: the first value above the best split, at most 255 as an unsigned
        // byte.
        return (byte) (threshold + 1);
    }

    /**
     * Calculates black and white segments between two points.
     *
     * @param ptFrom start point
     * @param ptTo   end point
     * @return lengths of black and white segments
     */
    IntList getRunsBetween(Point2 ptFrom, Point2 ptTo)
    {
        // Copies are passed because the threshold and run counting each clamp their points in
        // place.
        return countRuns(ptFrom.copy(), ptTo.copy(), getPairThreshold(ptFrom.copy(), ptTo.copy()) & 0xff);
    }

    /**
     * Calculates black and white segments to given point from start point.
     *
     * @param ptFrom start point
     * @param x      last x coordinate
     * @param y      last y coordinate
     * @return lengths of black and white segments
     */
    IntList getRunsTo(Point2 ptFrom, int x, int y)
    {
        Point2 ptTo = new Point2(x, y);
        return countRuns(ptFrom.copy(), ptTo.copy(), getPairThreshold(ptFrom.copy(), ptTo.copy()) & 0xff);
    }

    /**
     * Calculates black and white segments between two points given by their coordinates.
     *
     * @param x1 first x coordinate
     * @param y1 first y coordinate
     * @param x2 last x coordinate
     * @param y2 last y coordinate
     * @return lengths of black and white segments
     */
    IntList getRunsInRect(int x1, int y1, int x2, int y2)
    {
        Point2 ptFrom = new Point2(x1, y1);
        Point2 ptTo = new Point2(x2, y2);
        return countRuns(ptFrom.copy(), ptTo.copy(), getPairThreshold(ptFrom.copy(), ptTo.copy()) & 0xff);
    }

    /**
     * Calculates black and white segments from start point to end point using specified threshold.
     *
     * @param ptFrom    start point
     * @param ptTo      end point
     * @param threshold threshold value
     * @return lengths of black and white segments
     */
    IntList countRuns(Point2 ptFrom, Point2 ptTo, int threshold)
    {
        Point2[] fromRef = { ptFrom };
        Point2[] toRef = { ptTo };
        clampPoints(fromRef, toRef);
        fromRef[0].copyTo(ptFrom);
        toRef[0].copyTo(ptTo);

        IntList result = new IntList();
        boolean last = false;
        Iterable<Point2> points = getLine(ptFrom.copy(), ptTo.copy());
        for (Point2 point : points)
        {
            // true means darker than the threshold.
            boolean color = (get(point.getX(), point.getY()) & 0xff) < threshold;

            // Run lengths alternate between the two colours. The list does not record which colour
            // the first run has, and its sum equals the number of line points.
            if (result.size() == 0)
            {
                result.addItem(1);
                last = color;
                continue;
            }

            if (last == color)
                result.setItem(result.size() - 1, result.getItem(result.size() - 1) + 1);
            else
                result.addItem(1);

            last = color;
        }
        return result;
    }

    /**
     * The names the grid sampler uses: countRuns, get and getRectThreshold.
     */
    IntList scanRuns(Point2 ptFrom, Point2 ptTo, int threshold)
    {
        return countRuns(ptFrom, ptTo, threshold);
    }

    byte pixelAt(int x, int y)
    {
        return get(x, y);
    }

    /**
     * The pixel at the point's coordinates, truncated to whole pixels.
     */
    byte getAt(com.aspose.barcode.internal.bitmap.PointF p)
    {
        return get((int) p.getX(), (int) p.getY());
    }

    byte meanValue(Rectangle2 rect)
    {
        return getRectThreshold(rect);
    }

    /**
     * The names BarcodeLocator calls: getPixel is getAt, getLineThreshold is getPairThreshold,
     * getThreshold(Quad) is getRegionThreshold and getLinePoints gives the points of getLine.
     * getPixel gives -1 (white) outside the matrix, as BarcodeLocator reads a corner before
     * clamping it into the image.
     */
    public byte getPixel(Point2 p)
    {
        if (p.getX() < 0 || p.getY() < 0 || p.getX() >= width || p.getY() >= height)
            return (byte) -1;
        return getAt(p);
    }

    public byte getLineThreshold(Point2 ptFrom, Point2 ptTo)
    {
        return getPairThreshold(ptFrom, ptTo);
    }

    public byte getThreshold(Quad q)
    {
        return getRegionThreshold(q);
    }

    public com.aspose.barcode.internal.collections.List<Point> getLinePoints(Point2 pStart, Point2 pEnd)
    {
        com.aspose.barcode.internal.collections.List<Point> result = new com.aspose.barcode.internal.collections.List<Point>();
        for (Point2 point : getLine(pStart, pEnd))
            result.add(point.copy());
        return result;
    }

    /**
     * The same runs, split at the line's own threshold (getPairThreshold).
     */
    public IntList getRunLengths(Point2 pStart, Point2 pEnd)
    {
        return getRunLengths(pStart.copy(), pEnd.copy(), getPairThreshold(pStart.copy(), pEnd.copy()) & 0xFF);
    }

    /**
     * The lengths of the runs of dark (below threshold) and light pixels along getLine, first run
     * first; the list does not say which colour comes first.
     */
    public IntList getRunLengths(Point2 pStart, Point2 pEnd, int threshold)
    {
        IntList result = new IntList();
        boolean lastDark = false;
        for (Point2 point : getLine(pStart, pEnd))
        {
            boolean dark = (getAt(point) & 0xFF) < threshold;
            if (result.size() == 0 || dark != lastDark)
                result.addItem(1);
            else
                result.setItem(result.size() - 1, result.getItem(result.size() - 1) + 1);
            lastDark = dark;
        }
        return result;
    }

    /**
     * Creates a new bitmatrix as copy of this instance.
     *
     * @return a new bitmatrix
     */
    public Object Clone()
    {
        // Uses the copy constructor, so the clone has its own width, height and data.
        return new BitMatrix2(this);
    }

    /**
     * The copy that subclasses with extra state (RotatedRect) override.
     */
    public Object copy()
    {
        return Clone();
    }

    /**
     * Collects the pixel values that the pair threshold builds its histogram from.
     */
    private Byte[] getLinePixels(Point2 ptFrom, Point2 ptTo)
    {
        ArrayList2<Byte> result = new ArrayList2<Byte>();
        if (ptFrom.getX() == ptTo.getX())
        {
            for (int i = Math.min(ptFrom.getY(), ptTo.getY()); i <= Math.max(ptFrom.getY(), ptTo.getY()); i++)
                result.addItem(get(ptFrom.getX(), i));
        }
        else if (ptFrom.getY() == ptTo.getY())
        {
            for (int i = Math.min(ptFrom.getX(), ptTo.getX()); i <= Math.max(ptFrom.getX(), ptTo.getX()); i++)
                result.addItem(get(i, ptFrom.getY()));
        }
        else
        {
            ArrayList2<Point2> line = getLine(ptFrom.copy(), ptTo.copy());
            for (int i = 0; i < line.size(); i++)
                result.addItem(get(line.getItem(i).getX(), line.getItem(i).getY()));
        }

        return result.toArray(new Byte[0]);
    }

    /**
     * Each coordinate is clamped on its own into [0, width-1] and [0, height-1], which can change
     * a line's direction. In an 8x8 matrix, (-5,-5) to (10,10) becomes (0,0) to (7,7).
     */
    private void clampPoints(Point2[] ptFrom, Point2[] ptTo)
    {
        if (ptFrom[0].getX() < 0) ptFrom[0].setX(0);
        if (ptFrom[0].getX() >= width) ptFrom[0].setX(width - 1);
        if (ptFrom[0].getY() < 0) ptFrom[0].setY(0);
        if (ptFrom[0].getY() >= height) ptFrom[0].setY(height - 1);

        if (ptTo[0].getX() < 0) ptTo[0].setX(0);
        if (ptTo[0].getX() >= width) ptTo[0].setX(width - 1);
        if (ptTo[0].getY() < 0) ptTo[0].setY(0);
        if (ptTo[0].getY() >= height) ptTo[0].setY(height - 1);
    }
}
