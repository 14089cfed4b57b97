/*
 * Holds an angular sector: an origin with a start and an end direction, each with its own radius.
 * The constructor keeps the angles ordered, and isSimilarTo compares two sectors within fixed
 * tolerances. transform maps the sector through a geometric transform by moving its origin and two
 * end points. getAverageLength averages the half-diagonals spanned by the two radii.
 */
package com.aspose.barcode.internal.locator2;

import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.drawing.Vector2;
import com.aspose.barcode.internal.geometry3.Line;
import com.aspose.barcode.internal.geometry3.Geometry;
import com.aspose.barcode.internal.geometry3.Transforms;
import com.aspose.barcode.internal.util.MathUtils;

class Sector {
    public double startAngle;
    public double endAngle;
    public double startRadius;
    public double endRadius;
    public Point origin;

    public Sector(double startAngle, double endAngle, double startRadius, double endRadius, Point origin) {
        this.origin = new Point();
        origin.copyTo(this.origin);
        // Keeps startAngle ≤ endAngle and swaps the radii along with the angles, so each radius
        // stays with its angle: (2.0, 1.0, 5, 8) becomes start 1.0 with radius 8 and end 2.0 with
        // radius 5.
        if (startAngle > endAngle) {
            this.endAngle = startAngle;
            this.startAngle = endAngle;
            this.endRadius = startRadius;
            this.startRadius = endRadius;
        } else {
            this.startAngle = startAngle;
            this.endAngle = endAngle;
            this.startRadius = startRadius;
            this.endRadius = endRadius;
        }
    }

    /**
     * Radii may differ by up to 0.5 and angles by up to 1 degree (π/180), and null is never
     * similar.
     */
    public boolean isSimilarTo(Sector sector) {
        if (sector == null) return false;

        if (com.aspose.barcode.internal.util.MathUtils.abs(startRadius - sector.startRadius) > 0.5) return false;
        if (com.aspose.barcode.internal.util.MathUtils.abs(endRadius - sector.endRadius) > 0.5) return false;

        if (com.aspose.barcode.internal.util.MathUtils.abs(startAngle - sector.startAngle) > 0.017453292519943295) return false;
        if (com.aspose.barcode.internal.util.MathUtils.abs(endAngle - sector.endAngle) > 0.017453292519943295) return false;

        return true;
    }

    public Sector transform(Transforms.Transform transform) {
        Vector2 f0 = Geometry.fromPolar(startRadius, startAngle, Geometry.toVector(this.origin)).point;
        Vector2 f1 = Geometry.fromPolar(endRadius, endAngle, Geometry.toVector(this.origin)).point;

        // The sector is rebuilt from the transformed origin and end points, and if the transform
        // reverses their angular order, the constructor re-sorts them.
        Vector2 transformedFrom = transform.apply(Geometry.toVector(this.origin));
        Vector2 transformedFrom0 = transform.apply(f0);
        Vector2 transformedFrom1 = transform.apply(f1);

        Line line0 = new Line(transformedFrom, transformedFrom0);
        Line line1 = new Line(transformedFrom, transformedFrom1);

        float fromDistToDistance0 = Geometry.distance(transformedFrom, transformedFrom0);
        float fromDistToDistance1 = Geometry.distance(transformedFrom, transformedFrom1);

        return new Sector(line0.getAngle(), line1.getAngle(), fromDistToDistance0, fromDistToDistance1, Geometry.toPoint(transformedFrom));

    }

    public double getAverageLength() {
        double angle = Geometry.angleBetween(startAngle, endAngle);

        // Half-diagonals of the parallelogram spanned by both radii.
        double length1 = MathUtils.sqrt(startRadius * startRadius + endRadius * endRadius - 2 * startRadius * endRadius * MathUtils.cos(angle)) / 2;
        double length2 = MathUtils.sqrt(startRadius * startRadius + endRadius * endRadius + 2 * startRadius * endRadius * MathUtils.cos(angle)) / 2;

        // Radii 3 and 4 at 90 degrees give two half-diagonals of 2.5 each, so the average is 2.5.
        return (length1 + length2) / 2;
    }
}
