package com.aspose.barcode.generation;

/** 
 Specified Pdf417 encode mode.
*/
public enum Pdf417EncodeMode 
{
	/** 
	 Auto select encode mode.
	*/
	AUTO(0),

	/** 
	 Specified PDF417 encode mode.
	*/
	BINARY(1),

	/** 
	 Specified PDF417 encode mode.
	*/
	ECI(2),

	/** 
	 Specified PDF417 encode mode.
	*/
	EXTENDED(3);


	public final int value;

	Pdf417EncodeMode(int value) {
		this.value = value;
	}

	/**
	 * Maps a numeric code back to a constant. Values outside 0 to 3 throw
	 * IllegalArgumentException.
	 */
	public static com.aspose.barcode.generation.Pdf417EncodeMode fromValue(int value) {
		for(Pdf417EncodeMode item : Pdf417EncodeMode.values()) 
		{
			if (item.getValue() == value)
			{
				return item;
			}
		}
		throw new IllegalArgumentException();
	}

	public static Pdf417EncodeMode[] allValues() {
		return new Pdf417EncodeMode[] { 
			AUTO,
			BINARY,
			ECI,
			EXTENDED };
	}

	public int getValue() {
		return value;
	}
}
