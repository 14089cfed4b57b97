package com.aspose.barcode.internal.j7;

import com.aspose.barcode.internal.core.StringHelper;

@Deprecated
public class NumberFormatting {

	public static int toIntClamped(double d) {
		if (d > Integer.MAX_VALUE)
			return Integer.MIN_VALUE;
		return (int) d;
    }

	 /** returns the hexadecimal value, padded with zeros or cut to the given number of digits */
	  public static String toHexPadded(int value, int bytes) {
	    // bytes counts hex digits. Example: toHexPadded(255, 4) gives "00ff", and toHexPadded(-1,
	    // 4) cuts "ffffffff" to "ffff".
	    assert bytes > 0;
	    String hex = Integer.toHexString(value);
	    return padLeft(hex, bytes);
	  }

	  // right aligned
	  public static String padLeft(String s, int count) {
	    final int length = s.length();
	    if (length == count) return s;
	    if (length < count) {
	      return new StringBuilder()
	            .append(StringHelper.repeat('0', count - length))
	            .append(s)
	            .toString();
	    }
	    // Longer input keeps only its rightmost count characters.
	    return s.substring(length - count, length);
	  }

}
