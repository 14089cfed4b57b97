/*
 * Maps a point through the absolute sine and cosine of an angle given in degrees, and
 * inverseRotatePoint solves that mapping backwards.
 */
package com.aspose.barcode.internal.util;

import com.aspose.barcode.internal.bitmap.PointF;
import com.aspose.barcode.internal.util.MathUtils;

public class PointRotation {

    public static PointF rotatePoint(float angle, PointF point) {
        // Returns the same instance, not a copy.
        if (angle == 0) { // quick return
            return point;
        }

        // Java's remainder keeps the sign, so -90 stays -90 and is then shifted to 270; the phase
        // is therefore always in [0, 2*PI).
        float normalizedRotation = angle % 360;
        if (normalizedRotation < 0) {
            normalizedRotation = 360 + normalizedRotation;
        }

        double pi_2 = Math.PI / 2;
        double xphs = point.getX();
        double yphs = point.getY();

        double hPhase = normalizedRotation * Math.PI / 180;  // Phase to radians

        // Make the phase non-negative
        while( hPhase < 0 ) {
            hPhase += Math.PI * 2;
        }

        double hpx;
        double hpxs;
        double vpx;
        double vpxs;

        // Both branches yield x' = x*|cos| + y*|sin| and y' = x*|sin| + y*|cos|. For a point (w,
        // h), that is the size of the box around a w by h rectangle turned by the angle; for
        // example, 30 degrees maps (10, 0) to about (8.66, 5).
        if( (hPhase >= 0) && (hPhase < pi_2) || (hPhase >= 2 * pi_2) &&
                (hPhase < 2 * pi_2 + pi_2)) {
            hpx = MathUtils.sin(hPhase);
            hpx = xphs * MathUtils.abs(hpx);

            hpxs = MathUtils.cos(hPhase);
            hpxs = xphs * MathUtils.abs(hpxs);

            vpx = MathUtils.sin(hPhase);
            vpx = yphs * MathUtils.abs(vpx);


            vpxs = MathUtils.cos(hPhase);
            vpxs = yphs * MathUtils.abs(vpxs);
        } else {
            // Phase lies in PI/2 .. PI or 3*PI/2 .. 2*PI: the roles of x and y are swapped
            hpx = MathUtils.cos(hPhase);
            hpx = yphs * MathUtils.abs(hpx);
            hpxs = MathUtils.sin(hPhase);
            hpxs = yphs * MathUtils.abs(hpxs);

            vpx = MathUtils.cos(hPhase);
            vpx = xphs * MathUtils.abs(vpx);
            vpxs = MathUtils.sin(hPhase);
            vpxs = xphs * MathUtils.abs(vpxs);
        }

        double x = hpxs + vpx;
        double y = hpx + vpxs;

        return new PointF((float) x, (float) y);
    }

    /**
     * Apply the inverse rotation to a point in rotated space, translating rotated coordinates (dx, dy)
     * back to unrotated coordinates.
     */
    public static PointF inverseRotatePoint(float angle, PointF rotatedPoint) {
        double rotationRadians = angle * Math.PI / 180;
        double tol = 0.001;
        double perturb = 0.01; // degrees added to the angle when the system is near-singular
        double rdy = rotatedPoint.getY();
        double rdx = rotatedPoint.getX();
        double cosval = MathUtils.cos(rotationRadians);
        double sinval = MathUtils.sin(rotationRadians);
        cosval = MathUtils.abs(cosval);
        sinval = MathUtils.abs(sinval);
        double denom = sinval * sinval - cosval * cosval;
        // The denominator is zero when |sin| equals |cos|, as at 45 or 135 degrees, so such angles
        // are first moved by 0.01 degrees.
        if (MathUtils.abs(denom) <= tol) {
            rotationRadians = (angle + perturb) * Math.PI / 180;
            cosval = MathUtils.cos(rotationRadians);
            sinval = MathUtils.sin(rotationRadians);
            cosval = MathUtils.abs(cosval);
            sinval = MathUtils.abs(sinval);
            denom = sinval * sinval - cosval * cosval;
        }
        // Cramer's rule on rdx = px*cos + py*sin and rdy = px*sin + py*cos. At angle 0 the result
        // is (rdx + 0.5, rdy + 0.5).
        double px = (rdy * sinval - rdx * cosval) / denom;
        double py = (rdx * sinval - rdy * cosval) / denom;
        return new PointF((float)px + 0.5f, (float)py + 0.5f);
    }
}
