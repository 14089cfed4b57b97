/*
 * Holds the border settings for a generated barcode image: visibility, a width Unit, dash style
 * and color. The color is copied on the way in and on the way out. getPixelWidth converts the
 * width to pixels only while the border is visible. computeHashCode folds all four values into one
 * int.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.internal.runtime.Iterators;
import com.aspose.barcode.internal.core.Booleans;
import com.aspose.barcode.internal.util.StringUtils;

import java.awt.Color;

public class BorderParameters {
    private boolean visible;
    private Unit width;
    private BorderDashStyle dashStyle = BorderDashStyle.SOLID;
    /**
     * Defaults to opaque black. new Color(int) ignores alpha, so every color stored here is
     * opaque.
     */
    private Color color = new Color(0);

    BorderParameters() {
    }

    public boolean getVisible() {
        return visible;
    }

    public void setVisible(boolean value) {
        visible = value;
    }

    public Unit getWidth() {
        return width;
    }

    public void setWidth(Unit value) {
        width = value;
    }

    /**
     * The width is read only when the border is visible, so a null width is harmless while it is
     * hidden. A hidden border gives 0 whatever its width.
     */
    int getPixelWidth() {
        return getVisible() ? getWidth().getPx() : 0;
    }

    /**
     * Every value is dereferenced, so the width must be set before this is called. Each term is
     * added after multiplying the running total by the same constant, and int overflow wraps.
     */
    int computeHashCode() {
        return ((((-897378922 * -1521134295 + Booleans.getHashCode(getVisible())) * -1521134295
                + getWidth().hashCode()) * -1521134295
                + getDashStyle().hashCode()) * -1521134295
                + getColor().hashCode());
    }


    @Override
    public String toString() {
        return StringUtils.format("{0}; {1}; {2}; Visible: {3}",
                new Object[]{getWidth(), Iterators.box(getDashStyle()), Iterators.box(getColor()),
                        Iterators.box(getVisible())});
    }

    public BorderDashStyle getDashStyle() {
        return dashStyle;
    }

    public void setDashStyle(BorderDashStyle value) {
        dashStyle = value;
    }

    public java.awt.Color getColor() {
        return new java.awt.Color(color.getRGB());
    }

    public void setColor(java.awt.Color value) {
        color = new java.awt.Color(value.getRGB());
    }
}
