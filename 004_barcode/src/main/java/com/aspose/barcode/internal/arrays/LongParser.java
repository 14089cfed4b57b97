package com.aspose.barcode.internal.arrays;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.core.NumberStyle;
import com.aspose.barcode.internal.core.OverflowException;
import com.aspose.barcode.internal.core.ParseHelper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.globalization.NumberFormatInfo;

import java.math.BigInteger;

public final class LongParser
{
	public static boolean tryParseCore(String sString, boolean fThrowException, long[] pResult, RuntimeException[] pException)
	{
		long llValue = 0;
		long llSign = 1;
		int i = 0;
		int c = 0;
		int length = 0;
		int bDigits = 0;

		pResult[0] = 0;
		pException[0] = null;

		NumberFormatInfo tNumberFormatInfo = CultureInfo.getCurrentCulture().getNumberFormat();

		if (sString == null)
		{
			if (fThrowException == false)
			{
				pException[0] = new ArgumentNullException("s");
			}

			return false;
		}

		// skip leading whitespace
		length = sString.length();
		while (i < length && CharHelper.isWhiteSpace(sString.charAt(i)))
		{
			i++;
		}

		if (i == length)
		{
			if (fThrowException == false)
			{
				pException[0] = ParseHelper.formatException();
			}

			return false;
		}

		// skip leading sign
		if (StringHelper.compare(sString, i, tNumberFormatInfo.getPositiveSign(), 0, tNumberFormatInfo.getPositiveSign().length()) == 0)
		{
			i += tNumberFormatInfo.getPositiveSign().length();
		}
		else if (StringHelper.compare(sString, i, tNumberFormatInfo.getNegativeSign(), 0, tNumberFormatInfo.getNegativeSign().length()) == 0)
		{
			llSign = -1;
			i += tNumberFormatInfo.getNegativeSign().length();
		}

		// parse digits
		while (i < length) {
			c = sString.charAt(i);
			if (c >= '0' && c <= '9')
			{
				c -= '0';

				if ( llValue > 922337203685477580L)
				{
					if (fThrowException == false)
					{
						pException[0] = new OverflowException("Value is too large");
					}

					return false;
				}

				if ( llValue == 922337203685477580L)
				{
					// NB 9223372036854775807 is the largest positive 64-bit signed integer
					// NB -9223372036854775808 is the largest negative 64-bit signed integer

					long llLastDigit = (byte)c & 0xff;
					if (llLastDigit > 7 && (llSign == 1 || llLastDigit > 8))
					{
						// the value falls outside the range of types for which it is being parsed
						if (fThrowException == false)
						{
							pException[0] = new OverflowException("Value is too large");
						}

						return false;
					}

					long llPreviousValue = llValue;
					if (llSign == -1)
					{
						llValue = llSign * llPreviousValue * 10 - llLastDigit;
					}
					else
					{
						llValue = llPreviousValue * 10 + llLastDigit;
					}

					// check for extra trailing characters
					if (ParseHelper.checkTrailing(fThrowException, sString, i + 1, pException) == false)
					{
						if (fThrowException == false)
						{
							pException[0] = new OverflowException("Value is too large");
						}

						return false;
					}

					// we're done
					pResult[0] = llValue;
					return true;
				}

				llValue = llValue * 10 + ((byte)c & 0xff);
				bDigits = 1;
				++i;
			}
			else if (ParseHelper.checkTrailing(fThrowException, sString, i, pException) == false)
			{
				return false;
			}
			else
			{
				++i;
				continue;
			}
		}

		if (bDigits == 0)
		{
			if (fThrowException == false)
			{
				pException[0] = ParseHelper.formatException();
			}

			return false;
		}

		// apply sign
		if (llSign == -1)
		{
			pResult[0] = llValue * llSign;
		}
		else
		{
			pResult[0] = llValue;
		}

		return true;
	}

	public static long parseLong(String s, NumberStyle provider)
	{
		return parseLongWithStyle(s, 7, provider);
	}

	public static long parseLongWithStyle(String s, int style)
	{
		return parseLongWithStyle(s, style, null);
	}

