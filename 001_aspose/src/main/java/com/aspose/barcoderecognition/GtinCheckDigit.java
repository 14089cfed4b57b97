/*
 * Computes one check digit for a digit string, or returns null when the string is null or blank.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.ms.System.IntConverter;
import com.aspose.barcode.internal.ms.System.StringFormatter;

class GtinCheckDigit implements DecodeResult {
	private final String code;

	public GtinCheckDigit(String code) {
		this.code = code;
	}

	@Override
	public String getValue() {
		if (code != null && !"".equals(StringFormatter.trim(code))) {
			return computeCheckDigit(code);
		} else {
			return null;
		}
	}

	private String computeCheckDigit(String code) {
		int[] multipliers = new int[code.length()];
		for (int i = 0; i < multipliers.length; i++) {
			// Weights alternate 4, 9 starting at the first digit. For "12" the sum is 1 * 4 + 2 *
			// 9 = 22, the remainder is 2, so the result is "8"; a remainder of 0 gives "0".
			multipliers[i] = (i % 2 == 0) ? 4 : 9;
		}
		int sum = 0;
		for (int i = 0; i < code.length(); i++) {
			sum += IntConverter.parse(CharHelper.toText(code.charAt(i))) * multipliers[i];
		}

		int mod = sum % 10;
		return mod == 0 ? "0" : IntConverter.format(10 - mod);
	}
}
