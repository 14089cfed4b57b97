/*
 * Implements Stroke on top of an Android Paint that is set to STROKE style. The colour and width
 * getters read straight from that Paint. setDashStyle records the style and also installs the
 * matching path effect on the same Paint. getPaint hands out this live Paint, so anything drawn
 * with it uses the current colour, width and dash effect.
 */
package com.aspose.barcode.internal.graphics;

import android.graphics.Paint;

public class PaintStroke implements Stroke {
    public final Paint paint;
    /**
     * Stays null until setDashStyle is called, and until then the Paint has no path effect.
     */
    public DashStyle dashStyle;

    public PaintStroke(int color, float strokeWidth) {
        final Paint paint = this.paint = new Paint();
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
        // STROKE style makes shapes drawn with this Paint outlined rather than filled.
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public int getColor() {
        return paint.getColor();
    }

    @Override
    public float getStrokeWidth() {
        return paint.getStrokeWidth();
    }

    @Override
    public DashStyle getDashStyle() {
        return dashStyle;
    }

    @Override
    public void setDashStyle(DashStyle value) {
        dashStyle = value;
        applyDashEffect(paint, value);
    }

    @Override
    public void dispose() {

    }

    /**
     * This is the Paint the getters read from, so changes made through it also change what
     * getColor and getStrokeWidth report.
     */
    public Paint getPaint() {
        return paint;
    }

    /**
     * Only the four dashed styles set a path effect; SOLID clears any earlier effect, and
     * a null style throws from the switch.
     */
    public final void applyDashEffect(Paint paint, DashStyle style) {
        switch (style) {
            case DASH:
                paint.setPathEffect(DashEffects.dashSimple);
                break;
            case DOT:
                paint.setPathEffect(DashEffects.dotted);
                break;
            case DASH_DOT:
                paint.setPathEffect(DashEffects.dashDot);
                break;
            case DASH_DOT_DOT:
                paint.setPathEffect(DashEffects.dashDotDot);
                break;
            default:
                paint.setPathEffect(null);
                break;
        }
    }
}
