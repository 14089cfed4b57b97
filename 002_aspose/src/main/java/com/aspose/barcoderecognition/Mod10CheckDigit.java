/*
 * Computes one check digit from a digit string using weights that alternate 4, 9, 4, … from the
 * first character. The digit is 10 minus the weighted sum mod 10, or 0 when that remainder is 0.
 * Null or blank text yields null instead.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.ms.System.Conversions;
import com.aspose.barcode.internal.ms.System.Strings;

class Mod10CheckDigit implements DecodeResult {
	private final String text;

	public Mod10CheckDigit(String text) {
		this.text = text;
	}

	@Override
	public String getValue() {
		if (text == null || "".equals(Strings.trim(text))) {
			return null;
		}

		return computeCheckDigit(text);
	}

	private String computeCheckDigit(String value) {
		// Weights alternate between 4 and 9
		int[] factors = new int[value.length()];
		for (int i = 0; i < factors.length; i++) {
			factors[i] = i % 2 == 0 ? 4 : 9;
		}
		int sum = 0;
		for (int i = 0; i < value.length(); ++i) {
			sum += Conversions.toInt32(CharHelper.getNumericValue(value.charAt(i))) * factors[i];
		}

		// "12" gives 1×4 + 2×9 = 22, remainder 2, check digit "8".
		int digit = sum % 10;
		String checkDigit = digit == 0 ? "0" : Conversions.toString(10 - digit);

		return checkDigit;
	}
}
