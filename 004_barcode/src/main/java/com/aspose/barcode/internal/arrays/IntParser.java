/*
 * Parses text through UInt32Helper and accepts only results up to 65535, returned as an int.
 * Throwing methods funnel into parseIntWithStyle, which raises OverflowException above that bound.
 * Try methods funnel into tryParseIntWithStyle, which returns false instead.
 */
package com.aspose.barcode.internal.arrays;

import com.aspose.barcode.internal.core.ComplianceMarker;
import com.aspose.barcode.internal.core.NumberStyle;
import com.aspose.barcode.internal.core.OverflowException;
import com.aspose.barcode.internal.core.UInt32Helper;

public final class IntParser
{
	@ComplianceMarker(isCompliant=false)
	public static int parseInt(String s, NumberStyle provider)
	{
		return parseIntWithStyle(s, 7, provider);
	}
	
	@ComplianceMarker(isCompliant=false)
	public static int parseIntWithStyle(String s, int style)
	{
		return parseIntWithStyle(s, style, null);
	}

	@ComplianceMarker(isCompliant=false)
	public static int parseIntWithStyle(String s, int style, NumberStyle provider)
	{
		long i = UInt32Helper.parse(s, style, provider);

		// Example: "70000" parses to 70000, exceeds 65535 and throws, while "65535" is returned
		// unchanged.
		if (i > 65535)
		{
			throw new OverflowException("Value too large.");
		}
		else
		{
			return (int)(i & 0xFFFFFFFFL);
		}
	}

	@ComplianceMarker(isCompliant=false)
	public static int parseInt(String s)
	{
		return parseIntWithStyle(s, 111, null);
	}

	public static int parse(String s)
	{
		return parseInt(s);
	}

	@ComplianceMarker(isCompliant=false)
	public static boolean tryParseInt(String s, int[] result)
	{
		return tryParseIntWithStyle(s, 7, null, result);
	}

	@ComplianceMarker(isCompliant=false)
	public static boolean tryParseIntWithStyle(String s, int style, NumberStyle provider, int[] result)
	{
		// Zeroed first so that every false return leaves result[0] at 0.
		result[0] = 0;

		long[] tempResult = new long[1];
		tempResult[0] = 0;
		if (!UInt32Helper.tryParse(s, style, provider, tempResult))
		{
			return false;
		}

		long l = tempResult[0];
		// The low 32 bits are kept before the bound test, so a long of -1 becomes 4294967295 and
		// is rejected.
		long usignedLong = l & 0xFFFFFFFFL;
		if (usignedLong > 65535)
		{
			return false;
		}
		else
		{
			result[0] = (int)usignedLong;
			return true;
		}
	}
}
