/*
 * Computes a modulus-11 value with each digit weighted by its position from the left plus two; for
 * "12" the sum is 1*2 + 2*3 = 8, giving "8", and a remainder of 10 gives the two-character "10".
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.core.Int32Helper;

class Modulus11CheckDigit implements DecodeResult {
	private final String data;

	public Modulus11CheckDigit(String data) {
		this.data = data;
	}

	public String getValue() {
		if ((this.data != null)
				&& (!""
						.equals(com.aspose.barcode.internal.ms.System.StringFormatter
								.trim(this.data))))
			return computeModulus11(this.data);
		return null;
	}

	private String computeModulus11(String value) {
		int sum = 0;
		for (int j = 0; j < value.length(); j++) {
			sum += Int32Helper.parse(com.aspose.barcode.internal.ms.System.CharHelper
					.asString(value.charAt(j)))
					* (j + 2);
		}
		return Int32Helper.format(sum % 11);
	}
}
