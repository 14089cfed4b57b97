package com.aspose.barcode.internal.threshold;

import com.aspose.barcode.internal.drawing.PointInt;

/**
 * Two points, that represent a line.
 */
public class LineSegment2 {

    /**
     * Beginning of the line segment.
     */
    public PointInt from;

    /**
     * End of the segment.
     */
    public PointInt to;

    /**
     * Instantiates new instance. Initializes two members.
     */
    public LineSegment2() {
        from = new PointInt();
        to = new PointInt();
    }

    /**
     * Transform from other segment class, rounding the coordinates.
     *
     * @param s the another segment.
     */
    public LineSegment2(LineSegment s) {
        // Adding 0.5 and truncating rounds half up for non-negative coordinates; negatives
        // truncate toward zero, e.g. -1.7 gives -1.
        from = new PointInt((int) (s.start.getX() + 0.5f), (int) (s.start.getY() + 0.5f));
        to = new PointInt((int) (s.end.getX() + 0.5f), (int) (s.end.getY() + 0.5f));
    }

    /**
     * Constructor.
     *
     * @param s the object to copy from
     */
    public LineSegment2(LineSegment2 s) {
        // Points are copied so the new segment does not share them with the source.
        from = s.from.copy();
        to = s.to.copy();
    }

    /**
     * Constructor.
     *
     * @param f beginning of the segment
     * @param t end of the segment
     */
    public LineSegment2(PointInt f, PointInt t) {
        from = f.copy();
        to = t.copy();
    }

    /**
     * Constructor.
     *
     * @param fx x of point 'from'
     * @param fy y of point 'from'
     * @param tx x of point 'to'
     * @param ty y of point 'to'
     */
    public LineSegment2(final int fx, final int fy, final int tx, final int ty) {
        from = new PointInt(fx, fy);
        to = new PointInt(tx, ty);
    }

    /**
     * @param index the point index 0 for 'from' point, 1 for 'to'
     * @return 'from' or 'to' depending on the index, a new empty point for any other index
     */
    public PointInt getPoint(int index) {
        switch (index) {
            case 0:
                return from;
            case 1:
                return to;
            default:
                return new PointInt();
        }
    }

    /**
     * Sets the 'from' or 'to' point depending on the index.
     *
     * @param index the point index 0 for 'from', 1 for 'to'
     * @param p     the point to set
     */
    public void setPoint(int index, PointInt p) {
        switch (index) {
            case 0:
                from = p;
                break;
            case 1:
                to = p;
                break;
        }
    }

    /**
     * @return the total count of points, that define the line i.e. 2.
     */
    public int count() {
        return 2;
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof also accepts subclasses and returns false for null.
        if (!(obj instanceof LineSegment2)) {
            return false;
        }
        LineSegment2 s = (LineSegment2) obj;
        return this.from.equals(s.from) && this.to.equals(s.to);
    }

    @Override
    public int hashCode() {
        // Combines both endpoints in order, so swapping from and to changes the hash, matching
        // equals.
        int hash = -217864925 + from.hashCode();
        hash = -1521134295 * hash + to.hashCode();
        return hash;
    }
}
