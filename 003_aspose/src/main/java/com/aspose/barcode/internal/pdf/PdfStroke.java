/*
 * A pen for the PDF canvas that holds its own copy of a colour, a fixed width and a dash style,
 * which starts as SOLID and can be changed. A static table, filled once when the class loads, maps
 * DASH, DOT, DASH_DOT and DASH_DOT_DOT to arrays of lengths that getDashPattern looks up for the
 * current style.
 */
package com.aspose.barcode.internal.pdf;

import com.aspose.barcode.internal.collections.KeyedMap;
import com.aspose.barcode.internal.bitmap.ColorValue;
import com.aspose.barcode.internal.graphics.DashStyle;
import com.aspose.barcode.internal.graphics.Pen;

class PdfStroke implements Pen {
    private static final KeyedMap<DashStyle, float[]> dashPatterns = new KeyedMap();
    private final ColorValue color;
    private final float width;
    private DashStyle dashStyle;

    @Override
    public ColorValue getColor() {
        return this.color;
    }

    @Override
    public float getWidth() {
        return this.width;
    }

    @Override
    public DashStyle getDashStyle() {
        return this.dashStyle;
    }

    @Override
    public void setDashStyle(DashStyle style) {
        this.dashStyle = style;
    }

    public PdfStroke(ColorValue color, float width) {
        this.color = new ColorValue();
        color.copyTo(this.color);
        this.width = width;
        this.dashStyle = DashStyle.SOLID;
    }

    public float[] getDashPattern() {
        float[][] holder = new float[1][];
        // For SOLID, or any other style with no table entry, holder[0] stays empty, so the method
        // returns null.
        dashPatterns.tryGetValue(this.dashStyle, holder);
        return holder[0];
    }

    @Override
    public void close() {
    }

    static {
        dashPatterns.put(DashStyle.DASH, new float[]{3.0F, 1.0F});
        dashPatterns.put(DashStyle.DOT, new float[]{1.0F, 1.0F});
        dashPatterns.put(DashStyle.DASH_DOT, new float[]{3.0F, 1.0F, 1.0F, 1.0F});
        dashPatterns.put(DashStyle.DASH_DOT_DOT, new float[]{3.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F});
    }
}