	public static boolean tryParseWithStyle(String s, int styles, NumberStyle provider, boolean tryParse, long[] result, RuntimeException[] ex)
	{
		result[0] = 0;
		ex[0] = null;

		if (s == null)
		{
			if (!tryParse)
			{
				ex[0] = new ArgumentNullException("s");
			}
			return false;
		}
		if (s.length() == 0)
		{
			if (!tryParse)
			{
				ex[0] = ParseHelper.formatException();
			}
			return false;
		}

		NumberFormatInfo numfmt = null;
		if (provider != null)
		{
			numfmt = NumberFormatInfo.getInstance(provider);
		}

		if (numfmt == null)
		{
			numfmt = CultureInfo.getCurrentCulture().getNumberFormat();
		}

		if (!ParseHelper.checkStyle(styles, tryParse, ex))
		{
			return false;
		}

		boolean useCurrency = (styles & 0x100) != 0;
		boolean useHex = (styles & 0x200) != 0;
		int allowThousands = (styles & 0x40) != 0 ? 1 : 0;
		int allowDecimal = (styles & 0x20) != 0 ? 1 : 0;
		int allowParentheses = (styles & 0x10) != 0 ? 1 : 0;
		int allowTrailingSign = (styles & 8) != 0 ? 1 : 0;
		int allowLeadingSign = (styles & 4) != 0 ? 1 : 0;
		int allowTrailingWhite = (styles & 2) != 0 ? 1 : 0;
		int allowLeadingWhite = (styles & 1) != 0 ? 1 : 0;
		int allowExponent = (styles & 0x80) != 0 ? 1 : 0;

		int[] cursor = new int[1];
		boolean negative = false;
		boolean seenOpenParentheses = false;
		boolean seenSign = false;
		boolean seenCurrency = false;

		cursor[0] = 0;
		if (allowLeadingWhite != 0 && !ParseHelper.skipWhitespace(cursor, s, true, tryParse, ex))
		{
			return false;
		}

		int z = cursor[0];

		if (allowParentheses != 0 && s.charAt(z) == '(')
		{
			seenOpenParentheses = true;
			seenSign = true;
			negative = true;
			z++;
			cursor[0] = z;
			if (allowLeadingWhite != 0 && !ParseHelper.skipWhitespace(cursor, s, true, tryParse, ex))
			{
				return false;
			}

			z = cursor[0];
			// A sign may not follow the opening parenthesis
			if (StringHelper.isEqual(StringHelper.substring(s, z, numfmt.getNegativeSign().length()), numfmt.getNegativeSign()))
			{
				if (!tryParse)
				{
					ex[0] = ParseHelper.formatException();
				}
				return false;
			}
			else if (StringHelper.isEqual(StringHelper.substring(s, z, numfmt.getPositiveSign().length()), numfmt.getPositiveSign()))
			{
				if (!tryParse)
				{
					ex[0] = ParseHelper.formatException();
				}
				return false;
			}
		}

		if (allowLeadingSign != 0 && !seenSign)
		{
			boolean[] signFound_ref = new boolean[1];
			signFound_ref[0] = seenSign;
			boolean[] negFound_ref = new boolean[1];
			negFound_ref[0] = negative;
			ParseHelper.findSign(cursor, s, numfmt, signFound_ref, negFound_ref);
			z = cursor[0];
			seenSign = signFound_ref[0];
			negative = negFound_ref[0];

			// After signs there can be white space
			if (seenSign)
			{
				if (allowLeadingWhite != 0 && !ParseHelper.skipWhitespace(cursor, s, true, tryParse, ex))
				{
					return false;
				}
				z = cursor[0];
				if (useCurrency)
				{
					boolean[] foundCurrency_ref = new boolean[1];
					foundCurrency_ref[0] = seenCurrency;
					ParseHelper.findCurrency(cursor, s, numfmt, foundCurrency_ref);
					seenCurrency = foundCurrency_ref[0];
					if (seenCurrency && allowLeadingWhite != 0 && !ParseHelper.skipWhitespace(cursor, s, true, tryParse, ex))
					{
						return false;
					}
					z = cursor[0];
				}
			}
		}

		if (useCurrency && !seenCurrency)
		{
			cursor[0] = z;
			boolean[] foundCurrency_ref = new boolean[1];
			foundCurrency_ref[0] = seenCurrency;
			ParseHelper.findCurrency(cursor, s, numfmt, foundCurrency_ref);
			seenCurrency = foundCurrency_ref[0];
			z = cursor[0];
			if (seenCurrency)
			{
				// After the currency symbol there can be white space
				if (allowLeadingWhite != 0 && !ParseHelper.skipWhitespace(cursor, s, true, tryParse, ex))
				{
					return false;
				}
				z = cursor[0];

				// Have we seen currency symbol? Look further for sign
				if (seenCurrency && !seenSign && allowLeadingSign != 0)
				{
					boolean[] signFound_ref = new boolean[1];
					signFound_ref[0] = seenSign;
					boolean[] negFound_ref = new boolean[1];
					negFound_ref[0] = negative;
					ParseHelper.findSign(cursor, s, numfmt, signFound_ref, negFound_ref);
					seenSign = signFound_ref[0];
					negative = negFound_ref[0];
					if (seenSign && allowLeadingWhite != 0 && !ParseHelper.skipWhitespace(cursor, s, true, tryParse, ex))
					{
						return false;
					}
					z = cursor[0];
				}
			}
		}

		// Decimal digits are accumulated as a negative value, hex digits as a positive one
		long llResult = 0;
		int nDigits = 0;
		boolean seenDecimal = false;
		int exponent = 0;
		do
		{
			if (!ParseHelper.isValidDigit(s.charAt(z), useHex))
			{
				cursor[0] = z;
				boolean foundThousands = allowThousands != 0 && (ParseHelper.matchSymbol(cursor, s, numfmt.getCurrencyGroupSeparator()) || ParseHelper.matchSymbol(cursor, s, numfmt.getGroupSeparator()));
				z = cursor[0];
				if (foundThousands)
				{
					continue;
				}

				boolean foundDecimal = !seenDecimal && allowDecimal != 0 && (ParseHelper.matchSymbol(cursor, s, numfmt.getCurrencyDecimalSeparator()) || ParseHelper.matchSymbol(cursor, s, numfmt.getDecimalSeparator()));
				z = cursor[0];
				if (foundDecimal)
				{
					seenDecimal = true;
					continue;
				}

				if (!useCurrency)
				{
					break;
				}

				boolean foundCurrencySymbol = useCurrency && ParseHelper.matchSymbol(cursor, s, numfmt.getCurrencySymbol());
				z = cursor[0];
				if (!foundCurrencySymbol)
				{
					break;
				}
			}
			else if (useHex)
			{
				++nDigits;
				int c2 = z + 1;
				char c = s.charAt(z);
				int digit;
				if (CharHelper.isDigit(c))
				{
					digit = c - '0';
				}
				else if (CharHelper.isLower(c))
				{
					digit = c - 'a' + 10;
				}
				else
				{
					digit = c - 'A' + 10;
				}

				BigInteger previous = BigInteger.valueOf(llResult);
				long next = previous.multiply(BigInteger.valueOf(16)).add(BigInteger.valueOf(digit)).longValue();
				if ((llResult >>> 60) != 0)
				{
					if (!tryParse)
					{
						ex[0] = new OverflowException("Value too large or too small.");
					}
					return false;
				}
				llResult = next;
				z = c2;
			}
			else if (seenDecimal)
			{
				++nDigits;
				int c2 = z + 1;
				// only zeros may follow the decimal separator
				if (s.charAt(z) != '0')
				{
					if (!tryParse)
					{
						ex[0] = new OverflowException(StringHelper.concat(new String[]{"Value too large or too ", "small."}));
					}
					return false;
				}
				z = c2;
			}
			else
			{
				++nDigits;

				BigInteger tempOut_llResult = BigInteger.valueOf(llResult).multiply(BigInteger.TEN).subtract(BigInteger.valueOf(s.charAt(z) - '0'));
				int c2 = z + 1;

				if (tempOut_llResult.compareTo(BigInteger.valueOf(Long.MIN_VALUE)) < 0 || tempOut_llResult.compareTo(BigInteger.valueOf(Long.MAX_VALUE)) > 0)
				{
					if (!tryParse)
					{
						ex[0] = new OverflowException("Value too large or too small.");
					}
					return false;
				}
				llResult = tempOut_llResult.longValue();
				z = c2;
			}
		}
		while (z < s.length());

		if (nDigits == 0)
		{
			if (!tryParse)
			{
				ex[0] = ParseHelper.formatException();
			}
			return false;
		}

		if (allowExponent != 0)
		{
			cursor[0] = z;
			int[] exponent_ref = new int[1];
			exponent_ref[0] = exponent;
			boolean failed = ParseHelper.findExponent(cursor, s, exponent_ref, tryParse, ex) && ex[0] != null;
			z = cursor[0];
			exponent = exponent_ref[0];
			if (failed)
			{
				return false;
			}
		}

		if (allowTrailingSign != 0 && !seenSign)
		{
			cursor[0] = z;

			boolean[] signFound_ref = new boolean[1];
			signFound_ref[0] = seenSign;
			boolean[] negFound_ref = new boolean[1];
			negFound_ref[0] = negative;
			ParseHelper.findSign(cursor, s, numfmt, signFound_ref, negFound_ref);
			z = cursor[0];
			seenSign = signFound_ref[0];
			negative = negFound_ref[0];
			if (seenSign && z < s.length())
			{
				if (allowTrailingWhite != 0 && !ParseHelper.skipWhitespace(cursor, s, true, tryParse, ex))
				{
					return false;
				}
				z = cursor[0];
			}
		}

		if (useCurrency && !seenCurrency)
		{
			cursor[0] = z;
			if (allowTrailingWhite != 0 && z < s.length() && !ParseHelper.skipWhitespace(cursor, s, false, tryParse, ex))
			{
				return false;
			}

			boolean[] foundCurrency_ref = new boolean[1];
			foundCurrency_ref[0] = seenCurrency;
			ParseHelper.findCurrency(cursor, s, numfmt, foundCurrency_ref);
			z = cursor[0];

			if (foundCurrency_ref[0] && z < s.length())
			{
				// Before signs there can be white space
				if (allowTrailingWhite != 0 && !ParseHelper.skipWhitespace(cursor, s, false, tryParse, ex))
				{
					return false;
				}
				z = cursor[0];
				if (!seenSign && allowTrailingSign != 0)
				{
					boolean[] signFound_ref = new boolean[1];
					signFound_ref[0] = seenSign;
					boolean[] negFound_ref = new boolean[1];
					negFound_ref[0] = negative;
					ParseHelper.findSign(cursor, s, numfmt, signFound_ref, negFound_ref);
					z = cursor[0];
					negative = negFound_ref[0];
				}
			}
		}

		cursor[0] = z;
		if (allowTrailingWhite != 0 && z < s.length() && !ParseHelper.skipWhitespace(cursor, s, false, tryParse, ex))
		{
			return false;
		}
		z = cursor[0];

		if (seenOpenParentheses)
		{
			if (z >= s.length() || s.charAt(z++) != ')')
			{
				if (!tryParse)
				{
					ex[0] = ParseHelper.formatException();
				}
				return false;
			}

			cursor[0] = z;
			if (allowTrailingWhite != 0 && z < s.length() && !ParseHelper.skipWhitespace(cursor, s, false, tryParse, ex))
			{
				return false;
			}
			z = cursor[0];
		}

		if (z < s.length() && s.charAt(z) != '\u0000')
		{
			if (!tryParse)
			{
				ex[0] = ParseHelper.formatException();
			}
			return false;
		}

		if (!negative && !useHex)
		{
			// decimal digits were accumulated as a negative value
			BigInteger tempOut_llResult = BigInteger.valueOf(llResult).negate();

			if (tempOut_llResult.compareTo(BigInteger.valueOf(Long.MAX_VALUE)) > 0 || tempOut_llResult.compareTo(BigInteger.valueOf(Long.MIN_VALUE)) < 0)
			{
				if (!tryParse)
				{
					ex[0] = new OverflowException();
				}
				return false;
			}
			llResult = tempOut_llResult.longValue();
		}

		if (exponent > 0)
		{
			double dVal = Math.pow(10.0, exponent) * llResult;
			if (dVal < Long.MIN_VALUE || dVal >= Long.MAX_VALUE)
			{
				if (!tryParse)
				{
					ex[0] = new OverflowException("Value too large or too small.");
				}
				return false;
			}
			llResult = (long)dVal;
		}

		result[0] = llResult;

		return true;
	}

