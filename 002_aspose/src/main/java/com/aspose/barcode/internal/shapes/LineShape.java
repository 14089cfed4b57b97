package com.aspose.barcode.internal.shapes;

import com.aspose.barcode.internal.bitmap.PointF;
import com.aspose.barcode.internal.path.Outline;

/**
 * Rectangular cap.
 */
public class LineShape extends ShapeBase {
    /**
     * The reversed.
     */
    private boolean reversed;

    /**
     * The corner a
     */
    protected PointF cornerA;

    /**
     * The corner b
     */
    protected PointF cornerB;

    /**
     * The corner c
     */
    protected PointF cornerC;

    /**
     * The corner d
     */
    protected PointF cornerD;

    /**
     * Initializes a new instance of the {@link LineShape} class.
     *
     * @param barside     The barside.
     * @param size        The size.
     * @param outline     The outline.
     * @param barLeftTop  the upper-left corner of the bar.
     * @param barRightTop the upper-right corner of the bar.
     * @param barLeftBot  the lower-left corner of the bar.
     * @param barRighBot  the lower-right corner of the bar.
     */
    public LineShape(boolean barside, float size, Outline outline, PointF barLeftTop, PointF barRightTop, PointF barLeftBot, PointF barRighBot) {
        super(size, outline, barLeftTop, barRightTop, barLeftBot, barRighBot);
        this.reversed = barside;
    }

    /**
     * Prepares this instance.
     */
    @Override
    public void prepare() {
        // With barside set, the cap is built at the start point. Otherwise it is built at the end
        // point, and swapping A with C and B with D flips which side the outline walks first.
        if (reversed) {
            computeCorners(startB, startA);
        } else {
            computeCorners(endB, endA);
            swap(cornerA, cornerC);
            swap(cornerB, cornerD);
        }
    }

    ;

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
        // Both orders trace three sides of the rectangle. The side between A and C, nearer fromB,
        // is left open.
        if (reversed) {
            outline.moveTo(cornerC.getX(), cornerC.getY());
            outline.lineTo(cornerD.getX(), cornerD.getY());
            outline.lineTo(cornerB.getX(), cornerB.getY());
            outline.lineTo(cornerA.getX(), cornerA.getY());
        } else {
            outline.moveTo(cornerA.getX(), cornerA.getY());
            outline.lineTo(cornerB.getX(), cornerB.getY());
            outline.lineTo(cornerD.getX(), cornerD.getY());
            outline.lineTo(cornerC.getX(), cornerC.getY());
        }
    }

    /**
     * Computes the corners.
     *
     * @param fromB the point the bar edge runs from
     * @param toB   the point the cap is placed at
     */
    protected void computeCorners(PointF fromB, PointF toB) {
        float fullsize = scale;
        float halfsize = fullsize / 2;

        // Calculate corners of the rectangle deltas are to the left and top)
        float abx = Math.abs(fromB.getY() - toB.getY());
        // dx and dy are the absolute components of halfsize along the bar direction. When fromB
        // equals toB, dl is 0 and every corner becomes NaN.
        float dby = Math.abs(fromB.getX() - toB.getX());
        float dl = (float) Math.sqrt(abx * abx + dby * dby);
        float dx = halfsize * (dby / dl);
        float dy = halfsize * (abx / dl);

        float midx = toB.getX();
        float midy = toB.getY();
        float dxx, dxy, dyx, dyy;

        // The rectangle spans from toB minus halfsize along the bar (dxx, dxy) to toB plus
        // halfsize (dyx, dyy). It is therefore scale long and centered on toB.
        if (fromB.getX() < toB.getX()) {
            dxx = midx - dx; // Line to the right
        } else {
            dxx = midx + dx; // Line to the left
        }

        if (fromB.getY() < toB.getY()) {
            dxy = midy - dy; // Line down
        } else {
            dxy = midy + dy; // Line up
        }

        if (fromB.getX() < toB.getX()) {
            dyx = midx + dx; // Line to the right
        } else {
            dyx = midx - dx; // Line to the left
        }

        if (fromB.getY() < toB.getY()) {
            dyy = midy + dy; // Line down
        } else {
            dyy = midy - dy; // Line up
        }

        // Calculate normalized perpendicular slope
        PointF vab = new PointF(midx - dxx, midy - dxy);
        // Float division by zero gives infinity or NaN without throwing, so a horizontal vab is
        // handled by replacing Ps afterwards.
        PointF Ps = new PointF(1, -vab.getX() / vab.getY());
        if (vab.getY() == 0) {
            Ps = new PointF(-vab.getY() / vab.getX(), 1);
        }

        PointF P = scaleTo(Ps, halfsize);

        // Only magnitudes are kept here. The branches below restore the signs so that A and B lie
        // on one side of the bar axis and C and D on the other.
        float bw = Math.abs(P.getX());
        float bh = Math.abs(P.getY());

        // Example: scale 4, fromB (0,0), toB (0,10) gives dx 0, dy 2, back point (0,8), front
        // point (0,12) and vab (0,2). With P (2,0), the corners are A (-2,8), B (-2,12), C (2,8),
        // D (2,12). A zero component of vab falls into an else branch.
        if (vab.getX() > 0) {
            if (vab.getY() > 0) {
                cornerA = new PointF(dxx - bw, dxy + bh);
                cornerB = new PointF(dyx - bw, dyy + bh);
                cornerC = new PointF(dxx + bw, dxy - bh);
                cornerD = new PointF(dyx + bw, dyy - bh);
            } else {
                cornerA = new PointF(dxx + bw, dxy + bh);
                cornerB = new PointF(dyx + bw, dyy + bh);
                cornerC = new PointF(dxx - bw, dxy - bh);
                cornerD = new PointF(dyx - bw, dyy - bh);
            }
        } else {
            if (vab.getY() > 0) {
                cornerA = new PointF(dxx - bw, dxy - bh);
                cornerB = new PointF(dyx - bw, dyy - bh);
                cornerC = new PointF(dxx + bw, dxy + bh);
                cornerD = new PointF(dyx + bw, dyy + bh);
            } else {
                cornerA = new PointF(dxx + bw, dxy - bh);
                cornerB = new PointF(dyx + bw, dyy - bh);
                cornerC = new PointF(dxx - bw, dxy + bh);
                cornerD = new PointF(dyx - bw, dyy + bh);
            }
        }
    }
}
