/*
 * Models a line that is either sloped or axis-aligned, with the axis-aligned cases carried as
 * flags beside slope and intercept. projectX and projectY check the vertical flag, then the
 * horizontal one, and only then use slope and intercept. perpendicular builds its axis-aligned
 * results with slope 0 and the matching flag set.
 */
package com.aspose.barcode.internal.recognition3;

import com.aspose.barcode.internal.core.FloatHelper;
import com.aspose.barcode.internal.drawing.PointInt;

public class Line {
    // Line function is y = slope * x + intercept
    public float slope;
    public float intercept;
    // or it can be a horizontal line y = horizontalY
    public boolean horizontal;
    public int horizontalY;
    // or it can be a vertical line x = verticalX
    public boolean vertical;
    public int verticalX;

    /**
     * Both flags start false, so a line counts as sloped until setVertical or setHorizontal is
     * called.
     */
    public Line(float lineSlope, float lineIntercept) {
        slope = lineSlope;
        intercept = lineIntercept;
    }

    public boolean isVertical() {
        return vertical;
    }

    public void setVertical(boolean vertical) {
        this.vertical = vertical;
    }

    public int getVerticalX() {
        return verticalX;
    }

    public void setVerticalX(int verticalX) {
        this.verticalX = verticalX;
    }

    public int getHorizontalY() {
        return horizontalY;
    }

    public void setHorizontalY(int horizontalY) {
        this.horizontalY = horizontalY;
    }

    public boolean isHorizontal() {
        return horizontal;
    }

    public void setHorizontal(boolean horizontal) {
        this.horizontal = horizontal;
    }

    public float getSlope() {
        return slope;
    }

    public float getIntercept() {
        return intercept;
    }

    /**
     * Keeps x and evaluates the line there, rounding by adding 0.5 and truncating, e.g. slope 0.5,
     * intercept 1 and x 3 give 2.5 + 1 + 0.5 = 4.
     */
    public PointInt projectX(PointInt p1) {

        if (isVertical()) {
            return new PointInt(getVerticalX(), p1.getY());
        }

        if (isHorizontal()) {
            return new PointInt(p1.getX(), getHorizontalY());
        }

        return new PointInt(p1.getX(), (int) (slope * p1.getX() + intercept + 0.5f));
    }

    /**
     * Keeps y and solves the line for x with the same +0.5 truncation, e.g. slope 2, intercept 1
     * and y 7 give (7 − 1) / 2 + 0.5 = 3.5 → 3.
     */
    public PointInt projectY(PointInt p1) {

        if (isVertical()) {
            return new PointInt(getVerticalX(), p1.getY());
        }

        if (isHorizontal()) {
            return new PointInt(p1.getX(), getHorizontalY());
        }

        int y = p1.getY();
        // line function is p1.y = slope * x + intercept
        // restore coordinates for these p1.y
        int x = (int) ((p1.getY() - intercept) / slope + 0.5);
        return new PointInt(x, y);
    }


    /**
     * A NaN slope yields a horizontal line through the point, which also covers the NaN line
     * returned below.
     */
    public Line perpendicular(PointInt point) {
        if (FloatHelper.isNaN(slope)) {
            Line l = new Line(0, point.getY());
            l.setHorizontal(true);
            l.setHorizontalY(point.getY());
            return l;
        }

        // A zero slope is read through the flags: a vertical line turns into a horizontal one
        // through the point, and a horizontal line into a vertical one. A zero slope with neither
        // flag set returns a line whose slope and intercept are NaN.
        if (0 == slope) {
            if (isVertical()) {
                Line l = new Line(0, point.getY());
                l.setHorizontal(true);
                // Line is y = ax+b. a=0;y=b;b = point.y
                l.horizontalY = point.getY();
                return l;
            }

            if (isHorizontal()) {
                Line l = new Line(0, point.getX());
                l.setVertical(true);
                // Line is x = ay+b. a=0;x=b;b = point.x
                l.verticalX = point.getX();
                return l;
            }
            return new Line(Float.NaN, Float.NaN);
        }

        // line is y=mx+a
        float k = -1 / slope;
        float a = point.getY() - k * point.getX();
        return new Line(k, a);
    }
}
