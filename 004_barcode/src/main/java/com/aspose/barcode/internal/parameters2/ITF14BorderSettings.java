/*
 * Holds border type and thickness for ITF-14 output; the thickness setter ignores null and
 * attaches a non-negative validator to the passed unit.
 */
package com.aspose.barcode.internal.parameters2;

import com.aspose.barcode.generation.ITF14BorderType;
import com.aspose.barcode.generation.Unit;
import com.aspose.barcode.internal.validation.NonNegativeCheck;

/**
 * Represents border parameters of ITF-14 barcode.
 */
public final class ITF14BorderSettings {
    public ITF14BorderType borderType;
    public Unit borderThickness;

    public Unit getBorderThickness() { return borderThickness; }
    public void setBorderThickness(Unit value)
    {
        if (value != null)
        {
            this.borderThickness = value;
            this.borderThickness.setValidator(new NonNegativeCheck("BorderThickness"));
        }
    }

    public ITF14BorderType getBorderType() { return borderType; }
    public void setBorderType(ITF14BorderType value) { this.borderType = value; }

    /**
     * Picks the type by ordinal position in values(); an index outside that range throws
     * ArrayIndexOutOfBoundsException.
     */
    public void setBorderTypeIndex(int value) { borderType = ITF14BorderType.values()[value]; }
}
