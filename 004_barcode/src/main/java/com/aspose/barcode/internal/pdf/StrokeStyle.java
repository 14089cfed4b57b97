/*
 * Holds stroke parameters for drawing: a packed color int or a CMYK brush, a fixed width and a
 * dash style that defaults to solid. getDashPattern turns the dash style into an array of
 * alternating dash and gap lengths, taken from a static table that all instances share.
 */
package com.aspose.barcode.internal.pdf;

import android.graphics.Color;

import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.graphics.DashStyle;
import com.aspose.barcode.internal.graphics.Stroke;
import com.aspose.barcode.internal.parameters2.CmykColor;

/**
 * Stroke style
 */
public class StrokeStyle implements Stroke {
    /**
     * SOLID has no entry in this table, so it maps to no pattern.
     */
    public final static Dictionary<DashStyle, float[]> DASH_PATTERNS;
    public int strokeColor;
    public CmykColor strokeBrush;
    public final float strokeWidth;
    public DashStyle dashStyle;

    static {
        DASH_PATTERNS = new Dictionary<DashStyle, float[]>();
        DASH_PATTERNS.add(DashStyle.DASH,        new float[]{3f, 1f});
        DASH_PATTERNS.add(DashStyle.DOT,         new float[]{1f, 1f});
        DASH_PATTERNS.add(DashStyle.DASH_DOT,    new float[]{3f, 1f, 1f, 1f});
        DASH_PATTERNS.add(DashStyle.DASH_DOT_DOT,new float[]{3f, 1f, 1f, 1f, 1f, 1f});
    }

    /**
     * Initialize class instance
     * @param strokeColor Color
     * @param strokeWidth Stroke width
     */
    public StrokeStyle(int strokeColor, float strokeWidth) {
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
        this.dashStyle = DashStyle.SOLID;
    }

    public StrokeStyle(CmykColor brush, float strokeWidth) {
        // With a brush, the plain color is set to black, so getColor still returns a usable value.
        this.strokeColor = Color.BLACK;
        this.strokeBrush = brush;
        this.strokeWidth = strokeWidth;
        this.dashStyle = DashStyle.SOLID;
    }

    @Override
    public int getColor() {
        return strokeColor;
    }

    public CmykColor getBrush() {
        return strokeBrush;
    }

    @Override
    public float getStrokeWidth() {
        return strokeWidth;
    }

    @Override
    public DashStyle getDashStyle() {
        return dashStyle;
    }

    @Override
    public void setDashStyle(DashStyle value) {
        dashStyle = value;
    }

    public float[] getDashPattern() {
        // The one-element array acts as an out parameter for tryGetValue; a style missing from the
        // table, such as SOLID, leaves it null, and the method then returns null.
        float[][] out = new float[1][];
        out[0] = null;
        DASH_PATTERNS.tryGetValue(dashStyle, out);
        return out[0];
    }

    @Override
    public void dispose() {
    }

    /**
     * The CMYK brush, or null for a stroke of a plain color.
     */
    public CmykColor getGradient() {
        return strokeBrush;
    }
}
