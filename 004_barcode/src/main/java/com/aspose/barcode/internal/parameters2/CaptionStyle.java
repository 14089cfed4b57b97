/*
 * Mutable holder for a caption's placement, alignment, spacing unit, ARGB color and font. Each
 * setting has an enum-based accessor, and location and alignment also have deprecated
 * integer-index variants.
 */
package com.aspose.barcode.internal.parameters2;

import com.aspose.barcode.generation.CodeLocation;
import com.aspose.barcode.generation.FontUnit;
import com.aspose.barcode.generation.StringAlignment;
import com.aspose.barcode.generation.Unit;
import com.aspose.barcode.internal.drawing.Color2;
import com.aspose.barcode.internal.validation.NonNegativeCheck;

public final class CaptionStyle {

    public CodeLocation location;
    public StringAlignment alignment;
    public final Unit unit;
    public int color = new Color2().getArgb();
    public final FontUnit font;

    public CaptionStyle(CodeLocation location, StringAlignment alignment, Unit unit, int color, FontUnit font) {
        this.location = location;
        this.alignment = alignment;
        this.unit = unit;
        // Each CaptionStyle attaches this non-negative validator to the Unit it receives, so that
        // caller-supplied Unit object is checked from here on.
        this.unit.setValidator(new NonNegativeCheck("Space"));
        this.font = font;
        this.color = color;
    }

    @Deprecated
    public CaptionStyle(int location, int alignment, Unit unit, int color, FontUnit font) {
        this(CodeLocation.values()[location], StringAlignment.values()[alignment], unit, color,
                font);
    }

    public CodeLocation getLocation() {
        return location;
    }

    public void setLocation(CodeLocation location) {
        this.location = location;
    }

    @Deprecated
    public void setLocationIndex(int location) {
        // Uses the same index mapping and range rule as the deprecated constructor.
        this.location = CodeLocation.values()[location];
    }

    public StringAlignment getAlignment() {
        return alignment;
    }

    public void setAlignment(StringAlignment alignment) {
        this.alignment = alignment;
    }

    @Deprecated
    public void setAlignmentIndex(int alignment) {
        this.alignment = StringAlignment.values()[alignment];
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public Unit getUnit() {
        return unit;
    }

    public FontUnit getFont() {
        return font;
    }
}
