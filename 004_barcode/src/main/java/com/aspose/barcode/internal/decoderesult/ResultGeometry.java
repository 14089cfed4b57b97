/*
 * Geometry helpers for decoded results: scaling and offsetting a point, and measuring a result's
 * rotation in degrees from its top edge. The angle can then be snapped to a multiple of a given
 * step.
 */
package com.aspose.barcode.internal.decoderesult;

import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.PointFloat;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.threshold.Corners;
import com.aspose.barcode.internal.threshold.GeometryUtil;

public class ResultGeometry {

    public static PointInt offsetPoint(PointInt source, int offsetX, int offsetY, int scale) {
        // The point is scaled first and then offset. For example, (3,4) with offset (10,20) and
        // scale 2 gives (16,28).
        return new PointInt(offsetX + source.getX() * scale, offsetY + source.getY() * scale);
    }

    public static double computeAngle(Corners source) {
        // Angle is measured at the top-left corner between a horizontal ray and the top edge.
        PointFloat p = new PointFloat(source.topLeft.getX(), source.topLeft.getY());
        PointFloat q = new PointFloat(source.topRight.getX(), source.topRight.getY());
        // r lies 100 units to the right of the top-left corner, giving a horizontal reference ray.
        PointFloat r = new PointFloat(p.getX() + 100.0F, p.getY());
        // The flag is true when p, r and q are not counter-clockwise.
        boolean flag = !GeometryUtil.isCounterClockwise(p, r, q);
        double value = GeometryUtil.angleAt(p, r, q);
        // above one degree and counter-clockwise: measure the angle the other way round
        if (0.017453292519943295 < value && !flag) {
            // Subtracting from 2π turns the angle into its reflex counterpart.
            value = 6.283185307179586 - value;
        }
        // Converts radians to degrees; the float cast lowers the precision of the returned double.
        return (float) (value / Math.PI * 180.0);
    }

    public static double computeSnappedAngle(Corners corners, final int denom) {
        double value = computeAngle(corners);
        // A zero step returns the raw angle, which also avoids dividing by zero.
        if (0 == denom) {
            return value;
        } else {
            // The angle is rounded to the nearest multiple of denom. For example, 100 degrees with
            // denom 90 gives 100/90 ≈ 1.11, which rounds to 1, giving 90.
            return MathUtil.round(value / denom) * ((double)denom);
        }
    }
}
