/*
 * Decodes a normalized 12-code array whose 13-character symbol string starts with 977 and rewrites
 * it as an ISSN. With validation on, the inherited check supplies the text; with it off, the first
 * 12 characters are kept. formatIssn then drops the prefix and the two trailing digits and appends
 * a check character computed over the remaining seven.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.ms.System.ArrayUtils;
import com.aspose.barcode.internal.util.CharUtils;
import com.aspose.barcode.internal.util.Int32Utils;
import com.aspose.barcode.internal.util.StringUtils;

class IssnRecognizer extends Ean13Reader
{
	@Override
	public Decoder newInstance()
	{
		return new IssnRecognizer();
	}

	@Override
	public DecodeResult decode(Integer[] candidates, BaseDecodeType decodeTypes, DecodeOptions options)
	{
		candidates = normalizeCodes(candidates);

		if (12 != candidates.length)
			return null;

		DecodeResult result = new DecodeResult(DecodeType.ISSN, candidates);
		String symbols = buildSymbolString(candidates);

		if (StringUtils.isNullOrEmpty(symbols))
			return null;

		if (13 != symbols.length())
			return null;

		if (!StringUtils.startsWith(symbols, "977"))
			return null;

		if (ChecksumValidation.OFF != options.checksumValidation)
		{
			DecodeCheck checkResult = verifyChecksum(symbols, DecodeType.ISSN, 1);
			if (null == checkResult)
				return null;

			result.checksum = checkResult.checksum;
			symbols = checkResult.text;
			result.checkLevel = 2;
		}
		else
			symbols = StringUtils.substring(symbols, 0, 12);

		result.text = formatIssn(symbols);

		return result;
	}

	/**
	 * Removes the 3-digit prefix, then the last two digits, then appends a new check character. The
	 * 12-digit input leaves the 7 ISSN digits before the check is added.
	 */
	protected String formatIssn(String symbols)
	{
		String result = StringUtils.remove(symbols, 0, 3);
		result = StringUtils.remove(result, result.length() - 2, 2); // drop the two trailing digits
		return StringUtils.concat(result, computeCheckDigit(result));
	}

	protected String computeCheckDigit(String digits)
	{
		char[] pos = StringUtils.toCharArray(digits);
		ArrayUtils.reverse(ArrayUtils.copyOf(pos));

		String rev = StringUtils.fromChars(pos);

		// For the seven-digit string formatIssn passes, the start index is 0, so all seven
		// characters are weighted.
		String message = StringUtils.substring(rev, rev.length() - 7, 7);

		int sum = 0;
		// The character at index i gets weight i + 2, so the weights run from 2 to 8.
		for (int i = 0; i < message.length(); i++)
			sum += Int32Utils.parse(CharUtils.toString(message.charAt(i))) * (i + 2);

		// rest lies between 1 and 11. Example: message 1234567 sums to 2+6+12+20+30+42+56 = 168,
		// and 168 mod 11 is 3, so rest is 8 and the check is '8'. A remainder of 1 gives 'X', and
		// a remainder of 0 gives '0'.
		int rest = (11 - sum % 11);
		char check;
		switch (rest)
		{
			default:
				check = (char) ('0' + rest);
				break;

			case 10:
				check = 'X';
				break;

			case 11:
				check = '0';
				break;
		}

		return CharUtils.toString(check);
	}
}
