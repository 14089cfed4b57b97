package com.aspose.barcode.internal.shapes;

import com.aspose.barcode.internal.bitmap.PointF;
import com.aspose.barcode.internal.path.Outline;

/**
 * Triangular cap.
 */
public class AngleShape extends ShapeBase {
    /**
     * The reversed
     */
    private boolean reversed;

    /**
     * The tip of the cap
     */
    private PointF center;

    /**
     * The corner
     */
    private PointF cornerC;

    /**
     * The corner
     */
    private PointF cornerD;

    /**
     * Initializes a new instance of the {@link AngleShape} class.
     *
     * @param barside      The barside.
     * @param size         The size.
     * @param outline      The outline.
     * @param barLeftTop   the upper-left corner of the bar.
     * @param barRightTop  the upper-right corner of the bar.
     * @param barLeftBot   the lower-left corner of the bar.
     * @param barRightBot  the lower-right corner of the bar.
     */
    protected AngleShape(boolean barside, float size, Outline outline, PointF barLeftTop, PointF barRightTop, PointF barLeftBot, PointF barRightBot) {
        super(size, outline, barLeftTop, barRightTop, barLeftBot, barRightBot);
        reversed = barside;
    }

    /**
     * Prepares this instance.
     */
    @Override
    public void prepare() {
        // This makes the same choice as LineShape: start point when barside is set, otherwise end
        // point with C and D swapped so the triangle is drawn the other way round.
        if (reversed) {
            computeCorners(startB, startA);
        } else {
            computeCorners(endB, endA);
            swap(cornerC, cornerD);
        }
    }

    /**
     * Finishes this instance.
     */
    @Override
    public void finish() {
    }

    ;

    /**
     * Draws this instance.
     */
    @Override
    public void draw() {
        // This is an open path from one base corner through the tip to the other. The base side is
        // left open.
        if (reversed) {
            outline.moveTo(cornerD.getX(), cornerD.getY());
            outline.lineTo(center.getX(), center.getY());
            outline.lineTo(cornerC.getX(), cornerC.getY());
        } else {
            outline.moveTo(cornerC.getX(), cornerC.getY());
            outline.lineTo(center.getX(), center.getY());
            outline.lineTo(cornerD.getX(), cornerD.getY());
        }
    }

    /**
     * Computes the corners.
     *
     * @param fromB the point the bar edge runs from
     * @param toB   the point the cap is placed at
     */
    private void computeCorners(PointF fromB, PointF toB) {
        float fullsize = scale;
        float halfsize = fullsize / 2;

        float abx = Math.abs(fromB.getY() - toB.getY());
        float dby = Math.abs(fromB.getX() - toB.getX());
        float dl = (float) Math.sqrt(abx * abx + dby * dby);
        float dx = halfsize * (dby / dl);
        float dy = halfsize * (abx / dl);

        float midx = toB.getX(); // midpoint
        float midy = toB.getY();
        float dxx, dxy, dyx, dyy;

        // The tip (dxx, dxy) lies halfsize beyond toB, away from fromB. Stepping back by the same
        // amount puts the base point at toB. If fromB and toB coincide, dl is 0 and the points
        // become NaN.
        if (fromB.getX() < toB.getX()) {
            dxx = midx + dx; // Line to the right
        } else {
            dxx = midx - dx; // Line to the left
        }

        if (fromB.getY() < toB.getY()) {
            dxy = midy + dy; // Line down
        } else {
            dxy = midy - dy; // Line up
        }

        // Step back from the tip to the base of the triangle
        if (fromB.getX() < toB.getX()) {
            dyx = dxx - dx;
        } else {
            dyx = dxx + dx;
        }

        if (fromB.getY() < toB.getY()) {
            dyy = dxy - dy;
        } else {
            dyy = dxy + dy;
        }

        // vab points from base to tip and has length halfsize.
        PointF vab = new PointF(dxx - dyx, dxy - dyy);

        // Calculate normalized perpendicular slope
        PointF Ps = new PointF(1, -vab.getX() / vab.getY());
        if (vab.getY() == 0) {
            Ps = new PointF(-vab.getY() / vab.getX(), 1);
        }

        PointF P = scaleTo(Ps, scale / 2);

        float bw = Math.abs(P.getX());
        float bh = Math.abs(P.getY());

        // The signs put C and D on opposite sides of the axis. Example: scale 4, fromB (0,0), toB
        // (0,10) gives tip (0,12), base (0,10) and vab (0,2). With P (2,0), C is (-2,10) and D is
        // (2,10).
        if (vab.getX() > 0) {
            if (vab.getY() > 0) {
                cornerC = new PointF(dyx - bw, dyy + bh);
                cornerD = new PointF(dyx + bw, dyy - bh);
            } else {
                cornerC = new PointF(dyx + bw, dyy + bh);
                cornerD = new PointF(dyx - bw, dyy - bh);
            }
        } else {
            if (vab.getY() > 0) {
                cornerC = new PointF(dyx - bw, dyy - bh);
                cornerD = new PointF(dyx + bw, dyy + bh);
            } else {
                cornerC = new PointF(dyx + bw, dyy - bh);
                cornerD = new PointF(dyx - bw, dyy + bh);
            }
        }

        center = new PointF(dxx, dxy);
    }
}
