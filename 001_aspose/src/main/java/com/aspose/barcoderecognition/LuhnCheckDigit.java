/*
 * Computes a Luhn-style check digit for a digit string, returning null when the stored data is
 * null or blank.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.core.Int32Helper;

class LuhnCheckDigit implements LookupResult {
	private final String data;

	public LuhnCheckDigit(String data) {
		this.data = data;
	}

	public String getCheckDigit() {
		if ((this.data != null)
				&& (!""
						.equals(com.aspose.barcode.internal.ms.System.StringFormatter
								.trim(this.data))))
			return computeLuhn(this.data);
		return null;
	}

	private String computeLuhn(String value) {
		int[] weights = new int[value.length()];
		// Weights alternate 2, 1, starting at the rightmost character.
		for (int i = 0; i < weights.length; i++)
			weights[i] = ((weights.length - 1 - i) % 2 == 0 ? 2 : 1);
		int sum = 0;
		for (int k = 0; k < value.length(); k++) {
			int product = Int32Helper.parse(com.aspose.barcode.internal.ms.System.CharHelper
					.asString(value.charAt(k)));
			product *= weights[k];
			// A product of 10 or more adds its digit sum, e.g. 7 at weight 2 gives 14,
			// contributing 1 + 4 = 5.
			if (product >= 10) {
				String digits = Int32Helper.format(product);
				for (int n = 0; n < digits.length(); n++) {
					int digit = digits.charAt(n) - '0';
					sum += digit;
				}
			} else {
				sum += product;
			}
		}
		// The check digit tops the sum up to a multiple of ten: a sum of 25 leaves 5 and yields
		// "5", while 30 yields "0".
		int remainder = sum % 10;
		String checkDigit;
		if (remainder == 0)
			checkDigit = "0";
		else
			checkDigit = Int32Helper.format(10 - remainder);
		return checkDigit;
	}
}
