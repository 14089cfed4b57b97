/*
 * Decodes a UPC-E row from six raw symbol values. Each value is reduced mod 100; values below 10
 * count as parity A and others as B, with value % 10 as the digit. The six-letter parity pattern
 * looks up PARITY_PATTERNS, which supplies the leading digit and the final check digit and yields
 * an 8-character code. That code is expanded to 12-digit UPC-A form for checksum checking. decode
 * and isValid share this path, but isValid always checks the checksum, while decode does so only
 * when validation is not OFF.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.math.StringIndexMap;
import com.aspose.barcode.internal.text.TextBuilder;

/**
 *  Barcode class for UPC-E symbologies.
 */
public class UpceReaderRule extends DecodeVariant
{
	/**
	 * The index of a matching pattern encodes two digits: index % 2 gives the leading digit and
	 * index / 2 the final digit. For example, "BBABAA" at index 2 gives leading 0 and final 1.
	 * Each odd entry is the A/B inverse of the even entry before it.
	 */
	public static final StringIndexMap PARITY_PATTERNS = new StringIndexMap(
			new String[]
			{
				"BBBAAA", "AAABBB",
				"BBABAA", "AABABB",
				"BBAABA", "AABBAB",
				"BBAAAB", "AABBBA",
				"BABBAA", "ABAABB",
				"BAABBA", "ABBAAB",
				"BAAABB", "ABBBAA",
				"BABABA", "ABABAB",
				"BABAAB", "ABABBA",
				"BAABAB", "ABBABA"
			}
		);

	@Override
	public DecodeVariant copy()
	{
		return new UpceReaderRule();
	}

	@Override
	public DecodedBarcode decode(Integer[] rawDecoded, BaseDecodeType decodeType, RecognitionParams options)
	{
		// convert vector to mod value 100
		rawDecoded = toModulo100(rawDecoded);

		// check length on right value
		if (rawDecoded.length != 6)
			return null; 

		// Create return value
		DecodedBarcode barcode = new DecodedBarcode(DecodeType.UPCE, rawDecoded);

		// check if result null then return code not decoded
		String decoded = encodeDigits(rawDecoded);
		// encodeDigits returns null when the parity pattern is not in the table, so this rejects
		// rows with an unknown parity.
		if (StringHelper.isNullOrEmpty(decoded))
			return null;

		// extract UPCA digits from UPCE
		String expanded = expandCode(decoded);

		// Validate decoded
		if (ChecksumValidation.OFF != options.checksumValidation )
		{
			// The checksum is tested on the expanded UPC-A form, not on the 8-character code.
			ChecksumSplit params = decodeWithChecksum(expanded, DecodeType.UPCE, 1);
			if (params == null)
				return null;

			// Copy value from Checksum
			barcode.checkText = params.checksum;

			barcode.position = 3;
		}

		// without checksum keep the whole string
		if (StringHelper.isNullOrEmpty(barcode.checkText))
			barcode.text = StringHelper.substring(decoded,0, decoded.length());
		else 
			// remove last symbol from string
			barcode.text = StringHelper.substring(decoded,0, decoded.length() - 1);

		return barcode;
	}

	@Override
    public boolean isValid(Integer[] rawDecoded)
    {
		// convert vector to mod value 100
		rawDecoded = toModulo100(rawDecoded); 

		// check length on right value
		if (rawDecoded.length != 6)
			return false;

		// check if result null then return code not decoded
		String decoded = encodeDigits(rawDecoded);

		// Same steps as decode, but this only reports whether decoding would pass the checksum.
		if (StringHelper.isNullOrEmpty(decoded))
			return false;

		// extract UPCA digits from UPCE
		decoded = expandCode(decoded);

		// Validation always on check sum
    	return null != decodeWithChecksum(decoded, DecodeType.UPCE, 1);
    }

	/**
	 *  Convert code decoded with UPCE code to UPCA.
	 */
	
