/*
 * Holds how a text block is placed and drawn: location, alignment, color, a unit and a font.
 * Location, alignment and color can be changed later; unit and font are fixed after construction.
 * Deprecated overloads accept enum ordinals and convert them through values().
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.internal.bitmap.ColorValue;

import java.awt.Color;

final class TextLayout {
    private Color color = new ColorValue().toColor();
    private CodeLocation location;
    private StringAlignment alignment;
    private final Unit unit;
    private final FontUnit font;

    public TextLayout(CodeLocation location, StringAlignment alignment, Unit unit, Color color, FontUnit font) {
        this.location = location;
        this.alignment = alignment;
        this.unit = unit;
        // Renames the caller's Unit object itself rather than a copy, so the new name shows
        // wherever that same Unit is shared.
        this.unit.setName(new com.aspose.barcode.internal.helpers.UnitName("Space"));
        this.font = font;
        // new Color(int) keeps only the RGB bits and makes the copy opaque, so any alpha in the
        // argument is dropped; a null color throws NullPointerException.
        this.color = new Color(color.getRGB());
    }

    @Deprecated
    public TextLayout(int location, int alignment, Unit unit, Color color, FontUnit font) {
        // Maps each int to an enum by ordinal; a value outside 0..length-1 throws
        // ArrayIndexOutOfBoundsException.
        this(CodeLocation.values()[location], StringAlignment.values()[alignment], unit, color, font);
    }

    public CodeLocation getLocation() {
        return location;
    }

    public void setLocation(CodeLocation location) {
        this.location = location;
    }

    @Deprecated
    public void setLocationByIndex(int location) {
        setLocation(CodeLocation.values()[location]);
    }

    public StringAlignment getAlignment() {
        return alignment;
    }

    public void setAlignment(StringAlignment alignment) {
        this.alignment = alignment;
    }

    @Deprecated
    public void setAlignmentByIndex(int alignment) {
        setAlignment(StringAlignment.values()[alignment]);
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        // Makes the same opaque RGB copy as the constructor, so the alpha of the argument is lost
        // here too.
        this.color = new Color(color.getRGB());
    }

    public Unit getUnit() {
        return unit;
    }

    public FontUnit getFont() {
        return font;
    }
}
