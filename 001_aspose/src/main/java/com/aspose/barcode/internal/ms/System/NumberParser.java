/*
 * Parses a long from a string, starting at a position the caller holds in pos[0], and moves that
 * position past the text it used.
 */
package com.aspose.barcode.internal.ms.System;

import com.aspose.barcode.internal.core.ArgumentNullException;

public class NumberParser {
	public static long parseLong(String s, int radix, int flags, int[] pos) {
		if (s == null) {
			throw new ArgumentNullException("s");
		} else {
			int start = pos[0];
			// With flags 8192 only an optional minus and the radix digits are used: "12ab" from 0
			// in radix 10 ends at 2, returns 12 and leaves pos[0] at 2.
			int end = flags == 8192 ? findDigitsEnd(s, radix, start) : s.length();
			String digits = s.substring(start, end);
			pos[0] = end;
			return Long.parseLong(digits, radix);
		}
	}

	private static int findDigitsEnd(String s, int radix, int start) {
		int index = start;
		if (index < s.length() && s.charAt(index) == '-') {
			++index;
		}

		while (index < s.length() && Character.digit(s.charAt(index), radix) != -1) {
			++index;
		}

		return index;
	}
}
