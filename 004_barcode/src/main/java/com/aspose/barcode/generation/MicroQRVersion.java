package com.aspose.barcode.generation;

/** 
 Specified Micro QR Code version.
*/
public enum MicroQRVersion 
{
	/** 
	 Auto select version.
	*/
	AUTO(0),

	/** 
	 Specified version.
	*/
	M1(1),

	/** 
	 Specified version.
	*/
	M2(2),

	/** 
	 Specified version.
	*/
	M3(3),

	/** 
	 Specified version.
	*/
	M4(4);


	/**
	 * Numeric code used by fromValue; AUTO is 0 and M1 to M4 match their digit.
	 */
	public final int value;

	MicroQRVersion(int value) {
		this.value = value;
	}

	/**
	 * Linear lookup by numeric code. An unknown value throws IllegalArgumentException and never
	 * returns null.
	 */
	public static com.aspose.barcode.generation.MicroQRVersion fromValue(int value) {
		for(MicroQRVersion item : MicroQRVersion.values()) 
		{
			if (item.getValue() == value)
			{
				return item;
			}
		}
		throw new IllegalArgumentException(" " + value);
	}

	/**
	 * Returns a new array on each call, so callers may modify it without affecting the enum.
	 */
	public static MicroQRVersion[] allValues() {
		return new MicroQRVersion[] { 
			AUTO,
			M1,
			M2,
			M3,
			M4 };
	}

	public int getValue() {
		return value;
	}
}
