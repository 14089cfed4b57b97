package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.bitmap.Point2;
import com.aspose.barcode.internal.bitmap.PointF;
import com.aspose.barcode.internal.ms.System.Math;

/**
 * A line described by slope (getAngle) and intercept (getDistance), with its direction angle in
 * radians cached (getCosine, the arctangent of the slope, as lineFromAngle stores it).
 */
class Line {
    protected double angle;
    protected double cosine;
    protected double distance = 0;

    private void setFromPoints(Point2 p1, Point2 p2) {
        // The one-element arrays act as out-parameters and start with the current field values.
        double[] ds = new double[]{angle};
        double[] ds1 = new double[]{distance};
        GeometryUtil.computeLineSlope(p1.clone(), p2.clone(), ds, ds1);
        this.angle = ds[0];
        this.distance = ds1[0];

        // The direction angle is recomputed after every set so that it matches the slope.
        cosine = Math.atan(getAngle());
    }

    private void setFromPoints(PointF q1, PointF q2) {
        double[] ds = new double[]{this.angle};
        double[] ds1 = new double[]{this.distance};
        GeometryUtil.computeLineSlopeF(q1.copy(), q2.copy(), ds, ds1);
        this.angle = ds[0];
        this.distance = ds1[0];

        cosine = Math.atan(getAngle());
    }

    public Line(Point2 p1, Point2 p2) {
        setFromPoints(p1.clone(), p2.clone());
    }

    public Line(PointF q1, PointF q2) {
        setFromPoints(q1.copy(), q2.copy());
    }

    /**
     * The direction angle is stored as given; nothing checks that it equals atan(angle).
     */
    public Line(double angle, double distance, double cosine) {
        this.angle = angle;
        this.distance = distance;
        this.cosine = cosine;
    }

    public double getAngle() {
        return angle;
    }

    public double getCosine() {
        return cosine;
    }

    public double getDistance() {
        return distance;
    }
}
