/*
 * Maps each PDF417 compaction mode to a fixed int code from 0 to 3, and valueOf(int) finds a mode
 * by scanning values().
 */
package com.aspose.barcode.generation;

public enum Pdf417CompactionMode 
{
	AUTO(0),

	@Deprecated TEXT(1),

	@Deprecated NUMERIC(2),

	@Deprecated BINARY(3);


	public final int value;

	Pdf417CompactionMode(int value) {
		this.value = value;
	}

	/**
	 * Overloads the built-in valueOf(String): valueOf(2) returns NUMERIC, and valueOf(4) throws
	 * IllegalArgumentException with no message.
	 */
	public static com.aspose.barcode.generation.Pdf417CompactionMode valueOf(int value) {
		for(Pdf417CompactionMode item : Pdf417CompactionMode.values()) 
		{
			if (item.getValue() == value)
			{
				return item;
			}
		}
		throw new IllegalArgumentException();
	}

	public static Pdf417CompactionMode[] allValues() {
		return new Pdf417CompactionMode[] { 
			AUTO,
			TEXT,
			NUMERIC,
			BINARY };
	}

	public int getValue() {
		return value;
	}
}
