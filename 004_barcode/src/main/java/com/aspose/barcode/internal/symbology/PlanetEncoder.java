package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.math.NumberUtil;

/**
 * PLANET: POSTNET framing and check digit with each digit's bar heights inverted (three full and
 * two half bars), over at most 13 digits.
 */
public class PlanetEncoder extends PostnetEncoder
{
	/**
	 * Indexed by digit value; each pattern is the POSTNET one with full and half bars swapped.
	 */
	public static final String [] PLANET_PATTERNS = {
		".0.0101010", "101010.0.0", "1010.010.0", "1010.0.010", "10.01010.0",
		"10.010.010", "10.0.01010", ".0101010.0", ".01010.010", ".010.01010",
	};

	public PlanetEncoder(com.aspose.barcode.internal.symbology2.BarcodeSettings2 settings)
	{
		super(settings);
	}

	@Override
	public String encode(String codeText)
	{
		String digits = normalize(codeText);
		String encodedText = "";
		String bars = START_BAR;
		int checkSum = 0;
		int count = 0;
		char[] chars = StringHelper.toCharArray(digits);
		// at most 13 digits are encoded
		for (int index = 0; index < chars.length && count < 13; ++index)
		{
			char digit = chars[index];
			encodedText = StringHelper.concat5(encodedText, NumberUtil.box(digit));
			checkSum += digit - 0x30;
			bars = StringHelper.concat6(new String[] { bars, PLANET_PATTERNS[digit - 0x30] });
			++count;
		}
		checkSum = ((10 - checkSum % 10) % 10);
		setCheckDigits(Int32Helper.toString(checkSum));
		setEncodedText(encodedText);
		return StringHelper.concat6(new String[] { bars, PLANET_PATTERNS[checkSum], STOP_BAR });
	}
}
