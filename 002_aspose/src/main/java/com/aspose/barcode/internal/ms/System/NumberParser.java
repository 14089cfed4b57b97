/*
 * Parses a long in the given radix by delegating to IntegerParser along with the format provider.
 */
package com.aspose.barcode.internal.ms.System;

import com.aspose.barcode.internal.core.FormatProvider;
import com.aspose.barcode.internal.numbers.IntegerParser;

final public class NumberParser {
	public static long parseLong(String s, int radix, FormatProvider fp) {
		return IntegerParser.parse(s, radix, fp);
	}
}
