/*
 * Keeps the two ends as public Vector2 fields that callers read and reassign directly; the copy
 * and Bounds constructors both go through the PointF one, which builds new vectors from the
 * coordinates.
 */
package com.aspose.barcode.internal.geometry3;

import com.aspose.barcode.internal.bitmap.PointF;
import com.aspose.barcode.internal.drawing.Vector2;

/**
 * A segment between two float points. Mutable; the constructors copy the points.
 */
public class Segment {
    public Vector2 start;
    public Vector2 end;

    public Segment() {
        start = new Vector2();
        end = new Vector2();
    }

    public Segment(PointF start, PointF end) {
        this.start = new Vector2(start.getX(), start.getY());
        this.end = new Vector2(end.getX(), end.getY());
    }

    /**
     * A Vector2 is passed as a PointF here, so the new segment gets its own vectors and moving its
     * ends leaves other unchanged.
     */
    public Segment(Segment other) {
        this(other.start, other.end);
    }

    /**
     * Converts the integer ends to float with Geometry.toVector.
     */
    public Segment(Bounds bounds) {
        this(Geometry.toVector(bounds.start), Geometry.toVector(bounds.end));
    }
}