	public String expandCode(String code)
	{
		// Only the 8-character output of encodeDigits is accepted; anything else yields an empty
		// string.
		if (8 != code.length())
			return "";

		TextBuilder extracted = new TextBuilder();

		char checkSum = code.charAt(7);
		// StringHelper.substring here takes a start and a length, so rawcode is the six middle
		// digits, characters 1 to 6; the charAt(5) below depends on that.
		String rawcode = StringHelper.substring(code, 1, 6);

		extracted.append(code.charAt(0));

		// The last middle digit picks the expansion. For example, "01234531" has rawcode "123453";
		// case 3 gives "0" + "123" + "00000" + "45" + "1" = "012300000451".
		switch (rawcode.charAt(5))
		{
		case '0':
		case '1':
		case '2':
			extracted.append(rawcode.charAt(0));
			extracted.append(rawcode.charAt(1));
			extracted.append(rawcode.charAt(5));
			extracted.append("0000");
			extracted.append(rawcode.charAt(2));
			extracted.append(rawcode.charAt(3));
			extracted.append(rawcode.charAt(4));
			break;
		case '3':
			extracted.append(rawcode.charAt(0));
			extracted.append(rawcode.charAt(1));
			extracted.append(rawcode.charAt(2));
			extracted.append("00000");
			extracted.append(rawcode.charAt(3));
			extracted.append(rawcode.charAt(4));
			break;
		case '4':
			extracted.append(rawcode.charAt(0));
			extracted.append(rawcode.charAt(1));
			extracted.append(rawcode.charAt(2));
			extracted.append(rawcode.charAt(3));
			extracted.append("00000");
			extracted.append(rawcode.charAt(4));
			break;
		case '5':
		case '6':
		case '7':
		case '8':
		case '9':
			extracted.append(StringHelper.substring(rawcode, 0, (0) + (5)));
			extracted.append("0000");
			extracted.append(rawcode.charAt(5));
			break;
		default:
			return "";
		}

		extracted.append(checkSum);

		return extracted.toString();
	}

	/**
	 * Decode vector of digits into code
	 */
	public String encodeDigits(Integer[] digits)
	{
		TextBuilder code = new TextBuilder();
		TextBuilder pattern = new TextBuilder();

		for (int i = 0; i < digits.length; i++)
		{
			int digit = (int) digits[i];

			// After the mod 100 step, values 0 to 9 are parity A and any value from 10 upward is
			// B; for example, 17 becomes B with digit 7.
			if (digit < 10)
				pattern.append('A');
			else
				pattern.append('B');

			// "D1" writes the single digit value % 10, so codekey always has one character per
			// symbol.
			code.append(Int32Helper.format((digit % 10),"D1"));
		}

		String patternkey = pattern.toString();
		String codekey = code.toString();

		// decode line code from value
		switch (PARITY_PATTERNS.indexOf(patternkey))
		{
		case 0:
			return StringHelper.concat6(new String[]{"0", codekey , "0"});
		case 1:
			return StringHelper.concat6(new String[]{"1", codekey , "0"});
		case 2:
			return StringHelper.concat6(new String[]{"0", codekey , "1"});
		case 3:
			return StringHelper.concat6(new String[]{"1", codekey , "1"});
		case 4:
			return StringHelper.concat6(new String[]{"0", codekey , "2"});
		case 5:
			return StringHelper.concat6(new String[]{"1", codekey , "2"});
		case 6:
			return StringHelper.concat6(new String[]{"0", codekey , "3"});
		case 7:
			return StringHelper.concat6(new String[]{"1", codekey , "3"});
		case 8:
			return StringHelper.concat6(new String[]{"0", codekey , "4"});
		case 9:
			return StringHelper.concat6(new String[]{"1", codekey , "4"});
		case 10:
			return StringHelper.concat6(new String[]{"0", codekey , "5"});
		case 11:
			return StringHelper.concat6(new String[]{"1", codekey , "5"});
		case 12:
			return StringHelper.concat6(new String[]{"0", codekey , "6"});
		case 13:
			return StringHelper.concat6(new String[]{"1", codekey , "6"});
		case 14:
			return StringHelper.concat6(new String[]{"0", codekey , "7"});
		case 15:
			return StringHelper.concat6(new String[]{"1", codekey , "7"});
		case 16:
			return StringHelper.concat6(new String[]{"0", codekey , "8"});
		case 17:
			return StringHelper.concat6(new String[]{"1", codekey , "8"});
		case 18:
			return StringHelper.concat6(new String[]{"0", codekey , "9"});
		case 19:
			return StringHelper.concat6(new String[]{"1", codekey , "9"});
		default:
			return null;
		}
	}

	/**
	 * Converts vector to mod 100 version
	 */
	public Integer[] toModulo100(Integer[] rawDecoded)
	{
		// Works on a new array, so the caller's rawDecoded is left unchanged.
		Integer[] values = new Integer[rawDecoded.length];

		for (int i = 0; i < rawDecoded.length; i++)
		{
			values[i] = rawDecoded[i] % 100;
		}

		return values;
	}
}
