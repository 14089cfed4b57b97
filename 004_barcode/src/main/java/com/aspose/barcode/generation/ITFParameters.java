package com.aspose.barcode.generation;

import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.math.NumberUtil;

/**
 * Class for parameters for ITF barcodes
 */
public class ITFParameters
{
    /**
     * A field write skips the setter's check, so this can still hold values below 10; it starts at
     * 0.
     */
    public int quietZoneCoef;
    
    /**
     * Gets or sets the thickness of the border.
     */
    public Unit itfBorderThickness;

    public Unit getItfBorderThickness()
    {
        return this.itfBorderThickness;
    }

    public void setItfBorderThickness(Unit value)
    {
        this.itfBorderThickness = value;
    }

    /**
     * Gets or sets the border type of ITF14 barcode.
     */

    public ITF14BorderType itfBorderType = ITF14BorderType.NONE;

    public ITF14BorderType getItfBorderType()
    {
        return this.itfBorderType;
    }

    public void setItfBorderType(ITF14BorderType value)
    {
        this.itfBorderType = value;
    }
    /**
     * Gets or sets the multiplier for quiet zone.
     * Valid values are not less than 10.
     */
    public int getQuietZoneCoef()
    {
        return this.quietZoneCoef;
    }

    public void setQuietZoneCoef(int value)
    {
        // Values below 10 are rejected and the previous value is kept.
        if (value >= 10)
        {
            this.quietZoneCoef = value;
        }
        else
        {
            throw new IllegalArgumentException("QuietZoneCoef could not be less than 10.");
        }
    }

    /**
     * @return the string that represents the current object
     */
    @Override
    public String toString()
    {

            return StringHelper
                    .format("{0}; {1}; {2}", new Object[]{NumberUtil.boxEnum(getItfBorderType()), getItfBorderThickness(), NumberUtil.boxInt(getQuietZoneCoef())});
    }

    public int calculateHash()
    {
        // Throws while the border thickness is null, which it is until set.
        return ((1781760362 + getItfBorderThickness().hashCode()) * -1521134295 + getItfBorderType().hashCode())
                * -1521134295 + Int32Helper.identity(getQuietZoneCoef());
    }
}
