/*
 * Mutable holder for a margin and three render flags, with plain getters and setters; the fields
 * are public too, so direct writes and setter calls change the same state.
 */
package com.aspose.barcode.internal.presets;

public class RenderOptions {

    /**
     * A new instance starts at Java defaults, margin 0 and every flag false. No setter checks
     * ranges, so a negative margin is stored as given.
     */
    public int margin;
    public boolean showText;
    public boolean showBorder;
    public boolean inverted;

    public int getMargin() {
        return margin;
    }

    public void setMargin(final int margin) {
        this.margin = margin;
    }

    public boolean isShowText() {
        return showText;
    }

    public void setShowText(final boolean showText) {
        this.showText = showText;
    }

    public boolean isShowBorder() {
        return showBorder;
    }

    public void setShowBorder(final boolean showBorder) {
        this.showBorder = showBorder;
    }

    public boolean isInverted() {
        return inverted;
    }

    public void setInverted(final boolean inverted) {
        this.inverted = inverted;
    }
}
