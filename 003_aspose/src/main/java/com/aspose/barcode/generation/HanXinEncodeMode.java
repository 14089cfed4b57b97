package com.aspose.barcode.generation;

/**
 * Defines the Encoding mode for the Han Xin barcode symbology.</p>
 */
public enum HanXinEncodeMode
{
	/**
	 * Automatic selection of most appropriate encoding mode.</p>
	 */
	AUTO(0),
	
	/**
	 * Binary encoding mode.</p>
	 */
	BINARY(1),
	
	/**
	 * ECI encoding mode.</p>
	 */
	ECI(2),
	
	/**
	 * Unicode encoding mode.</p>
	 */
	UNICODE(3),
	
	/**
	 * URI encoding mode.</p>
	 */
	URI(4),
	
	EXTENDED(5);

	/**
	 * Numeric code from 0 (AUTO) to 5 (EXTENDED), returned by getValue regardless of declaration
	 * order.
	 */
	private final int value;

	private HanXinEncodeMode(int value)
	{
		this.value = value;
	}

	public int getValue()
	{	
		return value;
	}
}
