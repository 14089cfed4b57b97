/*
 * Packages where a decoded barcode lies in the image: its four corner points, a skew angle, a
 * quadrangle and a bounding rectangle, all filled from a DecodeResult's geometry or copied from
 * another instance. The first constructor reads the geometry corners in the order top-left,
 * top-right, bottom-right, bottom-left. It then builds the quadrangle from the same corners and
 * takes the rectangle from that quadrangle. Equality and hashing look only at the angle and the
 * corner points.
 */
package com.aspose.barcode.barcoderecognition;

import android.graphics.Point;
import android.graphics.Rect;

import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.decoderesult.DecodeResult;
import com.aspose.barcode.internal.decoderesult.ResultGeometry;
import com.aspose.barcode.internal.math.NumberUtil;

import java.util.Arrays;

/**
 * Class containing information about barcode regional parameters
 */
public final class BarCodeRegionParameters {
    /**
     * Both constructors replace these default instances, so a constructed object never keeps them.
     */
    public Quadrangle quadrangle = new Quadrangle();
    public double angle;
    public Point[] points;
    public Rect rectangle = new Rect();

    /**
     * Initializes a new instance of the BarCodeRegionParameters class
     *
     * @param dr The decode result
     */
    public BarCodeRegionParameters(DecodeResult dr) {
        // Slot order is fixed (top-left, top-right, bottom-right, bottom-left) because equals
        // compares corners by index.
        Point[] pointArray = new Point[4];
        pointArray[0] = PointInt.toPoint(dr.geometry.topLeft);
        pointArray[1] = PointInt.toPoint(dr.geometry.topRight);
        pointArray[2] = PointInt.toPoint(dr.geometry.bottomRight);
        pointArray[3] = PointInt.toPoint(dr.geometry.bottomLeft);
        this.points = pointArray;
        this.angle = ResultGeometry.computeAngle(dr.geometry);
        
        // Fill other fields 
        this.quadrangle = new Quadrangle(
            PointInt.toPoint(dr.geometry.topLeft),
            PointInt.toPoint(dr.geometry.topRight),
            PointInt.toPoint(dr.geometry.bottomRight),
            PointInt.toPoint(dr.geometry.bottomLeft));
        // Must come after the quadrangle is built, since the rectangle is read from it.
        rectangle = quadrangle.getBoundingRectangle();
    }

    public BarCodeRegionParameters(BarCodeRegionParameters aRegion) {
        this.quadrangle = aRegion.quadrangle.clone();
        this.angle = aRegion.angle;
        this.rectangle = new Rect(aRegion.rectangle);
        // Each Point is rebuilt, so moving a corner of the copy leaves the source's points
        // untouched.
        this.points = Arrays.stream(aRegion.points).map(p -> new Point(p.x, p.y)).toArray(Point[]::new);
    }

    /**
     * Region quadrangle
     *
     * @return The <see cref="Quadrangle" />
     */
    public Quadrangle getQuadrangle() {
        return quadrangle;
    }

    /**
     * Skew image angle. Determined on the border of the bar code
     *
     * @return The angle.
     */
    public double getAngle() {
        return angle;
    }

    /**
     * Region angles
     *
     * @return The <see cref="Point" />
     */
    public Point[] getPoints() {
        return points;
    }

    /**
     * Region bounding rect
     *
     * @return The <see cref="Rect" />
     */
    public Rect getRectangle() {
        return rectangle;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof BarCodeRegionParameters)) {
            return false;
        }

        BarCodeRegionParameters region = (BarCodeRegionParameters)obj;
        // Angles are compared exactly as doubles, so a tiny rounding difference makes two regions
        // unequal.
        if (this.getAngle() != region.getAngle()) {
            return false;
        }

        if (points.length != region.points.length) {
            return false;
        }

        // Corners must match at the same index; the quadrangle and rectangle fields take no part
        // in equality.
        for (int i = 0; i < points.length; i++) {
            if (PointInt.notEqual(new PointInt(points[i]), new PointInt(region.points[i]))) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        // XOR ignores corner order and the angle, so two regions with the same corners in another
        // order, or differing only in angle, share a hash while equals tells them apart.
        int hashCode = 0x1F;
        for (Point p : points) {
            hashCode = hashCode ^ p.hashCode();
        }

        return hashCode;
    }

    @Override
    public String toString() {
        return StringHelper.format("Angle = {0}, Quadrangle = {{{1}}}", NumberUtil.boxDouble(angle), quadrangle.toString());
    }
}
