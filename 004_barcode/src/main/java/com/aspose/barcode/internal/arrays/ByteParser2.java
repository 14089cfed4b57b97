package com.aspose.barcode.internal.arrays;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.core.ComplianceMarker;
import com.aspose.barcode.internal.core.NumberStyle;
import com.aspose.barcode.internal.core.OverflowException;
import com.aspose.barcode.internal.core.ParseHelper;

public final class ByteParser2
{
	/**
	 * With tryParse false, failures store their exception in ex. With it true, they return
	 * false and leave ex null.
	 */
	public static boolean tryParseCore(String s, boolean tryParse, byte[] result, RuntimeException[] ex)
	{
		int i = 0;
		int currVal = 0;
		int sign = 0; // positive
		int c = 0;
		char ch = '\0';
		int length = 0;
		int num = 0;

		result[0] = 0;
		ex[0] = null;

		if (s == null)
		{
			if (tryParse == false)
			{
				ex[0] = new ArgumentNullException("s");
			}

			return false;
		}

		// Skip past leading blanks.
		length = s.length();
		while (i < length && CharHelper.isWhiteSpace(s.charAt(i))) i++;
		if (i == length)
		{
			if (tryParse == false)
			{
				ex[0] = ParseHelper.formatException();
			}

			return false;
		}

		// Sign flags
		ch = s.charAt(i);
		// Only a literal '+' or '-' is accepted here, not the culture's sign strings.
		if (ch == '+')
		{
			i++;
		}
		else if (ch == '-')
		{
			sign = 1;
			i++;
		}

		// Parse numbers; the value is accumulated as a negative number
		while (i < length)
		{
			c = s.charAt(i);
			if (c >= '0' && c <= '9')
			{
				// Multiply by 10
				if (tryParse)
				{
					// Digits are subtracted, so "-128" reaches -128 without overflow. "128" also
					// reaches -128 and is rejected once negated.
					num = currVal * 10 - (c - '0');
					if (num < Byte.MIN_VALUE)
					{
						return false;
					}
					else
					{
						currVal = (byte)num;
					}
				}
				else
				{
					long signedLong = currVal * 10L - (c - '0');
					if (signedLong <= 127 && signedLong >= -128)
					{
						// Within range of a signed byte
						currVal = (int)signedLong;
					}
					else
					{
						throw new OverflowException();
					}
				}

				//Must have had one digit to be here.
				num = 1;
			}
			else if (CharHelper.isWhiteSpace((char)c))
			{
				// skip trailing whites
				for (i++; i < length; i++)
				{
					// Once trailing whitespace starts, any later non-white character fails the
					// parse, so "12 3" is rejected.
					if (!CharHelper.isWhiteSpace(s.charAt(i)))
					{
						if (tryParse == false)
						{
							ex[0] = ParseHelper.formatException();
						}
						return false;
					}
				}

				break;
			}
			else
			{
				if (tryParse == false)
				{
					ex[0] = ParseHelper.formatException();
				}
				return false;
			}

			i++;
		}

		// num stays 0 when no digit was seen, as in "-" alone.
		if (num == 0)
		{
			if (tryParse == false)
			{
				ex[0] = ParseHelper.formatException();
			}
			return false;
		}

		if (sign == 0)
		{
			currVal = -currVal;
		}

		// Catches 128, which only appears after a positive value is negated.
		if (currVal < -128 || currVal > 127)
		{
			if (tryParse == false)
			{
				ex[0] = new OverflowException();
			}
			return false;
		}

		result[0] = (byte)currVal;
		return true;
	}

	public static byte parseByte(String s, NumberStyle provider)
	{
		return parseByteWithStyle(s, 7, provider);
	}

	public static byte parseByteWithStyle(String s, int style)
	{
		return parseByteWithStyle(s, style, null);
	}

	public static byte parseByteWithStyle(String s, int style, NumberStyle provider)
	{
		int i = ParseHelper.parseInt(s, style, provider);

		// With the hex style the value may use the whole unsigned byte range
		// and is cast to a signed byte.
		if ((style & 0x200) != 0)
		{
			// Hex style allows 0..255, so "FF" gives 255 and returns (byte)-1.
			if (0 <= i && i <= 255)
			{
				return (byte)i;
			}
		}
		else if (i <= 127 && i >= -128)
		{
			return (byte)i;
		}
		throw new OverflowException("Value too large or too small.");
	}

	@ComplianceMarker
	public static byte parseByte(String s)
	{
		byte[] result = new byte[1];
		result[0] = 0;
		RuntimeException[] ex = new RuntimeException[1];
		ex[0] = null;
		boolean tryParse = false;
		boolean b = !tryParseCore(s, tryParse, result, ex);
		byte resultTemp = result[0];
		RuntimeException exp = ex[0];
		// b is true when parsing failed, and then the stored exception is thrown.
		if (!b)
		{
			return resultTemp;
		}
		throw exp;
	}

	@ComplianceMarker
	public static boolean tryParseByte(String s, byte[] result)
	{
		boolean tryParse = true;
		RuntimeException[] ex = new RuntimeException[1];
		ex[0] = null;
		if (!tryParseCore(s, tryParse, result, ex))
		{
			result[0] = 0;
			return false;
		}
		return true;
	}

	@ComplianceMarker
	public static boolean tryParseByteWithStyle(String s, int style, NumberStyle provider, byte[] result)
	{
		result[0] = (byte)0;
		int[] intResult = new int[1];
		intResult[0] = 0;
		boolean failed = !ParseHelper.tryParseInt(s, style, provider, intResult);
		int i = intResult[0];
		if (failed)
		{
			return false;
		}

		// As in parseByteWithStyle, the hex style allows 0..255; otherwise the range is -128..127.
		if ((style & 0x200) != 0 ? (i > 255 || i < 0) : (i > 127 || i < -128))
		{
			return false;
		}
		else
		{
			result[0] = (byte)i;
			return true;
		}
	}
}
