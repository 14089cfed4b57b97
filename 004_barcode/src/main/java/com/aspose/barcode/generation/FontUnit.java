package com.aspose.barcode.generation;

import android.graphics.Typeface;
import android.text.TextPaint;

import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.graphics.TextPaints;
import com.aspose.barcode.internal.validation.PositiveCheck;

/**
 * Contains family Name of Font, size and style of code caption.
 */
public final class FontUnit
{
    public Typeface familyName;

    /**
     * Gets or sets the font family used.
     */
    public Typeface getFamilyName()
    {
        return familyName;
    }

    public void setFamilyName(Typeface value)
    {
        familyName = value;
    }

    public int style;

    /**
     * Gets or sets the style of the font as a combination of {@link FontStyle} constants.
     */
    public int getStyle()
    {
        return style;
    }

    public void setStyle(int value)
    {
        style = value;
    }

    public final Unit size;

    /**
     * Gives font size of the barcode.
     */
    public Unit getSize()
    {
        return size;
    }

    /**
     * The paint is built from the current family, size and style, so later setter calls are not
     * reflected in a paint created earlier.
     */
    public TextPaint createTextPaint()
    {
        return TextPaints.createPaint(familyName, size, style);
    }
    
    /**
     * Creates a {@link FontUnit}.
     *
     * @param familyName the family name to set.
     * @param size       the size to set. Must be positive values.
     */
    public FontUnit(Typeface familyName, Unit size)
    {
        // The given Unit is kept by reference and gets a validator added, so the caller's Unit
        // object is changed as well.
        this.familyName = familyName;

        this.size = size;
        this.size.setValidator(new PositiveCheck("Size"));
    }

    /**
     * Creates a copy of the given {@link FontUnit}.
     */
    public FontUnit(FontUnit fontUnit)
    {
        style = 0;
        familyName = fontUnit.getFamilyName();
        // The size is wrapped in a new Unit so the copy gets its own validator instead of sharing
        // the source's.
        this.size = new Unit(fontUnit.getSize());
        this.size.setValidator(new PositiveCheck("Size"));
        style = fontUnit.getStyle();
    }
    
    /**
     * Creates a {@link FontUnit}.
     *
     * @param familyName the family name.
     * @param size  the size in component units to set. Must be positive value.
     * @param graphicsUnit the component unit.
     * @param resolution the resolution in DPI.
     */
    public FontUnit(Typeface familyName, float size, GraphicsUnit graphicsUnit, float resolution)
    {
        style = 0;
        this.familyName = familyName;
        // Style starts at 0, which is FontStyle.REGULAR, unless the overload that takes a style is
        // used.
        this.size = new Unit(size, graphicsUnit, resolution);
        this.size.setValidator(new PositiveCheck("Size"));
    }
    public FontUnit(Typeface familyName, float size, GraphicsUnit graphicsUnit, float resolution, int style)
    {
        this(familyName, size, graphicsUnit, resolution);
        this.style = style;
        
     }

    @Deprecated
    public int getStateHash()
    {
        // Reads familyName, so a null family causes a NullPointerException here; the multiply-add
        // chain may overflow int, which is expected.
        return ((433052147 + familyName.getStyle() + (familyName.isBold()?1:0) + (
                familyName.isItalic()?1:0)) * -1521134295 + size.hashCode()) * -1521134295 + Int32Helper.identity(style);
    }
}
