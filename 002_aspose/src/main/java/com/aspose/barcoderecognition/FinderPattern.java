/*
 * Turns a sequence of values into a run-length list once, at construction, and getPattern returns
 * that same list for every index. It also carries four corner points of a located symbol, a pass
 * index, a reversed flag and a list of finder centers that callers fill. adjustVertexes writes the
 * corners into a result in the order top-left, top-right, bottom-right, bottom-left.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.bitmap.Point2;

class FinderPattern extends ScanLine2 {
    protected Point2 first = new Point2();
    protected Point2 second = new Point2();
    protected Point2 third = new Point2();
    protected Point2 fourth = new Point2();
    /**
     * Stays -1 until setIndex or setPassNumber runs; FormatDecoder copies it into a result as its
     * repeat count.
     */
    protected int index = -1;
    protected boolean reversed;

    FinderPattern(int startX, int startY, int endX, int endY,
                  ImageSource source, ResultHandler handler,
                  IndexListener parent, int[] pattern) {

        super(startX, startY, endX, endY, source, handler, parent);
        // Built once here; every getPattern call returns this same list.
        cachedSource = buildRuns(pattern);
    }

    /**
     * Passes to ra the length of each run of equal values, with an extra leading 1 in some cases,
     * then may widen the first and last entries.
     */
    private IntList buildRuns(int[] pattern) {
        IntList ra = new IntList();

        int k = 0;
        boolean hook = false;
        int cc = 0;
        // Each change of value closes a run of length i - k; at the first change, when pattern[0]
        // is below size2, a leading entry of 1 is added first and cc records that.
        for (int i = 1; i < pattern.length; i++) {
            if (pattern[i] != pattern[i - 1]) {
                if (!hook && pattern[0] < size2()) {
                    ra.maxAtMost(1);
                    cc = 1;
                }

                hook = true;

                ra.maxAtMost(i - k);
                k = i;
            }
        }

        // Closes the final run, which has no change after it.
        ra.maxAtMost(pattern.length - k);

        int max;

        // The leading entry becomes five times the largest of the next entries up to index 4.
        // Example: pattern {0,0,9,9,9} gives 1, 2, 3; the largest of indexes 1 to 2 is 3, so entry
        // 0 becomes 15.
        if (cc != 0) {
            max = Integer.MIN_VALUE;
            int sum = 5;
            if (ra.size() < 6)
                sum = ra.size();
            for (int i = 1; i < sum; ++i) {
                if (max < ra.get(i).intValue()) max = ra.get(i);
            }
            ra.set(0, max * 5);
        }
        // With an even entry count the last entry becomes five times the largest from index size -
        // min(size, 5) up to the one before last, e.g. six entries 9, 2, 3, 4, 5, 6 read indexes 1
        // to 4, so the last becomes 25.
        if ((ra.size() % 2) == 0) {
            max = Integer.MIN_VALUE;
            int sum = 5;
            if (ra.size() < 6)
                sum = ra.size();
            for (int i = ra.size() - sum; i < ra.size() - 1; ++i) {
                if (max < ra.get(i).intValue()) max = ra.get(i);
            }
            ra.set(ra.size() - 1, max * 5);
        }
        return ra.copy2();
    }

    /**
     * The cut-off buildRuns compares pattern[0] against.
     */
    @Override
    int size2() {
        return 127;
    }

    @Override
    IntList getPattern(int index) {
        return cachedSource;
    }

    /**
     * Returns the stored point itself, so changes to it reach adjustVertexes.
     */
    public Point2 getCachedResult() {
        return first;
    }

    public void setFirst(Point2 value) {
        value.copyTo(this.first);
    }

    public Point2 getSecond() {
        return second;
    }

    public void setSecond(Point2 value) {
        value.copyTo(this.second);
    }

    public Point2 getThird() {
        return third;
    }

    public void setThird(Point2 value) {
        value.copyTo(this.third);
    }

    public Point2 getFourth() {
        return fourth;
    }

    public void setFourth(Point2 value) {
        value.copyTo(this.fourth);
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int value) {
        this.index = value;
    }

    public boolean isReversed() {
        return reversed;
    }

    public void setReversed(boolean value) {
        this.reversed = value;
    }

    /**
     * The pass of the locator that made this line (CandidateBarcodeScanner), kept as the index.
     */
    void setPassNumber(int value) {
        setIndex(value);
    }

    /**
     * Corner names used by the locator: first and second are the top corners, third and fourth
     * the bottom ones, so adjustVertexes walks them round the box.
     */
    Point2 getTopLeft() {
        return first;
    }

    void setTopLeft(Point value) {
        setFirst(new Point2(value.getX(), value.getY()));
    }

    void setTopRight(Point value) {
        setSecond(new Point2(value.getX(), value.getY()));
    }

    Point2 getBottomLeft() {
        return third;
    }

    void setBottomLeft(Point value) {
        setThird(new Point2(value.getX(), value.getY()));
    }

    Point2 getBottomRight() {
        return fourth;
    }

    void setBottomRight(Point value) {
        setFourth(new Point2(value.getX(), value.getY()));
    }

    /**
     * Finder centers found on this line; the locator compares them to drop block-scan duplicates.
     */
    com.aspose.barcode.internal.collections.List<CodeCenter> getCenters() {
        return centers;
    }

    /**
     * Returned as the same object by getCenters, so callers read and add to this list.
     */
    private final com.aspose.barcode.internal.collections.List<CodeCenter> centers = new com.aspose.barcode.internal.collections.List<CodeCenter>();

    @Override
    protected void adjustVertexes(BarcodeResult result) {

        // Clearing first drops any vertices already on the result, so it ends with exactly these
        // four clones.
        result.getPoints().clear();
        result.getPoints().addPoint(getCachedResult().clone());
        result.getPoints().addPoint(getSecond().clone());
        result.getPoints().addPoint(getFourth().clone());
        result.getPoints().addPoint(getThird().clone());
    }
}
