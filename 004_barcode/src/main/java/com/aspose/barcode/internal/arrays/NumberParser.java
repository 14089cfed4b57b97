package com.aspose.barcode.internal.arrays;

import com.aspose.barcode.internal.core.NumberStyle;
import com.aspose.barcode.internal.core.OverflowException;

/**
 * UInt32.Parse, and the long parse the byte parser narrows: the text is read by LongParser
 * under the number style (7 = Integer) and the provider's NumberFormatInfo.
 */
public final class NumberParser
{
	public static long parse(String s)
	{
		return parse(s, 7, null);
	}

	public static long parse(String s, NumberStyle provider)
	{
		return parse(s, 7, provider);
	}

	public static long parse(String s, int style)
	{
		return parse(s, style, null);
	}

	public static long parse(String s, int style, NumberStyle provider)
	{
		long value = parseLong(s, style, provider);
		if (value < 0 || value > 0xFFFFFFFFL)
		{
			throw new OverflowException("Value was either too large or too small for a UInt32.");
		}
		return value;
	}

	public static long parseLong(String s, int style, NumberStyle provider)
	{
		return LongParser.parseLongWithStyle(s, style, provider);
	}

	public static boolean tryParseLong(String s, int style, NumberStyle provider, long[] result)
	{
		return LongParser.tryParseLongWithStyle(s, style, provider, result);
	}
}
