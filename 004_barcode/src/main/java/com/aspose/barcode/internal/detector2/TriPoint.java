/*
 * Holds an L-shaped candidate: the corner pointA, the arm ends pointB and pointC, and the chords
 * first and second it came from. Equality and hashCode use only the three points, so chords never
 * affect deduplication, and getPoint gives pointA as the location for spatial indexes.
 */
package com.aspose.barcode.internal.detector2;

import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.spatial.Located;
import com.aspose.barcode.internal.threshold.Chord;

public class TriPoint implements Located {
    public Chord first = null;

    public Chord second = null;

    public PointInt pointA = new PointInt();

    public PointInt pointB = new PointInt();

    public PointInt pointC = new PointInt();

    public TriPoint(Chord a, Chord b, PointInt pA, PointInt pB, PointInt pC) {
        first = a;
        second = b;
        pA.copyTo(pointA);
        pB.copyTo(pointB);
        pC.copyTo(pointC);
    }

    public TriPoint(TriPoint other) {
        this.first = new Chord(other.first);
        this.second = new Chord(other.second);
        other.pointA.copyTo(pointA);
        other.pointB.copyTo(pointB);
        other.pointC.copyTo(pointC);
    }

    @Override
    public boolean equals(Object obj) {
        // When the cast yields null, as for an object of another type, the result is false.
        TriPoint other = NumberUtil.cast(obj, TriPoint.class);

        if (other != null)
            return PointInt.equal(pointA, other.pointA) && PointInt.equal(pointB, other.pointB) && PointInt.equal(pointC, other.pointC);
        else
            return false;
    }

    @Override
    public int hashCode() {
        // Combines the same three points that equals compares, so equal candidates hash alike,
        // which the dictionary in RegionScanner.uniqueCandidates relies on.
        return ((-1212264584 + pointA.hashCode()) * -1521134295 + pointB.hashCode()) * -1521134295 + pointC.hashCode();
    }

    @Override
    public PointInt getPoint() {
        return this.pointA;
    }
}
