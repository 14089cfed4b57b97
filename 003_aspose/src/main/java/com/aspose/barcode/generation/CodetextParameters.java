/*
 * Holds how the readable code text is drawn: font mode and font, spacing, alignment, colors,
 * location, no-wrap, a display text and a checksum string. The constructor sets a complete default
 * state. Color getters and setters trade opaque copies. computeHashCode and toString each read a
 * subset of these values.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.internal.runtime.Iterators;
import com.aspose.barcode.internal.core.Booleans;
import com.aspose.barcode.internal.util.StringUtils;

import java.awt.Color;

public class CodetextParameters {
    private String twoDDisplayText;
    private FontMode fontMode = FontMode.AUTO;
    private FontUnit font;
    private Unit space;
    private TextAlignment alignment = TextAlignment.CENTER;
    private Color color = new Color(0);
    /**
     * Defaults to opaque black and is not set by the constructor. Although its accessors are
     * deprecated, computeHashCode still reads it.
     */
    private Color backColor = new Color(0);
    private CodeLocation location = CodeLocation.BELOW;
    private boolean noWrap;
    private String checksum;

    @Deprecated
    public final static float CodetextMaxHeightPercent = 0.4f;

    /**
     * Repeats several field defaults and fills the fields that have none: a 2-point space, an
     * empty display text and an Arial FontUnit at 5 points. After construction, computeHashCode
     * and toString can therefore dereference the font and space.
     */
    public CodetextParameters() {
        setAlignment(TextAlignment.CENTER);
        setSpace(new Unit(2f, GraphicsUnit.POINT));
        setColor(java.awt.Color.BLACK);
        setLocation(CodeLocation.BELOW);
        setFontMode(FontMode.AUTO);
        setTwoDDisplayText("");
        setNoWrap(false);
        setFont(new FontUnit("Arial", 5f, GraphicsUnit.POINT, 96f, 0));
    }

    public String getTwoDDisplayText() {
        return twoDDisplayText;
    }

    public void setTwoDDisplayText(String value) {
        twoDDisplayText = value;
    }


    public FontMode getFontMode() {
        return fontMode;
    }

    public void setFontMode(FontMode value) {
        fontMode = value;
    }


    public FontUnit getFont() {
        return font;
    }

    /**
     * Both this setter and setSpace accept null. A null font makes computeHashCode and toString
     * throw, and a null space makes computeHashCode throw.
     */
    public void setFont(FontUnit value) {
        font = value;
    }

    public Unit getSpace() {
        return space;
    }

    public void setSpace(Unit value) {
        space = value;
    }

    public TextAlignment getAlignment() {
        return alignment;
    }

    public void setAlignment(TextAlignment value) {
        alignment = value;
    }

    /**
     * Returns a new Color built from the stored RGB value. setColor copies the same way, and both
     * drop alpha.
     */
    public java.awt.Color getColor() {
        return new java.awt.Color(color.getRGB());
    }

    public void setColor(java.awt.Color value) {
        color = new java.awt.Color(value.getRGB());
    }

    @Deprecated
    public java.awt.Color getBackColor() {
        return new java.awt.Color(backColor.getRGB());
    }

    @Deprecated
    public void setBackColor(java.awt.Color value) {
        backColor = new java.awt.Color(value.getRGB());
    }

    public CodeLocation getLocation() {
        return location;
    }

    public void setLocation(CodeLocation value) {
        location = value;
    }


    public boolean getNoWrap() {
        return noWrap;
    }

    public void setNoWrap(boolean value) {
        noWrap = value;
    }

    @Deprecated
    public String getChecksum() {
        return this.checksum;
    }

    @Deprecated
    public void setChecksum(String value) {
        this.checksum = value;
    }

    /**
     * Covers font mode, font state, space, alignment, color, back color, location and no-wrap, in
     * that order. The display text and checksum do not take part.
     */
    int computeHashCode() {
        return ((((((((-1431625715 * -1521134295 + getFontMode().hashCode()) * -1521134295
                + getFont().getStateHash()) * -1521134295
                + getSpace().hashCode()) * -1521134295
                + getAlignment().hashCode()) * -1521134295
                + getColor().hashCode()) * -1521134295
                + getBackColor().hashCode()) * -1521134295
                + getLocation().hashCode()) * -1521134295
                + Booleans.getHashCode(getNoWrap()));
    }

    @Override
    public String toString() {
        return StringUtils.format("{0}; {1}; {2}; {3}",
                new Object[]{Iterators.box(getFontMode()),
                        getFont().toString(),
                        Iterators.box(getColor()),
                        Iterators.box(getAlignment())});
    }
}
