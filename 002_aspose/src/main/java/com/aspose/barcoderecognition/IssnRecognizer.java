/*
 * Turns EAN-13 reads that begin with 977 into ISSN text and gives each accepted record key bit 47.
 * The EAN check digit is either verified through Decoder or, in checksum mode 2, cut off
 * unchecked. The seven ISSN digits plus a newly computed mod-11 check character then go back into
 * the scan row.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.Strings;

class IssnRecognizer
{
	static int recognizeIssn(PatternRange scanRow)
	{
		BarcodeResultList recognizedRecords = Ean13Recognizer.readResults(scanRow, SingletonProvider.getIssnFlag());

		for (BarcodeResult record : recognizedRecords)
		{
			if (Strings.isNullOrEmpty(record.getText()))
				continue;
			if (!hasIssnPrefix(record))
				continue;

			record.key = 1L << 47;
			ScanLine2 stripe = com.aspose.barcode.internal.ms.lang.TypeHelper.cast(scanRow, ScanLine2.class);
			if (stripe.binarizer.getChecksumMode() == 2)
				record.setText(buildIssn(Strings.substring(record.getText(), 0, 12)));
			else if (tryCheckDigit(record))
				record.setText(buildIssn(record.getText()));
			else
				continue;

			scanRow.add(record);
		}

		// The count covers every decoded record, including those skipped or rejected above, not
		// just the ones added.
		return recognizedRecords.size();
	}


	private static boolean tryCheckDigit(BarcodeResult result)
	{
		String checkDigit = Strings.substring(result.getText(), result.getText().length() - 1, 1);
		String indexStr = null;

		String unverifiedCode = Strings.substring(result.getText(), 0, result.getText().length() - 1);
		// The caller has already set the key to bit 47, so the decoder computes the check value
		// for that type. On a match the digit moves into the label and is stripped from the text.
		DecodeResult decodeResult = new Decoder().create(result.key, unverifiedCode);
		if (decodeResult != null)
		{
			String tempIndexStr = decodeResult.getValue();
			if (tempIndexStr != null)
				indexStr = tempIndexStr;
		}

		if (indexStr != null && Strings.equals(indexStr, checkDigit))
		{
			result.setLabel(indexStr);
			result.setText(unverifiedCode);
			return true;
		}

		return false;
	}


	private static boolean hasIssnPrefix(BarcodeResult record)
	{
		if (record.getText().length() != 13)
			return false;
		if (!Strings.startsWith(record.getText(), "977"))
			return false;
		return true;
	}


	private static String buildIssn(String recognizedCode)
	{
		// Dropping the 977 prefix and then the last two of the 12 digits leaves the seven ISSN
		// digits; 977123456700 gives 1234567.
		String nineDigits = Strings.remove(recognizedCode, 0, 3);
		String issnDigits = Strings.remove(nineDigits, nineDigits.length() - 2, 2);
		String checkDigit = computeCheckDigit(issnDigits);
		return Strings.concat(issnDigits, checkDigit);
	}


	private static String computeCheckDigit(String issnString)
	{
		char[] charArray = Strings.toCharArray(issnString);
		com.aspose.barcode.internal.ms.System.MemoryStream.reverse(com.aspose.barcode.internal.ms.System.MemoryStream.wrap(charArray));
		issnString = Strings.fromChars(charArray);
		issnString = Strings.substring(issnString, issnString.length() - 7, 7);
		int sum = 0;
		for (int i = 0; i < issnString.length(); i++)
		{
			int digit = com.aspose.barcode.internal.ms.System.Int32.parse(com.aspose.barcode.internal.ms.System.Chars.toString(issnString.charAt(i)));
			// After the reversal the last digit gets weight 2 and the first gets weight 8. For
			// 1234567 the sum is 112, 112 % 11 is 2 and the check is 9, giving 12345679.
			sum += digit * (i + 2);
		}

		// A remainder of 1 gives 10, written as X, and a remainder of 0 gives 11, written as 0.
		int checkDigit = 11 - (sum % 11);
		char result;
		switch (checkDigit)
		{
			case 10:
				result = 'X';
				break;
			case 11:
				result = '0';
				break;
			default:
				result = (char)((int)('0') + checkDigit);
				break;
		}

		return com.aspose.barcode.internal.ms.System.Chars.toString(result);
	}
}
