/*
 * Plain stroke description of color, width and dash style, starting solid. It is not a
 * PaintStroke, so CanvasRenderer's stroke methods, which cast to PaintStroke, do not accept it.
 */
package com.aspose.barcode.internal.graphics;

public class StrokePen implements Stroke {

    public int color;
    public float width;

    public DashStyle style;

    public StrokePen(int color, float width) {
        this.color = color;
        this.width = width;
        this.setDashStyle(DashStyle.SOLID);
    }

    @Override
    public int getColor() {
        return this.color;
    }

    @Override
    public float getStrokeWidth() {
        return width;
    }

    @Override
    public DashStyle getDashStyle() {
        return this.style;
    }

    @Override
    public void setDashStyle(DashStyle style) {
        this.style = style;
    }

    @Override
    public void dispose() {
    }
}
