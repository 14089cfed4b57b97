/*
 * Turns a sequence of decoded digit values into barcode text for 2-of-5 style readers, with an
 * optional checksum check. decodeWithType and decodeTwoOfFive both delegate to decodeWithChecksum.
 * decodeWithChecksum builds the text with digitsToString. It then either requires validateChecksum
 * to pass, adopting its text and checksum, or, when the check is not required, only raises
 * confidence if the checksum happens to pass.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.text.TextBuilder;
import com.aspose.barcode.internal.ms.System.Conversions;
import com.aspose.barcode.internal.util.StringUtils;

abstract class BaseIata2Of5Reader extends Decoder
{
	protected Decoder.DecodeResult decodeWithChecksum(Integer[] digits,
			DecodeOptions options, SingleDecodeType type,
			boolean skipLastDigit)
	{
		Decoder.DecodeResult result = new Decoder.DecodeResult(type, digits);
		String barcodeData = digitsToString(digits);
		// An empty digit array gives an empty string, so no result is produced.
		if(StringUtils.isNullOrEmpty(barcodeData))
			return null;
		
		Decoder.DecodeCheck check = null;
		// && binds tighter than ||. The checksum is enforced when validation is not OFF and
		// skipLastDigit is set, or when validation is ON. Failure rejects the code, and success
		// replaces the text with check.text.
		if (options.checksumValidation != ChecksumValidation.OFF && skipLastDigit || options.checksumValidation == ChecksumValidation.ON)
        {
			check = validateChecksum(barcodeData, type, 1);
            if (null == check)
            {
                return null;
            }

            result.checksum = check.checksum;
            result.confidence = 3;
            barcodeData = check.text;

        }
        else if (1 < barcodeData.length()
            && countChar(barcodeData, '0') < barcodeData.length()
            && null != validateChecksum(barcodeData, type, 1))
        {
        	// Optional path: the text must have more than one character and must not be all zeros
        	// (for example "0000" is skipped). The text is kept as decoded, so any check digit
        	// stays in the data.
        	result.confidence = 3;
        }
		result.data = barcodeData;
		return result;
	}
	
	protected Decoder.DecodeResult decodeWithType(Integer[] digits,
			DecodeOptions options, SingleDecodeType type,
			boolean skipLastDigit)
	{
		return decodeWithChecksum(digits, options, type, skipLastDigit);
	}

	protected Decoder.DecodeResult decodeTwoOfFive(Integer[] digits,
			DecodeOptions options, SingleDecodeType type,
			boolean skipLastDigit)
	{
		return decodeWithChecksum(digits, options, type, skipLastDigit);
	}

	/**
	 * Counts exact matches of ch in one linear pass; an empty string gives 0.
	 */
	protected int countChar(String digits, char ch)
	{
		int count = 0;
		for(int i = 0; i < digits.length(); i++)
			if(digits.charAt(i) == ch)
				count++;
		return count;
	}
	
	protected String buildSymbolString(Integer[] digits)
	{
		return digitsToString(digits);
	}

	protected String digitsToString(Integer[] digits)
	{
		TextBuilder result = new TextBuilder();
		for(int d = 0; d < digits.length; d++)
			result.append(Conversions.toText(digits[d] % 10));
		return result.toString();
	}
}
