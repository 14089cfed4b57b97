/*
 * Rotates integer points by the angle given by the direction (first, second). rotate turns a point
 * forward, rotateInverse turns it back, and both round to the nearest integer. When identity is
 * set, both return the argument itself, not a new point.
 */
package com.aspose.barcode.internal.codetables;

import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.PointInt;

public class PointRotator {
    public float cos;
    public boolean identity;
    public float sin;

    public PointRotator(float first, float second, boolean identity) {
        this.identity = identity;
        // Normalising by the vector length makes cos and sin a unit pair. For (3,4) the length is
        // 5, so cos=0.6 and sin=0.8. If both inputs are 0, float division leaves both NaN.
        float rate = (float) MathUtil.sqrt((first * first) + (second * second));
        this.cos = first / rate;
        this.sin = second / rate;
    }

    public PointInt rotate(PointInt point) {
        if (this.identity) {
            return point;
        }
        PointInt pt = new PointInt();
        // Example with cos 0.6 and sin 0.8: (1,0) maps to floor(0.6+0.5)=1 and floor(0.8+0.5)=1,
        // giving (1,1).
        pt.setX((int) Math.floor((this.cos * point.getX()) - (this.sin * point.getY()) + 0.5f));
        pt.setY((int) Math.floor((this.sin * point.getX()) + (this.cos * point.getY()) + 0.5f));
        return pt;
    }

    public PointInt rotateInverse(PointInt point) {
        if (this.identity) {
            return point;
        }
        PointInt pt = new PointInt();
        // Uses the transposed matrix, which is the inverse rotation for a unit cos/sin pair.
        // Rounding still makes a round trip inexact.
        pt.setX((int) Math.floor((this.cos * point.getX()) + (this.sin * point.getY()) + 0.5f));
        pt.setY((int) Math.floor(((-this.sin) * point.getX()) + (this.cos * point.getY()) + 0.5f));
        return pt;
    }
}
