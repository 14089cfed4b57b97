/*
 * Parses text into a short: the overloads fill in style 7 and a null provider, LongParser reads a
 * long, and the range check below narrows it.
 */
package com.aspose.barcode.internal.arrays;

import com.aspose.barcode.internal.core.NumberStyle;
import com.aspose.barcode.internal.core.OverflowException;

/**
 * Int16.Parse: with AllowHexSpecifier (0x200) the text gives the 16 bits, so "FFFF" is -1.
 */
public final class Int16Parser
{
	public static short parse(String s)
	{
		return parse(s, 7, null);
	}

	public static short parse(String s, int style)
	{
		return parse(s, style, null);
	}

	public static short parse(String s, NumberStyle provider)
	{
		return parse(s, 7, provider);
	}

	public static short parse(String s, int style, NumberStyle provider)
	{
		long value = LongParser.parseLongWithStyle(s, style, provider);
		// Hex text may use all 16 bits, so "8000" (32768) passes and casts to -32768; decimal must
		// fit -32768..32767.
		boolean fits = (style & 0x200) != 0 ? value >= 0 && value <= 0xFFFF : value >= Short.MIN_VALUE && value <= Short.MAX_VALUE;
		if (!fits)
		{
			throw new OverflowException("Value was either too large or too small for an Int16.");
		}
		return (short) value;
	}
}
