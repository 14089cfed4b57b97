package com.aspose.barcode.generation;

/**
 * Defines the version of Micro QR Code barcode symbology.</p>
 */
public enum MicroQRVersion
{
	/**
	 * Automatic version selection.</p>
	 */
	AUTO(0),
	
	/**
	 * Version M1.</p>
	 */
	M1(1),
	
	/**
	 * Version M2.</p>
	 */
	M2(2),
	
	/**
	 * Version M3.</p>
	 */
	M3(3),
	
	/**
	 * Version M4.</p>
	 */
	M4(4);

	private final int value;

	private MicroQRVersion(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return value;
	}

	/**
	 * Reverse of getValue. An unknown code throws IllegalArgumentException; for example, 5 gives
	 * the message " 5".
	 */
	public static MicroQRVersion fromValue(int value)
	{
		for (MicroQRVersion i : MicroQRVersion.values())
			if (i.getValue() == value)
				return i;
		throw new IllegalArgumentException(" " + value);
	}
}
