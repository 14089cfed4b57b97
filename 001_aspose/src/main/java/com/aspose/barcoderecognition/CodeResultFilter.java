/*
 * Runs the Code 128 decoder over the scan context, posts each candidate with non-empty text to the
 * context, and returns how many were posted. A leading 'g', 'h' or 'i' is stripped before the
 * 29-character layout check. If the check fails, that character is put back, so function-code
 * parsing sees the original text. isValidCode fixes the first three characters and the character
 * at offset 24. It requires the three characters at offset 8 to be digits or uppercase letters and
 * every other character to be a digit.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.ms.System.StringFormatter;
import net.sf.retrotranslator.runtime.java.lang._Character;
import net.sf.retrotranslator.runtime.java.lang._Iterable;

import java.util.Iterator;

/**
 * Turns decoded Code 128 entries into scan results. A text matching the fixed 29-character layout
 * gets one read type; any other text goes through function-code parsing and gets another.
 */
class CodeResultFilter {

	static int filterResults(ScanContext context)
	{
		BarcodeCandidateList barcodeCandidateList = Code128Decoder.decodeEntries(context, DefaultOptions.getDefaults());
		int count = 0;
		Iterator iterator = _Iterable.iterator(barcodeCandidateList);
		while (iterator.hasNext())
		{
			BarcodeCandidate barcodeCandidate = (BarcodeCandidate)iterator.next();
			if (StringFormatter.isNullOrEmpty(barcodeCandidate.getText()))
			{
				continue;
			}
			// Zero means no prefix was stripped; hasFlagPrefix only accepts 'g', 'h' or 'i', so a
			// stripped character is never zero.
			char chr = 0;
			if (CodeResultFilter.hasFlagPrefix(barcodeCandidate.getText()))
			{
				chr = barcodeCandidate.getText().charAt(0);
				barcodeCandidate.setText(StringFormatter.remove(barcodeCandidate.getText(), 0, 1));
			}
			if (CodeResultFilter.isValidCode(barcodeCandidate.getText()))
			{
				barcodeCandidate.readType = BarCodeReadType.AustralianPosteParcel;
			}
			else
			{
				// Restores the stripped prefix. For example, "g123" is checked as "123" and
				// becomes "g123" again here.
				if (chr != 0)
				{
					barcodeCandidate.setText(StringFormatter.concat(new Object[] { _Character.valueOf(chr), barcodeCandidate.getText() }));
				}
				// If the first element is false, the text is left as it was, and the candidate is
				// still typed Code128.
				Pair<Boolean, String> boole = Code128Decoder.parseFunctionCode(context, barcodeCandidate.getText());

				if (boole.getFirst())
				{
					barcodeCandidate.setText(boole.getSecond());
				}
				barcodeCandidate.readType = BarCodeReadType.Code128;
			}
			context.addResult(barcodeCandidate);
			count++;
		}
		return count;
	}

	private static boolean isValidCode(String text)
	{
		// The fixed offsets below cover exactly 29 characters: 3+3+2+3+7+2+2+1+1+1+4 = 29.
		if (text.length() != 29)
		{
			return false;
		}
		String rsdTrigger = StringFormatter.substring(text, 0, 3);
		String rsdApplicationId = StringFormatter.substring(text, 3, 3);
		String productCode = StringFormatter.substring(text, 6, 2);
		String merchantLocationId = StringFormatter.substring(text, 8, 3);
		String consignmentSuffix = StringFormatter.substring(text, 11, 7);
		String articleSuffix = StringFormatter.substring(text, 18, 2);
		String serviceCode = StringFormatter.substring(text, 20, 2);
		String lastArticleIndicator = StringFormatter.substring(text, 22, 1);
		String checkDigit = StringFormatter.substring(text, 23, 1);
		String availableCharacter = StringFormatter.substring(text, 24, 1);
		String destinationPostcode = StringFormatter.substring(text, 25, 4);
		if (!"997".equals(rsdTrigger))
		{
			return false;
		}
		if (!CodeResultFilter.isAllValidChars(rsdApplicationId) || rsdApplicationId.length() != 3)
		{
			return false;
		}
		if (!CodeResultFilter.isAllValidChars(productCode) || productCode.length() != 2)
		{
			return false;
		}
		if (!CodeResultFilter.isAlphanumeric(merchantLocationId) || merchantLocationId.length() != 3)
		{
			return false;
		}
		if (!CodeResultFilter.isAllValidChars(consignmentSuffix) || consignmentSuffix.length() != 7)
		{
			return false;
		}
		if (!CodeResultFilter.isAllValidChars(articleSuffix) || articleSuffix.length() != 2)
		{
			return false;
		}
		if (!CodeResultFilter.isAllValidChars(serviceCode) || serviceCode.length() != 2)
		{
			return false;
		}
		if (!CodeResultFilter.isAllValidChars(lastArticleIndicator) || lastArticleIndicator.length() != 1)
		{
			return false;
		}
		if (!CodeResultFilter.isAllValidChars(checkDigit) || checkDigit.length() != 1)
		{
			return false;
		}
		if (!"0".equals(availableCharacter))
		{
			return false;
		}
		if (!CodeResultFilter.isAllValidChars(destinationPostcode) || destinationPostcode.length() != 4)
		{
			return false;
		}
		return true;
	}

	/**
	 * Returns true only when every character passes CharHelper.isDigit, and an empty string
	 * passes.
	 */
	private static boolean isAllValidChars(String source)
	{
		for (int i = 0; i < source.length(); i++)
		{
			if (!CharHelper.isDigit(source.charAt(i)))
			{
				return false;
			}
		}
		return true;
	}

	private static boolean isAlphanumeric(String source)
	{
		for (int i = 0; i < source.length(); i++)
		{
			char chr = source.charAt(i);
			// Only ASCII '0'-'9' and uppercase 'A'-'Z' pass; lowercase letters fail.
			if ((chr < '0' || chr > '9') && (chr < 'A' || chr > 'Z'))
			{
				return false;
			}
		}
		return true;
	}

	private static boolean hasFlagPrefix(String text)
	{
		// Null, empty or whitespace-only text has no prefix, and the length test also keeps
		// charAt(0) from running on an empty string.
		if (text == null || StringFormatter.trim(text).length() == 0)
		{
			return false;
		}
		char chr = text.charAt(0);
		if (chr == 'g' || chr == 'h' || chr == 'i')
		{
			return true;
		}
		return false;
	}
}
