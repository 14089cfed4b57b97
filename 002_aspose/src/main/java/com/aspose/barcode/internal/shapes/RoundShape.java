package com.aspose.barcode.internal.shapes;

import com.aspose.barcode.internal.bitmap.PointF;
import com.aspose.barcode.internal.path.Outline;

/**
 * Cap drawn as a pair of bezier arcs.
 */
public class RoundShape extends ShapeBase {
    /**
     * The offset.
     */
    private PointF offset;

    /**
     * The step.
     */
    private PointF step;

    /**
     * The count.
     */
    private int count;

    /**
     * The flag.
     */
    private boolean flag;

    /**
     * Initializes a new instance of the {@link RoundShape} class.
     *
     * @param barside      The barside.
     * @param size         The size.
     * @param outline      The outline.
     * @param barLeftTop   the upper-left corner of the bar.
     * @param barRightTop  the upper-right corner of the bar.
     * @param barLeftBot   the lower-left corner of the bar.
     * @param barRighBot   the lower-right corner of the bar.
     * @param chamfer      The chamfer.
     * @param chamferStep  The chamfer step.
     * @param chamferOrder The chamfer order.
     */
    public RoundShape(boolean barside, float size, Outline outline, PointF barLeftTop, PointF barRightTop, PointF barLeftBot, PointF barRighBot, PointF chamfer, PointF chamferStep, int chamferOrder) {
        super(size, outline, barLeftTop, barRightTop, barLeftBot, barRighBot);
        // barside selects which end gets the arc. chamfer and chamferStep are kept as offset and
        // step.
        flag = barside;
        offset = chamfer;
        step = chamferStep;
        count = chamferOrder;
    }

    /**
     * Prepares this instance.
     */
    @Override
    public void prepare() {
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
        // With barside set, the arc is centered on startA with the negated offset, so it runs from
        // startA - offset to startA + offset.
        if (flag) {
            drawArc(startA.getX(), startA.getY(), -offset.getX(), -offset.getY());
        } else {
            // Order 2 moves the arc center one step, order 3 two steps, and any other order none.
            // The move is step turned 90 degrees. Example: step (1,2) with order 3 gives a center
            // of endA + (4,-2).
            int tail = 0;
            if (count == 2) {
                tail = 1;
            } else if (count == 3) {
                tail = 2;
            }

            drawArc(endA.getX() + step.getY() * tail, endA.getY() - step.getX() * tail, step.getX(), step.getY());
        }
    }

    /**
     * Draws the arc.
     *
     * @param cx The x coordinate.
     * @param cy The y coordinate.
     * @param dx The width.
     * @param dy The height.
     */
    private void drawArc(float cx, float cy, float dx, float dy) {
        // kappa is the usual cubic Bezier factor for a quarter circle. The arc runs from c + d,
        // through c + d turned 90 degrees, to c - d: a half circle of radius |d|. Example: c
        // (10,10) and d (5,0) pass through (15,10), (10,15) and (5,10).
        final float kappa = 0.5522848f;

        outline.moveTo(cx + dx, cy + dy);
        outline.lineTo(cx + dx, cy + dy);

        // Each curveTo repeats the current point as its first pair, followed by two control points
        // and the end point.
        outline
                .curveTo(cx + dx, cy + dy,
                        cx + dx - kappa * dy, cy + dy + kappa * dx,
                        cx - dy + kappa * dx, cy + dx + kappa * dy,
                        cx - dy, cy + dx
                );
        outline.curveTo(cx - dy, cy + dx,
                cx - dy - kappa * dx, cy + dx - kappa * dy,
                cx - dx - kappa * dy, cy - dy + kappa * dx,
                cx - dx, cy - dy);
    }
}
