package com.aspose.barcode.internal.arrays;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.core.NumberStyle;
import com.aspose.barcode.internal.core.OverflowException;
import com.aspose.barcode.internal.core.ParseHelper;
import com.aspose.barcode.internal.globalization.NumberFormatInfo;

/**
 * Double.Parse: the number style (231 = Float | AllowThousands when none is given) says which
 * parts may stand in the text, the provider's NumberFormatInfo gives signs, separators, currency
 * and the NaN and infinity symbols. A value beyond the double range throws OverflowException.
 */
public final class DoubleParser
{
	public static double parse(String s)
	{
		return parse(s, 231, null);
	}

	public static double parse(String s, int style)
	{
		return parse(s, style, null);
	}

	public static double parse(String s, NumberStyle provider)
	{
		return parse(s, 231, provider);
	}

	public static double parse(String s, int style, NumberStyle provider)
	{
		double[] result = new double[1];
		RuntimeException[] ex = new RuntimeException[1];
		if (!tryParse(s, style, provider, false, result, ex))
		{
			throw ex[0];
		}
		return result[0];
	}

	/**
	 * As LongParser.tryParseWithStyle: with tryParse false a failure leaves its exception in ex[0].
	 */
	public static boolean tryParse(String s, int style, NumberStyle provider, boolean tryParse, double[] result, RuntimeException[] ex)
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
		if (!ParseHelper.checkStyle(style, tryParse, ex))
		{
			return false;
		}
		if ((style & 0x200) != 0)
		{
			if (!tryParse)
			{
				ex[0] = new ArgumentException("The number style AllowHexSpecifier is not supported on floating point data types.");
			}
			return false;
		}
		NumberFormatInfo nfi = NumberFormatInfo.getInstance(provider);
		int start = 0;
		int end = s.length();
		while ((style & 1) != 0 && start < end && CharHelper.isWhiteSpace(s.charAt(start)))
		{
			start++;
		}
		while ((style & 2) != 0 && end > start && (CharHelper.isWhiteSpace(s.charAt(end - 1)) || s.charAt(end - 1) == '\u0000'))
		{
			end--;
		}
		String t = s.substring(start, end);
		if (t.equals(nfi.getNaNSymbol()))
		{
			result[0] = Double.NaN;
			return true;
		}
		if (t.equals(nfi.getPositiveInfinitySymbol()) || t.equals(nfi.getPositiveSign() + nfi.getPositiveInfinitySymbol()))
		{
			result[0] = Double.POSITIVE_INFINITY;
			return true;
		}
		if (t.equals(nfi.getNegativeInfinitySymbol()) || t.equals(nfi.getNegativeSign() + nfi.getPositiveInfinitySymbol()))
		{
			result[0] = Double.NEGATIVE_INFINITY;
			return true;
		}

		int[] pos = new int[1];
		boolean[] seenSign = new boolean[1];
		boolean[] negative = new boolean[1];
		boolean[] seenCurrency = new boolean[1];
		boolean parentheses = false;
		// leading sign, currency symbol and opening parenthesis, in any order
		for (int before = -1; before != pos[0]; )
		{
			before = pos[0];
			if ((style & 4) != 0 && !seenSign[0])
			{
				ParseHelper.findSign(pos, t, nfi, seenSign, negative);
			}
			if ((style & 0x100) != 0 && !seenCurrency[0])
			{
				ParseHelper.findCurrency(pos, t, nfi, seenCurrency);
			}
			if ((style & 0x10) != 0 && !seenSign[0] && ParseHelper.matchSymbol(pos, t, "("))
			{
				parentheses = seenSign[0] = negative[0] = true;
			}
		}

		StringBuilder number = new StringBuilder(negative[0] ? "-" : "");
		boolean digits = false;
		boolean seenDecimal = false;
		while (pos[0] < t.length())
		{
			char c = t.charAt(pos[0]);
			if (c >= '0' && c <= '9')
			{
				number.append(c);
				digits = true;
				pos[0]++;
			}
			else if ((style & 0x20) != 0 && !seenDecimal && (ParseHelper.matchSymbol(pos, t, seenCurrency[0] ? nfi.getCurrencyDecimalSeparator() : nfi.getNumberDecimalSeparator())))
			{
				number.append('.');
				seenDecimal = true;
			}
			else if ((style & 0x40) != 0 && digits && !seenDecimal && ParseHelper.matchSymbol(pos, t, seenCurrency[0] ? nfi.getCurrencyGroupSeparator() : nfi.getNumberGroupSeparator()))
			{
				continue;
			}
			else
			{
				break;
			}
		}
		if (digits && (style & 0x80) != 0)
		{
			int at = pos[0];
			int[] exponent = new int[1];
			if (ParseHelper.findExponent(pos, t, exponent, tryParse, ex))
			{
				if (ex[0] != null || pos[0] == at)
				{
					return false;
				}
				number.append('E').append(exponent[0]);
			}
		}
		// trailing sign, currency symbol and closing parenthesis
		for (int before = -1; before != pos[0]; )
		{
			before = pos[0];
			if ((style & 8) != 0 && !seenSign[0])
			{
				ParseHelper.findSign(pos, t, nfi, seenSign, negative);
				if (negative[0] && (number.length() == 0 || number.charAt(0) != '-'))
				{
					number.insert(0, '-');
				}
			}
			if ((style & 0x100) != 0 && !seenCurrency[0])
			{
				ParseHelper.findCurrency(pos, t, nfi, seenCurrency);
			}
			if (parentheses && ParseHelper.matchSymbol(pos, t, ")"))
			{
				parentheses = false;
			}
		}
		if (!digits || parentheses || pos[0] < t.length())
		{
			if (!tryParse)
			{
				ex[0] = ParseHelper.formatException();
			}
			return false;
		}
		double value = Double.parseDouble(number.toString());
		if (Double.isInfinite(value))
		{
			if (!tryParse)
			{
				ex[0] = new OverflowException("Value was either too large or too small for a Double.");
			}
			return false;
		}
		result[0] = value;
		return true;
	}
}
