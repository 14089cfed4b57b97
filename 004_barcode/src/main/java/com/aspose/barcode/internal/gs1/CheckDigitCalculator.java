package com.aspose.barcode.internal.gs1;

import com.aspose.barcode.internal.checksum.Gs1ChecksumVariantA;
import com.aspose.barcode.internal.core.StringHelper;

public class CheckDigitCalculator
{
	public CheckDigitCalculator()
	{
	}

	/***
	 * Replaces the last character with a check digit computed over the value
	 * left-padded with zeros to 17 characters.
	 */
	public String appendCheckDigit(String value)
	{
		// The last character is assumed to be a placeholder for the check digit and is dropped;
		// value must be non-empty.
		value = StringHelper.substring(value,0, value.length() - 1);

		// Zero padding to 17 keeps digit weights aligned to the rightmost position; e.g. 13 digits
		// get 4 zeros. Longer input gets no padding.
		String padded = StringHelper.concat6(new String[]{
				StringHelper.repeat('0', 17 - value.length()), value});
		Gs1ChecksumVariantA calculator = new Gs1ChecksumVariantA(padded);
		return StringHelper.concat6(new String[]{value, calculator.calculate()});
	}
}
