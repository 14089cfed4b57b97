package com.aspose.barcode.generation;

/**
 * Specifies the units of measure to use.</p>
 */
public enum GraphicsUnit
{
	/**
	 * World units.</p>
	 */
	WORLD(0),
	
	/**
	 * Display units.</p>
	 */
	DISPLAY(1),
	
	/**
	 * The pixel as the unit of length.</p>
	 */
	PIXEL(2),
	
	/**
	 * 1/72 inch.</p>
	 */
	POINT(3),
	
	/**
	 * 1 inch unit.</p>
	 */
	INCH(4),
	
	/**
	 * 1/300 of inch.</p>
	 */
	DOCUMENT(5),
	
	/**
	 * 1 mm unit.</p>
	 */
	MILLIMETER(6);

	/**
	 * This is the explicit numeric code returned by getValue, and it does not depend on
	 * declaration order.
	 */
	private final int value;

	private GraphicsUnit(int value)
	{
		this.value = value;
	}

	public int getValue()
	{	
		return value;
	}
}
