/*
 * A candidate pattern that also carries a start and end point, created by scanline detection and
 * scaled and translated by FinderPair together with the rest of the geometry.
 */
package com.aspose.barcode.internal.locate;

import com.aspose.barcode.internal.decoder.Candidate;
import com.aspose.barcode.internal.bitmap.Point;

public class EdgePattern extends Candidate {
    public Point startPoint = Point.EMPTY.copy();
    public Point endPoint = Point.EMPTY.copy();

    public EdgePattern(Candidate pattern, Point startPoint, Point endPoint) {
        super(pattern);
        startPoint.copyTo(this.startPoint);
        endPoint.copyTo(this.endPoint);
    }

    /**
     * Assigns the source's Point objects rather than copying them, so moving one pattern's points
     * also moves the other's.
     */
    public EdgePattern(EdgePattern pattern) {
        super(pattern);
        startPoint = pattern.startPoint;
        endPoint = pattern.endPoint;
    }

    @Override
    public Candidate copy() {
        return new EdgePattern(this);
    }
}
