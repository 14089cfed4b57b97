/*
 * Describes a line by colour, integer thickness and dash style, keyed like every Style. The
 * constructors funnel into the four-argument one, which rounds the thickness and uses key 0 unless
 * a key is given. matches compares only the look, while equals also requires the same key through
 * Style.equals, so a copy made under a new key matches but is not equal.
 */
package com.aspose.barcode.internal.layout3;

import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.graphics.DashStyle;
import com.aspose.barcode.internal.graphics.Stroke;
import com.aspose.barcode.internal.math.NumberUtil;

public class LineStyle extends Style {
    public int color;
    public int thickness;
    public DashStyle lineStyle;

    public LineStyle(int color) {
        this(0, color, 1.0f, DashStyle.SOLID);
    }

    public LineStyle(Stroke stroke) {
        // The stroke width is rounded here and again in the target constructor, which leaves an
        // already whole number unchanged.
        this(0, stroke.getColor(), NumberUtil.toInt32(Double.valueOf(MathUtil.round(stroke.getStrokeWidth())), 14), stroke.getDashStyle());
    }

    public LineStyle(int color, float thickness, DashStyle dashStyle) {
        this(0, color, thickness, dashStyle);
    }

    public LineStyle(int key, int color, float thickness, DashStyle dashStyle) {
        super(key);
        this.color = -16777216;
        this.thickness = 1;
        this.lineStyle = DashStyle.SOLID;
        this.color = color;
        // The float thickness is rounded, so 1.6 is stored as 2.
        this.thickness = NumberUtil.toInt32(Double.valueOf(MathUtil.round(thickness)), 14);
        this.lineStyle = dashStyle;
    }

    public LineStyle(LineStyle lineStyle) {
        super(lineStyle);
        this.color = -16777216;
        this.thickness = 1;
        this.lineStyle = DashStyle.SOLID;
        this.color = lineStyle.color;
        this.thickness = lineStyle.thickness;
        this.lineStyle = lineStyle.lineStyle;
    }

    public LineStyle(int key, LineStyle lineStyle) {
        this(lineStyle);
        // The key is set after copying, so it replaces the key taken from the source.
        this.key = key;
    }

    @Override // com.aspose.barcode.internal.layout3.Style
    public boolean matches(Style style) {
        LineStyle other = NumberUtil.asType(style, LineStyle.class);
        if (other == null) {
            return false;
        }
        return other.color == this.color && Int32Helper.valueEquals(this.thickness, other.thickness) && this.lineStyle.equals(other.lineStyle);
    }

    @Override // com.aspose.barcode.internal.layout3.Style
    public boolean equals(Object obj) {
        LineStyle other = NumberUtil.asType(obj, LineStyle.class);
        if (other != null) {
            return this.color == other.color && Int32Helper.valueEquals(this.thickness, other.thickness) && this.lineStyle.equals(other.lineStyle) && super.equals(obj);
        }
        return false;
    }

    public int hashCode() {
        // XORs the key hash with the colour, thickness and dash-style hashes, so equal styles hash
        // alike.
        return super.hashCode() ^ Int32Helper.identity(this.color) ^ this.thickness ^ this.lineStyle.hashCode();
    }
}
