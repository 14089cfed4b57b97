package com.aspose.barcode.internal.arrays;

import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.core.NumberStyle;
import com.aspose.barcode.internal.core.OverflowException;
import com.aspose.barcode.internal.globalization.NumberFormatInfo;

import java.math.BigInteger;

/**
 * UInt64.Parse; the 64 bits come back in a long, so 18446744073709551615 is -1.
 */
public final class UInt64Parser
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
		long[] result = new long[1];
		RuntimeException[] ex = new RuntimeException[1];
		if (LongParser.tryParseWithStyle(s, style, provider, false, result, ex))
		{
			// hex digits give the bits as they are; a decimal value below zero is out of range
			if (result[0] < 0 && (style & 0x200) == 0)
			{
				throw new OverflowException("Value was either too large or too small for a UInt64.");
			}
			return result[0];
		}
		// LongParser stops at 2^63; plain digits (with group separators where allowed) up to 2^64-1 are read here
		if (ex[0] instanceof OverflowException && (style & 0x200) == 0)
		{
			String digits = s.trim();
			if (digits.startsWith(NumberFormatInfo.getInstance(provider).getPositiveSign()) && (style & 4) != 0)
			{
				digits = digits.substring(NumberFormatInfo.getInstance(provider).getPositiveSign().length());
			}
			if ((style & 0x40) != 0)
			{
				digits = digits.replace(NumberFormatInfo.getInstance(provider).getNumberGroupSeparator(), "");
			}
			boolean allDigits = digits.length() > 0;
			for (int i = 0; i < digits.length(); i++)
			{
				allDigits &= CharHelper.isDigit(digits.charAt(i));
			}
			if (allDigits && new BigInteger(digits).bitLength() <= 64)
			{
				return new BigInteger(digits).longValue();
			}
		}
		throw ex[0];
	}
}
