package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.Chars;
import com.aspose.barcode.internal.ms.System.Strings;

class Code93CheckDigits implements DecodeResult
{

	private final String text;

	public Code93CheckDigits(String text)
	{
		this.text = text;
	}
	
	/*
	 * The checksum is calculated by adding the product of the barcode value 
	 * of a character and the weighted value assigned to it, 
	 *   modulo 47.
	 * The weighted value of the last character in the message is 1, 
	 *   that of the second to last is 2 and so on.  
	 * The weighted value restarts at 1 after 20 for the first check
	 *   character and after 15 for the second one, which is computed
	 *   over the message followed by the first check character.
	 */
	
	@Override
	public String getValue()
	{
		// Null or blank text has no check digits and gives null.
		if (text == null || "".equals(Strings.trim(text)))
		{
			return null;
		}

		// The result is two check characters. Each one is either a single character or a
		// three-character shift text such as "($)".
		String firstCheck = computeCheckDigits(text, true);
		// The second check digit also covers the first one, so the first must be computed before
		// it.
		String secondCheck = computeCheckDigits(Strings.concat(new String[] { text, firstCheck }), false);

		return Strings.concat(new String[] { firstCheck, secondCheck });
	}
	
	private String computeCheckDigits(String text, boolean useReducedValue)
	{
		final String DIGITS = "0123456789";
		final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
		final String CHARACTER_SUBSTITUTIONS = "-. $/+%";
		final String SHIFT1 = "($)";
		final String SHIFT2 = "(%)";
		final String SHIFT3 = "(/)";
		final String SHIFT4 = "(+)";

		final int SHIFT1_ID = 43;
		final int SHIFT2_ID = 44;
		final int SHIFT3_ID = 45;
		final int SHIFT4_ID = 46;

		int maxWeight;
		if (useReducedValue)
		{
			maxWeight = 20;
		}
		else
		{
			maxWeight = 15;
		}

		// The second check covers the first one, which may be a three-character shift text
		// counted as one symbol.
		int shiftIndex = !useReducedValue && text.length() >= 3
				? (SHIFT1 + SHIFT2 + SHIFT3 + SHIFT4).indexOf(text.substring(text.length() - 3)) : -1;
		int[] weights = new int[shiftIndex >= 0 ? text.length() - 2 : text.length()];
		for (int i = weights.length - 1; i >= 0; --i)
		{
			// The last character gets weight 1. For length 3 the weights are 3, 2, 1, and with a
			// maximum of 20 the 21st character from the end gets 1 again.
			int weight = weights.length - i;
			if (weight == 0)
				weight = maxWeight;

			while (weight > maxWeight)
				weight -= maxWeight;
			weights[i] = weight;
		}

		int checksum = 0;
		// Values are 0..9 for digits, 10..35 for letters ('A' = 10) and 36..42 for "-. $/+%".
		// Example: for "AB" the sum is 10*2 + 11*1 = 31, which is 'V'. For "ABV" with a maximum of
		// 15 the sum is 30 + 22 + 31 = 83, and 83 % 47 = 36, which is '-'.
		for (int i = 0; i < weights.length; ++i)
		{
			int characterValue = 0;
			char character = text.charAt(i);

			// search symbol value
			// if character is from [0-9]
			if (Strings.indexOf(DIGITS, Chars.toString(character), (short) 4) > -1)
			{
				characterValue = Strings.indexOf(DIGITS, character);
			}

			// if character is from [A-Z]
			if (Strings.indexOf(LETTERS, Chars.toString(character), (short) 4) > -1)
			{
				characterValue = character - 65 + DIGITS.length();
			}

			// if character is from [-. $/+%]
			if (Strings.indexOf(CHARACTER_SUBSTITUTIONS, Chars.toString(character), (short) 4) > -1)

			{
				characterValue = Strings.indexOf(
						CHARACTER_SUBSTITUTIONS, character) + 36;
			}

			if (shiftIndex >= 0 && i == weights.length - 1)
				characterValue = SHIFT1_ID + shiftIndex / 3;

			checksum += characterValue * weights[i];
		}

		int checksumValue = checksum % 47;

		// if character should be decoded from [0-9]
		if (checksumValue < 10)
		{
			return Chars.toString((char) (checksumValue + 48));
		}

		// if character should be decoded from [A-Z]
		if (checksumValue < 36)
		{									
			return Chars.toString((char) (checksumValue + 65 - 10));			
		}

		// if character should be decoded from [-. $/+%]
		if (checksumValue < 43)
		{
			return Chars.toString(CHARACTER_SUBSTITUTIONS
					.charAt(checksumValue - 36));
		}

		// if should be decoded from the extended alphabet
		switch (checksumValue)
		{
			case SHIFT1_ID:{
				return SHIFT1;
			}

			case SHIFT2_ID:{
				return SHIFT2;
			}

			case SHIFT3_ID:{
				return SHIFT3;
			}

			case SHIFT4_ID:{
				return SHIFT4;
			}
		}

		throw new BarCodeRecognitionException(
				"Code93 - incorrect character in checksum calculation.");
	}

}
