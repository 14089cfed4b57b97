/*
 * Draws an arrowhead marker at the start point of a line, shaped by a width, a height, a filled
 * flag and an indent. Width and height are kept together with the inherited ratio field, which is
 * recomputed as height divided by width whenever either one changes. drawArrow rejects a null
 * graphics context or pen and then calls render. render saves the graphics state, moves the origin
 * to the start point and rotates toward the end point, draws one of three shapes, and restores the
 * state. The copy constructor and duplicate both copy the base Marker properties and the
 * arrow-specific fields.
 */
package com.aspose.barcode.internal.brush;

import com.aspose.barcode.internal.ms.System.ICloneable;
import com.aspose.barcode.internal.ms.System.IDisposable;
import com.aspose.barcode.internal.render.GraphicsContext;
import com.aspose.barcode.internal.bitmap.PointF;
import com.aspose.barcode.internal.render.Pen;

public class ArrowMarker extends Marker implements IDisposable, ICloneable {
    private float width;
    private float height;
    private boolean filled;
    private float indent;

    /**
     * Base properties are always copied; the four arrow fields are copied only when the source is
     * itself an ArrowMarker.
     */
    ArrowMarker(Marker marker) {
        Marker.copyProperties(marker, this);
        if (marker instanceof ArrowMarker) {
            ArrowMarker arrowMarker = (ArrowMarker) marker;
            setWidth(arrowMarker.getWidth());
            setHeight(arrowMarker.getHeight());
            setFilled(arrowMarker.getFilled());
            setIndent(arrowMarker.getIndent());
        }
    }

    /**
     * initDefaults runs first so these three arguments override its zeroed width, height and
     * filled values; computeRatio then replaces its default ratio of 1.
     */
    public ArrowMarker(float width, float height, boolean filled) {
        initDefaults();
        this.width = width;
        this.height = height;
        this.filled = filled;
        computeRatio();
    }

    private void computeRatio() {
        this.ratio = height / width;
    }

    public float getHeight() {
        return this.height;
    }

    /**
     * The ratio is recomputed only when the value actually changes, so setting the same height
     * again leaves ratio untouched.
     */
    public void setHeight(float value) {
        if (value != this.height) {
            this.height = value;
            computeRatio();
        }
    }

    public boolean getFilled() {
        return this.filled;
    }

    public void setFilled(boolean value) {
        this.filled = value;
    }

    public float getIndent() {
        return indent;
    }

    public void setIndent(float indent) {
        this.indent = indent;
    }

    public float getWidth() {
        return this.width;
    }

    public void setWidth(float value) {
        if (value != this.width) {
            this.width = value;
            computeRatio();
        }
    }

    void initDefaults() {
        initBaseDefaults();
        this.capStyle = 3;
        this.ratio = 1;
        this.scale = 1;
        this.filled = true;
        this.indent = 0.0f;
        this.width = 0.0f;
        this.height = 0.0f;
    }

    /**
     * Returns false without drawing anything if either argument is null; otherwise returns
     * whatever render returns.
     */
    public boolean drawArrow(GraphicsContext graphics, Pen pen, float startX, float startY, float endX, float endY) {
        if (graphics == null || pen == null)
            return false;

        return render(graphics, pen, startX, startY, endX, endY);
    }

    private boolean render(GraphicsContext graphics, Pen pen, float startX, float startY, float endX, float endY) {
        if (graphics == null)
            return false;

        float penWidth = pen.getWidth();
        ArrowMarker arrowMarker = this;

        float halfWidth = arrowMarker.getWidth() / 2.0f;
        float height = arrowMarker.getHeight();
        double angle = Marker.computeAngle(startX, startY, endX, endY);

        // The translate and rotate below change the shared context, so the state saved here is
        // restored after drawing to keep later drawing unaffected.
        GraphicsState savedState = graphics.save();

        graphics.translateTransform(startX, startY);
        graphics.rotateTransform((float) Math.toDegrees(angle));

        // Outline mode draws the two sides of the arrow as lines from the tip at the origin. For
        // example, with width 4, height 3 and a scaled pen width of 1, the ends are at (-2, -3)
        // and (2, -3).
        if (!arrowMarker.filled) //the arrow is not filled
        {
            float resizedPenWidth = penWidth * getWidthScale();
            Pen markerPen = new Pen(pen.getColor(), resizedPenWidth);
            graphics.drawLine(markerPen, 0.0f, 0.0f, -halfWidth * resizedPenWidth, -height * resizedPenWidth);
            graphics.drawLine(markerPen, halfWidth * resizedPenWidth, -height * resizedPenWidth, 0.0f, 0.0f);

            //Then we can apply the resize to the tip.
            if (markerPen.getWidth() > 1) {
                float newOptimalRadialDiameter;
                Pen tipPen = new Pen(pen.getColor());
                float markerLength = (float) Math.sqrt(halfWidth * halfWidth + height * height);

                PointF[] points = new PointF[5];
                points[0] = new PointF(0, 0);
                newOptimalRadialDiameter = (markerLength * markerPen.getWidth()) / (2 * height);
                points[1] = new PointF(newOptimalRadialDiameter, 0);
                newOptimalRadialDiameter = (markerLength * markerPen.getWidth()) / (2 * halfWidth);
                points[2] = new PointF(0, newOptimalRadialDiameter);
                newOptimalRadialDiameter = (markerLength * markerPen.getWidth()) / (2 * height);
                points[3] = new PointF(-newOptimalRadialDiameter, 0);
                points[4] = new PointF(0, 0);

                graphics.fillPolygon(pen.getColor(), points);
            }
        } else //Filled arrow
        {
            // The scaled pen width never drops below 2 in filled mode. With pen width 1, a width
            // scale of 1, width 4 and height 3, it becomes 2 and the triangle is (0, 0), (-4, -6),
            // (4, -6).
            float resizedPenWidth = (float) Math.max(penWidth * getWidthScale(), 2);

            if (getIndent() == 0) //Triangle
            {
                PointF[] points = new PointF[4];
                points[0] = new PointF(0, 0);
                points[1] = new PointF(-halfWidth * resizedPenWidth, -height * resizedPenWidth);
                points[2] = new PointF(halfWidth * resizedPenWidth, -height * resizedPenWidth);
                points[3] = new PointF(0, 0);

                graphics.fillPolygon(pen.getColor(), points);
            } else //This is the case where the indent property is non-zero
            {

                PointF[] points = new PointF[5];
                points[0] = new PointF(0, 0);
                points[1] = new PointF(-halfWidth * resizedPenWidth, -height * resizedPenWidth);
                // The notch point moves back toward the tip by indent times the scaled pen width.
                // With height 3, indent 1 and a scaled width of 2, it sits at y = -6 + 2 = -4.
                points[2] = new PointF(0, (-height * resizedPenWidth) + (resizedPenWidth * getIndent()));
                points[3] = new PointF(halfWidth * resizedPenWidth, -height * resizedPenWidth);
                points[4] = new PointF(0, 0);

                graphics.fillPolygon(pen.getColor(), points);
            }
        }

        graphics.restore(savedState);

        return true;
    }

    /**
     * The constructor sets width, height, filled and ratio. copyProperties then copies the base
     * fields, and indent is set directly because the constructor does not take it.
     */
    public Object duplicate() {
        ArrowMarker newMarker = new ArrowMarker(this.width, this.height, this.filled);
        Marker.copyProperties(this, newMarker);
        newMarker.indent = this.indent;
        return newMarker;
    }
}
