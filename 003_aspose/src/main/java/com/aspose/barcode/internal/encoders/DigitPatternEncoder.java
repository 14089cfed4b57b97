package com.aspose.barcode.internal.encoders;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.barcode.internal.checksum.ChecksumProvider;
import com.aspose.barcode.internal.checksum.ChecksumResult;
import com.aspose.barcode.internal.encoding.EanEncoder;
import com.aspose.barcode.internal.symbology.EncoderConfig;
import com.aspose.barcode.internal.util.StringUtils;

/** 
 Encode data for numeric only digit pattern bar codes symbologies.
*/
public class DigitPatternEncoder extends CodetextEncoder
{
	/** 
	 Bar patterns for the digits 0 to 9.
	*/
	private static final String[] digitPatterns = new String[] { "100100100100", "100100100110","100100110100","100100110110","100110100100","100110100110","100110110100","100110110110","110100100100","110100100110"
	};
	
	/** 
	 Starting guard.
	*/
	public static final String startGuard = "110";
	
	/** 
	 Stop guard.
	*/
	public static final String stopGuard = "1001";
	
	public DigitPatternEncoder(EncoderConfig symbologyConfig)
	{
		super(symbologyConfig);
	}
	
	/** 
	 Prepare data for digit pattern bar-code from input data.
	 
	 @param codetext Data to prepare
	 @return Prepared data
	*/
	@Override
	protected String prepareData(String codetext)
	{
		// All non-digits are removed. In strict mode any removal is an error; otherwise the
		// encoder carries on silently with the remaining digits.
		String code = EanEncoder.filterChars(codetext, EanEncoder.DIGITS);
		if (!StringUtils.areEqual(code, codetext))
		{
			if (getConfig().isStrict())
			{
				throw new BarCodeException(getErrorMessage());
			}
		}
		return code;
	}
	
	/** 
	 Encode data as digit pattern bar-code.
	 
	 @param codetext Bar code input value
	 @return Encoded bar code value.
	*/
	@Override
	public String encode(String codetext)
	{
		codetext = prepareData(codetext);
		// The display text is set before the check digit is appended, so it never shows that
		// digit. The check digit goes to the checksum text instead.
		setDisplayText(codetext);
		String result = startGuard;
		if (getEnableChecksum() != EnableChecksum.NO)
		{
			// calculate and add check sum
			ChecksumResult checksum = new ChecksumProvider().create(getConfig().getSymbology(), codetext);
			// A null result or a null digit leaves the codetext without a check digit.
			if (checksum != null)
			{
				String digit = checksum.getCheckDigit();
				if (digit != null)
				{
					setChecksumText(digit);
					codetext = StringUtils.concat(codetext, digit);
				}
			}
		}
		
		for (int i = 0; i < codetext.length(); i++)
		{
			// Every character must be '0' to '9' here. prepareData guarantees this for the data
			// digits, and the appended check digit is assumed to be a digit too.
			result = StringUtils.concat(result, digitPatterns[(int) codetext.charAt(i) - (int)'0']);
		}
		
		// The output is the start guard, 12 pattern characters per digit, then the stop guard. For
		// example, "12" gives 3 + 24 + 4 = 31 characters.
		result = StringUtils.concatAll(new String[]{result, stopGuard});
		return result;
	}
}
