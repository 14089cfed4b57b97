/*
 * Maps each encoding mode to an integer code, with lookup from code back to mode.
 */
package com.aspose.barcode.internal.qr;

public enum EncodingMode
{
	None(0),
	Numeric(1),
	AlphaNumeric(2),
	Bytes(3),
	Kanji(4);

	public int value;

	private EncodingMode(int value)
	{
		this.value = value;

	}

	public static EncodingMode fromValue(int value)
	{
		for (EncodingMode e : values())
		{
			if (value == e.getValue())
			{
				return e;
			}
		}
		// Codes outside 0 to 4, such as 5, match no constant.
		throw new IllegalArgumentException();
	}

	public static EncodingMode[] getAll()
	{
		return new EncodingMode[]
			{
				None,
				Numeric,
				AlphaNumeric,
				Bytes,
				Kanji
			};
	}

	public int getValue()
	{
		return value;
	}
}
