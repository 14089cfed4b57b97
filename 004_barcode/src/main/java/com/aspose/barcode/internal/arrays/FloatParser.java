/*
 * Parses text as a float by first parsing it at double precision through DoubleParser and then
 * narrowing the double with a cast. The throwing methods end in parseFloatWithStyle and the try
 * methods in tryParseFloatWithStyle. Both reject a double that lies more than RANGE_SLACK above
 * Float.MAX_VALUE, unless it is positive infinity.
 */
package com.aspose.barcode.internal.arrays;

import com.aspose.barcode.internal.core.DoubleHelper;
import com.aspose.barcode.internal.core.NumberStyle;
import com.aspose.barcode.internal.core.OverflowException;

public final class FloatParser
{
	// values up to this much above Float.MAX_VALUE are still accepted
	public static final double RANGE_SLACK = 3.6147112457961776E29;

	public static float parseFloat(String s)
	{
		return parseFloat(s, null);
	}

	public static float parseFloat(String s, NumberStyle provider)
	{
		return parseFloatWithStyle(s, 231, provider);
	}

	public static float parseFloatWithStyle(String s, int style)
	{
		return parseFloatWithStyle(s, style, null);
	}

	public static float parseFloatWithStyle(String s, int style, NumberStyle provider)
	{
		final double d = DoubleParser.parse(s, style, provider);
		// Example: d = 3.5E38 is about 9.7E36 above the limit, which is more than 3.6E29, so it
		// throws; positive infinity skips the check and casts to Float.POSITIVE_INFINITY.
		if (d - 3.4028234663852886E38 > RANGE_SLACK && !DoubleHelper.isPositiveInfinity(d))
		{
			throw new OverflowException();
		}
		return (float) d;
	}

	public static boolean tryParseFloatWithStyle(String s, int style, NumberStyle provider, float[] result)
	{
		double[] doubleResultRef = new double[1];
		doubleResultRef[0] = 0;
		RuntimeException[] ex = new RuntimeException[1];
		ex[0] = null;

		// Passes true to select the non-throwing mode; ex is never read afterwards, and each false
		// return leaves result[0] at 0.
		boolean failed = !DoubleParser.tryParse(s, style, provider, true, doubleResultRef, ex);
		double doubleResult = doubleResultRef[0];
		if (failed)
		{
			result[0] = 0.0f;
			return false;
		}
		if (doubleResult - 3.4028234663852886E38 > RANGE_SLACK && !DoubleHelper.isPositiveInfinity(doubleResult))
		{
			result[0] = 0.0f;
			return false;
		}
		result[0] = (float) doubleResult;
		return true;
	}

	public static boolean tryParseFloat(String s, float[] result)
	{
		return tryParseFloatWithStyle(s, 511, null, result);
	}
}
