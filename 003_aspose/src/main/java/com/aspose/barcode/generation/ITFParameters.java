package com.aspose.barcode.generation;

import com.aspose.barcode.internal.runtime.Iterators;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.util.StringUtils;

/**
 * Defines the parameters for Interleaved 2 of 5 and Code 2 of 5 barcode symbologies.</p>
 */
public class ITFParameters
{
	private Unit itfBorderThickness;

	/**
	 * Starts at 0 until set; only the setter enforces the minimum of 10.
	 */
	private int quietZoneCoef;
	
	private ITF14BorderType itfBorderType = ITF14BorderType.NONE;

	ITFParameters()
	{
		
	}

	/**
	 * Interleaved 2 of 5 (Code 2 of 5) symbology border thickness.</p>
	 */
	public Unit getItfBorderThickness()
	{
		return itfBorderThickness;
	}

	public void setItfBorderThickness(Unit value)
	{
		itfBorderThickness = value;
	}

	/**
	 * Interleaved 2 of 5 (Code 2 of 5) symbology border type.</p>
	 */
	public ITF14BorderType getItfBorderType()
	{
		return itfBorderType;
	}

	public void setItfBorderType(ITF14BorderType value)
	{
		itfBorderType = value;
	}

	/**
	 * Gets or sets the quiet zone layout coefficient. The value could be 10 or greater.</p>
	 */
	public int getQuietZoneCoef()
	{
		return quietZoneCoef;
	}

	public void setQuietZoneCoef(int value)
	{
		// 10 is accepted. A value of 9 or less throws IllegalArgumentException and keeps the old
		// value.
		if (value >= 10)
                     this.quietZoneCoef = value;
        else
            throw new IllegalArgumentException("QuietZoneCoef could not be less than 10.");
	}

	@Override
	public String toString()
	{
		return StringUtils.format("{0}; {1}; {2}",
				new Object[]{Iterators.boxEnum(this.getItfBorderType()), 
				this.getItfBorderThickness(), 
				Iterators.boxInt32(this.getQuietZoneCoef())});
	}

	int getStateHash()
	{
		// The hash order is thickness, border type, quiet zone coefficient, while toString lists
		// the border type first.
		return ((-2062538406 * -1521134295 + this.getItfBorderThickness().hashCode()) * -1521134295 + this.getItfBorderType().hashCode()) * -1521134295 + Int32Helper.getHashCode(this.getQuietZoneCoef());
	}
}
