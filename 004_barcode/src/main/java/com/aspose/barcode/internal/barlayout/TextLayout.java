/*
 * Computes a size along one axis as base size times scale plus left and right padding, and can add
 * a parent layout's values to get totals. Both constructors start scale at 1, so an unscaled
 * layout's scaled size is its base size plus its padding. getPixelWidth is simply the total scaled
 * size.
 */
package com.aspose.barcode.internal.barlayout;

import com.aspose.barcode.generation.FontUnit;
import com.aspose.barcode.internal.core.MathUtil;

public class TextLayout {

    public float scale;
    public int baseSize;
    public int leftPad;
    public int rightPad;
    public FontUnit unit;
    public TextLayout parent;


    public TextLayout() {
        setScale(1);
    }


    public TextLayout(int baseSize) {
        this();
        setBaseSize(baseSize);
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float value) {
        scale = value;
    }

    public int getBaseSize() {
        return baseSize;
    }


    public void setBaseSize(int value) {
        baseSize = value;
    }

    public int getLeftPad() {
        return leftPad;
    }

    public void setLeftPad(int value) {
        leftPad = value;
    }

    public int getRightPad() {
        return rightPad;
    }

    public void setRightPad(int value) {
        rightPad = value;
    }

    public int getTotalPad() {
        return getLeftPad() + getRightPad();
    }

    /**
     * Rounds after the padding is added: base 100, scale 1.5 and pads of 4 and 6 give 160.
     */
    public int getScaledSize() {
        return (int) MathUtil.round(getBaseSize() * getScale() + getTotalPad());
    }

    /**
     * The totals add only the direct parent's own values, not those of the parent's parent.
     */
    public int getTotalPadWithParent() {
        return getTotalPad() + (getParent() == null ? 0 : getParent().getTotalPad());
    }

    public int getTotalBaseSize() {
        return getBaseSize() + (getParent() == null ? 0 : getParent().getBaseSize());
    }

    public int getTotalScaledSize() {
        return getScaledSize() + (getParent() == null ? 0 : getParent().getScaledSize());
    }

    public int getPixelWidth() {
        return getTotalScaledSize();
    }

    public FontUnit getUnit() {
        return unit;
    }

    public void setUnit(FontUnit value) {
        unit = value;
    }

    /**
     * Sets the unit; there is no separate font field.
     */
    public void setFont(FontUnit value) {
        setUnit(value);
    }

    public TextLayout getParent() {
        return parent;
    }

    public void setParent(TextLayout value) {
        parent = value;
    }
}
