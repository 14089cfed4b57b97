/*
 * Turns code text into a POSTNET bar string: normalize keeps only digits, and encode places the
 * patterns of up to 11 of them between the start bar and a check-digit pattern plus stop bar,
 * recording the used digits and check digit on the base class.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.common.LinearPatterns;

public class PostnetEncoder extends SymbologyBase 
{
	public static final String START_BAR = "10";
	public static final String STOP_BAR = "1";
	/**
	 * Indexed by digit value 0 to 9.
	 */
	public static final String [] PATTERNS = {
		"1010.0.0.0", ".0.0.01010", ".0.010.010", ".0.01010.0", ".010.0.010",
		".010.010.0", ".01010.0.0",  "10.0.0.010", "10.0.010.0",  "10.010.0.0",
	};
	
	public PostnetEncoder (com.aspose.barcode.internal.symbology2.BarcodeSettings2 settings ) 
	{
		super(settings);
	}
	
	@Override
	public String normalize ( String codeText)  
	{
		String digits = LinearPatterns.filterAllowed(codeText, LinearPatterns.digits);
		// The filtered text differs from the input only if non-digits were dropped; with
		// validation off they are silently removed.
		if (!StringHelper.isEqual(digits, codeText) && getSettings().isValidationEnabled()) 
		{ 
			throw new BarCodeException(getInvalidCodeTextMessage());			
		}
		return digits;
	}
	
	@Override
	public String encode ( String codeText)  
	{
		String digits;
		digits = normalize(codeText);
		String encodedText = "";
		String bars = StringHelper.concat6(new String[] { "", START_BAR });
		int checkSum = 0;
		int index, count = 0;
		char [] chars = StringHelper.toCharArray(digits);
		int charCount = chars.length;
		char digit;
		// at most 11 digits are encoded
		for( index = 0; index < charCount && count < 11; ++index) 
		{
			digit = chars[index];
			encodedText = StringHelper.concat5(encodedText, NumberUtil.box(digit));
			checkSum += digit - 0x30;
			bars = StringHelper.concat6(new String[] { bars, PATTERNS[digit - 0x30] });
			++count;
		}
		// A digit sum of 6 gives (10-6)%10 = 4; a sum of 20 gives (10-0)%10 = 0, so the outer
		// modulo keeps the result a single digit.
		checkSum = ((10 - checkSum % 10) % 10);
		setCheckDigits(StringHelper.concat6(new String[] { "", Int32Helper.toString(checkSum) }));
		setEncodedText(encodedText);
		bars = StringHelper.concat6(new String[] { bars, PATTERNS[checkSum], STOP_BAR });
		return bars;
	}
}
