/*
 * Computes one mod-10 check digit from a digit string. Digits are weighted 3 and 1 in turn,
 * starting from the rightmost digit, and the digit that brings the weighted total up to a multiple
 * of ten is returned as text.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.core.ArrayBase.ArrayWrapper;
import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.ms.System.IntHelper;
import com.aspose.barcode.internal.core.StringHelper;

/**
 * A check sum for mod 10
 */
 class Mod10Checksum implements CheckDigitCalculator {
	private final String value;

	public Mod10Checksum(String value) {
		this.value = value;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.aspose.barcode.CheckDigitCalculator#getCheckDigit()
	 */
	public String getCheckDigit() {
		// Null or blank input gives null instead of a digit.
		if (value == null || "".equals(StringHelper.trim(value))) {
			return null;
		}
		return calculate(value);

	}

	private String calculate(String value) {
		int a = 0;
		int b = 0;
		char[] arr = StringHelper.toCharArray(value);
		String reverse = "";
		ArrayWrapper.reverse(ArrayWrapper.wrap(arr));
		reverse = StringHelper.fromCharArray(arr);
		for (int i = 0; i < reverse.length(); i++) {
			if (i % 2 == 0) {
				a += IntHelper.parse(CharHelper.toString(reverse.charAt(i)));
			} else {
				b += IntHelper.parse(CharHelper.toString(reverse.charAt(i)));
			}
		}
		// Example "12345": reversed it is "54321", so a=5+3+1=9 and b=4+2=6; 3*9+6=33 and 10-3=7.
		// The outer %10 turns a result of 10 into 0.
		return IntHelper.toString(((10 - ((3 * a + b) % 10)) % 10));
	}

}
