package com.aspose.barcode.generation;

/**
 * Defines the Error level for the Han Xin barcode symbology.</p>
 */
public enum HanXinErrorLevel
{
	/**
	 * Error correction level 1.</p>
	 */
	L1(0),
	
	/**
	 * Error correction level 2.</p>
	 */
	L2(1),
	
	/**
	 * Error correction level 3.</p>
	 */
	L3(2),
	
	/**
	 * Error correction level 4.</p>
	 */
	L4(3);

	/**
	 * Codes are zero-based: L1 is 0 and L4 is 3, one below the level number.
	 */
	private final int value;

	private HanXinErrorLevel(int value)
	{
		this.value = value;
	}

	public int getValue()
	{	
		return value;
	}
}
