/*
 * Interleaved 2 of 5 encoder variant whose check digit comes from a Luhn-style digit sum and is
 * appended directly after the code text.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.symbology2.BarcodeSettings2;

public class LuhnChecksumEncoder extends Interleaved2Of5Encoder{
	public LuhnChecksumEncoder(BarcodeSettings2 settings)
	{
		super(settings);
	}

	@Override
	public String formatInput(String codeText, String checkDigits) {
		return codeText + checkDigits;
	}

	/**
	 * Doubles the digits at even positions counted from the left, adding 1 plus the last digit for
	 * a product of 10 or more. It then takes 10 minus the total mod 10, turning 10 into 0. For
	 * "12": 2 + 2 = 4, giving "126"; for "7": 14 counts 1 + 4 = 5, giving "75".
	 */
	public String computeCheckDigit(String code)
	{
		int sum = 0;

		for (int i = 0; i < code.length(); i++)
		{
			int number = code.charAt(i) - (short)'0';

			if (i % 2 == 0)
			{
				number *= 2;
				if (number >= 10)
				{
					sum++;
					number = number % 10;
				}
			}
			sum += number;
		}

		int checkDigit = 10 - sum % 10;

		if (checkDigit == 10)
		{
			setCheckDigits("0");
			return code + 0;
		}

		setCheckDigits("" + checkDigit);
		return code + checkDigit;
	}
}
