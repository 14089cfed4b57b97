/*
 * Holds the settings for a barcode border: visibility, width as a Unit, dash style and an int
 * color. The renderer gets its pixel width from getEffectiveWidth, which counts the width only
 * while the border is visible, and getStateHash and toString fold all four settings together.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.internal.core.BooleanHelper;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.math.NumberUtil;

public class BorderParameters {
    public boolean visible;
    public Unit width;
    public BorderDashStyle dashStyle = BorderDashStyle.SOLID;
    public int color = -16777216;

    public boolean getVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public Unit getWidth() {
        return width;
    }

    public void setWidth(Unit width) {
        this.width = width;
    }

    /**
     * Returns 0 for a hidden border without reading width; when visible, width must already be
     * set, because its rounded pixel count is read.
     */
    public int getEffectiveWidth() {
        return getVisible() ? getWidth().getRoundedPixels() : 0;
    }

    // The renderer reads the effective width under this name.
    public int getWidthPixels() {
        return getEffectiveWidth();
    }

    /**
     * Mixes visible, width, dash style and color in that fixed order, multiplying the running
     * value before each later field so swapping two values changes the result; width and dash
     * style must be non-null here.
     */
    public int getStateHash() {
        int hash = -839433466;
        hash += BooleanHelper.hashOf(getVisible());
        hash = (-1521134295) * hash + getWidth().hashCode();
        hash = (-1521134295) * hash + getDashStyle().hashCode();
        hash = (-1521134295) * hash + Int32Helper.identity(getColor());
        return hash;
    }

    @Override
    public String toString() {
        return StringHelper.format("{0}; {1}; {2}; Visible: {3}", new Object[]{getWidth(), NumberUtil.boxEnum(getDashStyle()), NumberUtil.box(getColor()), NumberUtil.box(getVisible())});
    }

    public BorderDashStyle getDashStyle() {
        return dashStyle;
    }

    public void setDashStyle(BorderDashStyle dashStyle) {
        this.dashStyle = dashStyle;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
