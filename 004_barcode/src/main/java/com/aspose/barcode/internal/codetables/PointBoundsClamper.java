/*
 * Wraps another PointTransform. transform runs the inner transform first, then pulls coordinates
 * that land one unit outside [0, limit) back onto the edge. The points array holds interleaved x,y
 * pairs. setLimits must be called before transform, because both limits default to 0.
 */
package com.aspose.barcode.internal.codetables;

import com.aspose.barcode.internal.core.InvalidStateException;

public class PointBoundsClamper extends PointTransform {
    public final PointTransform inner;
    public float limitX;
    public float limitY;

    public PointBoundsClamper(PointTransform transformation) {
        this.inner = transformation;
    }

    /**
     * Forward pass from the first pair, then backward pass from the last pair. Each pass stops at
     * the first pair it leaves unchanged, so only runs of edge points at either end get clamped.
     */
    public final void clampPoints(float[] points) {
        int lim_x = (int) this.limitX;
        int lim_y = (int) this.limitY;
        boolean flag = true;
        int i = 0;
        while (true) {
            if (i >= points.length || !flag) {
                break;
            }
            int x = (int) points[i];
            int y = (int) points[i + 1];
            // In the forward pass a coordinate one past the limit is first pulled back to the
            // limit, then clamped below. With lim_x=100, x=101 becomes 100 and is stored as 99.
            if (x > lim_x) {
                x--;
            }
            if (y > lim_y) {
                y--;
            }
            if (x < -1 || x > lim_x || y < -1 || y > lim_y) {
                // A pair more than one unit outside the range ends the method here, so the
                // backward pass does not run.
                return;
            }
            boolean flag2 = true;
            // flag stays true only when this pair had a coordinate clamped. That keeps the loop
            // going to the next pair.
            flag = false;
            if (x == -1) {
                points[i] = 0.0f;
            } else if (x == lim_x) {
                points[i] = (float) (lim_x - 1);
            } else {
                flag2 = false;
            }
            if (y == -1) {
                points[i + 1] = 0.0f;
                flag = true;
            } else if (y == lim_y) {
                points[i + 1] = (float) (lim_y - 1);
                flag = true;
            } else {
                flag = flag2;
            }
            i += 2;
        }
        boolean flag3 = true;
        // The backward pass has no decrement step, so here 101 with lim_x=100 falls outside the
        // range.
        for (int i2 = points.length - 2; i2 >= 0 && flag3; i2 -= 2) {
            int x2 = (int) points[i2];
            int y2 = (int) points[i2 + 1];
            if (x2 < -1 || x2 > lim_x || y2 < -1 || y2 > lim_y) {
                // A pair beyond [-1, limit] in the backward pass is an error rather than an early
                // return.
                throw new InvalidStateException();
            }
            flag3 = false;
            if (x2 == -1) {
                points[i2] = 0.0f;
                flag3 = true;
            } else if (x2 == lim_x) {
                points[i2] = (float) (lim_x - 1);
                flag3 = true;
            }
            if (y2 == -1) {
                points[i2 + 1] = 0.0f;
                flag3 = true;
            } else if (y2 == lim_y) {
                points[i2 + 1] = (float) (lim_y - 1);
                flag3 = true;
            }
        }
    }

    public void setLimits(float bounds_x, float bounds_y) {
        this.limitX = bounds_x;
        this.limitY = bounds_y;
    }

    @Override // com.aspose.barcode.internal.codetables.PointTransform
    public void transform(float[] points) {
        this.inner.transform(points);
        clampPoints(points);
    }
}
