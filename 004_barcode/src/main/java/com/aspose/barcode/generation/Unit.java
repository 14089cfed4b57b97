/*
 * Stores a length as a float value, the unit it is expressed in and a resolution, and converts it
 * on demand through UnitConverter: each getter turns the stored value into pixels at this
 * resolution, then from pixels into the requested unit. Each unit setter replaces both value and
 * unit, but only when the optional validator accepts the value. Equality and hashing use only the
 * resolution and the rounded pixel size, so the same length given in different units can compare
 * equal.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.FloatHelper;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.core.NotImplementedException;
import com.aspose.barcode.internal.core.ObjectUtil;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.parameters2.UnitConverter;
import com.aspose.barcode.internal.parameters2.UnitFactory;
import com.aspose.barcode.internal.validation.FloatValidator;

/**
 * Specifies the unit of measure for the given data type. 
 */
public final class Unit {
    public float resolution;
    public GraphicsUnit unit;
    public float value;
    /**
     * Optional check used by the unit setters, where null accepts every value; each constructor
     * sets it to null, and setValidator installs one.
     */
    public FloatValidator validator;
    
    public final void setResolution(float value) {
        this.resolution = value;
    }

    public Unit(float value, GraphicsUnit unit) {
        this(value, unit, UnitFactory.defaultDpi);
    }

    /**
     * The resolution is set to the default first, then the given resolution is checked, so a
     * negative one throws ArgumentException before unit and value are stored; the value itself is
     * not checked for sign here.
     */
    public Unit(float value, GraphicsUnit unit, float resolution) {
        this.resolution = UnitFactory.defaultDpi;
        validateNonNegative(resolution, "Dpi");
        this.setResolution(resolution);
        setUnit(unit);
        setValue(value);
        this.validator = null;
    }

    /**
     * Copies resolution, unit and value from source but not its validator, so the new unit accepts
     * any value until setValidator is called.
     */
    public Unit(Unit source) {
        this.resolution = UnitFactory.defaultDpi;
        validateNonNegative(source.resolution, "Dpi");
        this.setResolution(source.resolution);
        setUnit(source.unit);
        setValue(source.value);
        this.validator = null;
    }

    public final boolean isValidValue(float value) {
        if (this.validator != null) {
            return this.validator.validate(value);
        }
        return true;
    }

    public final void validateNonNegative(float value, String name) {
        if (value < 0) {
            throw new ArgumentException(StringHelper.format("{0} cannot be negative.", new Object[]{name}));
        }
    }

    public float getPixels() {
        return UnitConverter.toPixels(getUnit(), getResolution(), getValue());
    }
    
    /**
     * A value the validator rejects is dropped without notice: unit and value both stay as they
     * were and nothing is thrown. The same holds for every unit setter below.
     */
    public void setPixels(float value) {
        if (this.isValidValue(value)) {
            this.setUnit(GraphicsUnit.PIXEL);
            this.setValue(value);
        }
    }
    
    public int getRoundedPixels() {
        return (int)MathUtil.round(UnitConverter.toPixels(getUnit(), getResolution(), getValue()));
    }

    // The renderer reads the rounded pixel size under this name.
    public int getPixelsAsInt() {
        return getRoundedPixels();
    }

    public float getInches() {
        // Converts through pixels even when the stored unit is already INCH, so the result passes
        // through both conversions at the current resolution.
        return UnitConverter.fromPixels(GraphicsUnit.INCH, getResolution(), getPixels());
    }

    public void setInches(float value) {
        if (this.isValidValue(value)) {
            this.setUnit(GraphicsUnit.INCH);
            this.setValue(value);
        }
    }
    
    public float getMillimeters() {
        return UnitConverter.fromPixels(GraphicsUnit.MILLIMETER, getResolution(), getPixels());
    }

    public void setMillimeters(float value) {
        if (this.isValidValue(value)) {
            this.setUnit(GraphicsUnit.MILLIMETER);
            this.setValue(value);
        }
    }
    
    public float getPoint() {
        return UnitConverter.fromPixels(GraphicsUnit.POINT, getResolution(), getPixels());
    }
    
    public void setPoint(float value) {
        if (this.isValidValue(value)) {
            this.setUnit(GraphicsUnit.POINT);
            this.setValue(value);
        }
    }
    
