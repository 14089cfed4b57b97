package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.ArrayList2;
import com.aspose.barcode.internal.bitmap.Point2;

/**
 * Line scanner.
 */
class ScanLine extends LineScanner
{
    private PointList points;
    private BitArray mask;
    private int width;
    private boolean useMask;
    private IntList cachedPattern;
    private int cachedThreshold;
    private PointPredicate predicate;

    /**
     * Initializes ScanLine with the specified coordinates, creates cache if neсessary.
     *
     * @param frameleft   left bound
     * @param frametop    top bound
     * @param frameright  right bound
     * @param framebottom bottom bound
     * @param context     ImageSource instance
     * @param handler     ResultHandler instance
     * @param mask        cached pattern mask
     * @param predicate   comparator to be used to compare colors
     */
    ScanLine(int frameleft, int frametop, int frameright, int framebottom, ImageSource context, ResultHandler handler, BitArray mask, PointPredicate predicate)
    {
        super(frameleft, frametop, frameright, framebottom, context, handler);
        initialize(context, mask, predicate);
    }

    /**
     * Method that is used for initialization of instance.
     *
     * @param context   ImageSource instance
     * @param mask      cached pattern mask
     * @param predicate comparator to be used to compare colors
     */
    private void initialize(ImageSource context, BitArray mask, PointPredicate predicate)
    {
        // The context width is the row stride used in isMasked.
        this.width = context.getRect().getWidth();

        // optional caching
        if (mask != null)
        {
            // Points are recorded only when a mask is given, so getCachedResult needs a ScanLine
            // built with a mask.
            this.points = new PointList();
            this.useMask = true;
            this.mask = mask;
        }

        if (predicate == null)
            predicate = new LessThanComparator();
        this.predicate = predicate;
    }

    /**
     * Returns ByteSource object containing the sequence of values to be decoded.
     * For ScanLine scanner this sequence contains bytes of initial scan line.
     *
     * @return object that presents the sequence of values to be decoded
     */
    @Override
    ByteSource getSource()
    {
        // The source is built once and reused on later calls.
        if (this.source != null) return this.source;

        ArrayList2<Byte> source = new ArrayList2<Byte>();

        for (lineIterator.reset(); lineIterator.hasNext(); )
        {
            Point2 p = lineIterator.nextPoint().copy();
            source.addItem(binarizer.get(p.getX(), p.getY()));
            // Source values and points are added together, so index i refers to the same pixel in
            // both lists. getPattern relies on this.
            if (points != null)
                points.addItem(p.copy());
        }

        this.source = new ByteArrayInput(source.toArray(new Byte[0]));
        return this.source;
    }

    /**
     * Returns array of points.
     *
     * @return array of points
     */
    Point2[] getCachedResult()
    {
        // Throws a NullPointerException when no mask was given, because points stays null.
        return this.points.toArray(new Point2[0]);
    }

    /**
     * Returns result of decoding - the list, that contains the quantities of the sequences of
     * identical elements.
     *
     * @param threshold specifies the threshold which probabilities are to be used to group the sequences of elements
     * @return contains the size of each sequence
     */
    @Override
    IntList getPattern(int threshold)
    {
        // The pattern is cached per threshold, so later calls with the same threshold reuse it.
        if (this.cachedPattern != null && this.cachedThreshold == threshold) return this.cachedPattern;

        IntList result = new IntList();
        // Starts with one zero-length run, so an empty source yields [0].
        result.addItem(0);
        int idx = 0;
        boolean last = true;
        PointPredicate compare = this.predicate;

        ByteSource source = getSource();
        // The starting colour comes from the first pixel, so pixel 0 never opens a new run.
        if (source.getLength() > 0)
            last = compare.test(source.getValue(0) & 0xff, threshold);

        for (int i = 0; i < source.getLength(); i++)
        {
            // Masked pixels never change the colour. They are added to the current run.
            if (!useMask || !isMasked(this.points.getItem(i).getX(), this.points.getItem(i).getY()))
            {
                boolean b = compare.test(source.getValue(i) & 0xff, threshold);
                if (b != last)
                {
                    last = !last;
                    result.addItem(0);
                    idx++;
                }
            }

            // Every pixel is counted, including masked ones, so the runs sum to the source length.
            result.setItem(idx, result.getItem(idx) + 1);
        }

        this.cachedPattern = result;
        this.cachedThreshold = threshold;
        return this.cachedPattern;
    }

    /**
     * Returns true if point characterized by x and y is mask, false otherwise.
     *
     * @param x x coordinate of point to be tested
     * @param y y coordinate of point to be tested
     * @return true, if point is marked as mask point, false otherwise
     */
    boolean isMasked(int x, int y)
    {
        // Row-major index with stride width: at width 100, the point (3, 2) is index 203.
        int idx = this.width * y + x;
        return mask.get(idx);
    }
}