	/** Int64.Parse: the same as parseLong. */
	public static long parse(String s)
	{
		return parseLong(s);
	}

	public static long parseLong(String s)
	{
		long[] result = new long[1];
		result[0] = 0;
		RuntimeException[] ex = new RuntimeException[1];
		ex[0] = null;
		boolean tryParse = false;
		boolean b = !tryParseCore(s, tryParse, result, ex);
		long resultTemp = result[0];
		RuntimeException exp = ex[0];
		if (!b)
		{
			return resultTemp;
		}
		throw exp;
	}

	public static long parseLongWithStyle(String s, int style, NumberStyle provider)
	{
		long[] result = new long[1];
		result[0] = 0;
		RuntimeException[] ex = new RuntimeException[1];
		ex[0] = null;
		boolean tryParse = false;
		boolean b = !tryParseWithStyle(s, style, provider, tryParse, result, ex);
		long resultTemp = result[0];
		RuntimeException exp = ex[0];
		if (!b)
		{
			return resultTemp;
		}
		throw exp;
	}

	public static boolean tryParseLong(String s, long[] result)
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

	public static boolean tryParseLongWithStyle(String s, int style, NumberStyle provider, long[] result)
	{
		boolean tryParse = true;
		RuntimeException[] ex = new RuntimeException[1];
		ex[0] = null;
		if (!tryParseWithStyle(s, style, provider, tryParse, result, ex))
		{
			result[0] = 0;
			return false;
		}
		return true;
	}
};