    public float getDocument() {
        return UnitConverter.fromPixels(GraphicsUnit.DOCUMENT, getResolution(), getPixels());
    }
    
    public void setDocument(float value) {
        if (this.isValidValue(value)) {
            this.setUnit(GraphicsUnit.DOCUMENT);
            this.setValue(value);
        }
    }
    
    public float getDisplay() {
        return UnitConverter.fromPixels(GraphicsUnit.DISPLAY, getResolution(), getPixels());
    }
    
    public void setDisplay(float value) {
        if (this.isValidValue(value)) {
            this.setUnit(GraphicsUnit.DISPLAY);
            this.setValue(value);
        }
    }
    
    public float getWorld() {
        return UnitConverter.fromPixels(GraphicsUnit.WORLD, getResolution(), getPixels());
    }
    
    public void setWorld(float value) {
        if (this.isValidValue(value)) {
            this.setUnit(GraphicsUnit.WORLD);
            this.setValue(value);
        }
    }
    
    @Override
    public String toString() {
        String result = "";
        // Each case prints the value converted back from pixels, not the stored raw value; WORLD,
        // and any unit not listed, throws NotImplementedException.
        switch (this.getUnit()) {
            case PIXEL: {
                result = StringHelper.concat6(new String[]{FloatHelper.toText(this.getPixels()), "px"});
                break;
            }
            case MILLIMETER: {
                result = StringHelper.concat6(new String[]{FloatHelper.toText(this.getMillimeters()), "mm"});
                break;
            }
            case INCH: {
                result = StringHelper.concat6(new String[]{FloatHelper.toText(this.getInches()), "in"});
                break;
            }
            case DISPLAY: {
                result = StringHelper.concat6(new String[]{FloatHelper.toText(this.getDisplay()), " Display"});
                break;
            }
            case POINT: {
                result = StringHelper.concat6(new String[]{FloatHelper.toText(this.getPoint()), "pt"});
                break;
            }
            case DOCUMENT: {
                result = StringHelper.concat6(new String[]{FloatHelper.toText(this.getDocument()), " Document"});
                break;
            }
            default: {
                throw new NotImplementedException();
            }
        }
        return result;
    }
    
    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        // Runtime types must match, and then only hash codes are compared; two units at the same
        // resolution whose pixel sizes round to the same integer are equal even if one is in
        // pixels and the other in millimeters.
        if (obj != null && ObjectUtil.getType(this) == ObjectUtil.getType(obj)) {
            result = (this.hashCode() == ((com.aspose.barcode.generation.Unit)((obj instanceof com.aspose.barcode.generation.Unit) ? obj : null)).hashCode());
        }
        return result;
    }
    
    @Override
    public int hashCode() {
        // Same seed-then-multiply combine as the other state hashes, over resolution and rounded
        // pixels only; unit, raw value and validator are left out.
        int result = -1536371262;
        result = result + FloatHelper.hashCodeOf(this.resolution);
        result = result * -1521134295 + Int32Helper.identity(this.getRoundedPixels());
        return result;
    }
    
    public float getResolution() {
        return resolution;
    }
    
    public void setValidator(FloatValidator validator) {
        this.validator = validator;
    }

    public GraphicsUnit getUnit() {
        return unit;
    }
    
    public void setUnit(GraphicsUnit units) {
        unit = units;
    }

    public float getValue() {
        return value;
    }
    
    public void setValue(float size) {
        value = size;
    }
    
    /**
     * Only the resolution changes; the stored value and unit stay, so every later conversion to
     * pixels or other units uses the new resolution.
     */
    public void updateResolution(float resolution) {
        this.setResolution(resolution);
    }

    /**
     * Dispatches to the matching getter; WORLD and any unit not listed throw
     * NotImplementedException.
     */
    public float getValueIn(GraphicsUnit targetUnit) {
        switch (targetUnit) {
            case PIXEL:
                return getPixels();
            case MILLIMETER:
                return getMillimeters();
            case INCH:
                return getInches();
            case DISPLAY:
                return getDisplay();
            case POINT:
                return getPoint();
            case DOCUMENT:
                return getDocument();
            default:
                throw new NotImplementedException("!!!!");
        }
    }
    
    public Unit copy() {
        // Goes through the three-argument constructor, so the resolution is checked again and the
        // validator is not carried over.
        return new Unit(value, unit, resolution);
    }
}
