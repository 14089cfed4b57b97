/*
 * Post-processes narrow-bar reads for the linear flag by padding and normalizing each non-empty
 * text. A record is added to the scan row when checksum mode 2 turns off verification, or when its
 * last character matches the check value from Decoder. In that case the character moves into the
 * label.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.Strings;

class PaddedCodeRecognizer
{
	static int recognizePadded(PatternRange scanRow)
	{
		BarcodeResultList recognizedRecords = NarrowBarRowDecoder.getInstance().readResults(scanRow, SingletonProvider.getLinearRecognitionFlag());

		if (recognizedRecords.size() > 0)
		{
			for (BarcodeResult record : recognizedRecords)
			{
				if (Strings.isNullOrEmpty(record.getText()))
					continue;

				record.setText(Strings.normalize(padWithZeros(record.getText()).toString()));

				ScanLine2 stripe = com.aspose.barcode.internal.ms.lang.TypeHelper.cast(scanRow, ScanLine2.class);
				if (stripe.binarizer.getChecksumMode() == 2 || tryCheck(record))
					scanRow.add(record);
			}
		}

		// Returns the number of decoded records, whether or not any were added.
		return recognizedRecords.size();
	}


	private static boolean tryCheck(BarcodeResult result)
	{
		String checkDigit = Strings.substring(result.getText(), result.getText().length() - 1, 1);
		String indexStr = null;

		String unverifiedCode = Strings.substring(result.getText(), 0, result.getText().length() - 1);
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


	private static com.aspose.barcode.internal.config2.StringBuilder padWithZeros(String s)
	{
		com.aspose.barcode.internal.config2.StringBuilder sourceString = new com.aspose.barcode.internal.config2.StringBuilder();
		for (int i = 0; i < s.length(); i++)
		{
			char ch = s.charAt(i);

			// Characters with codes 0 to 9, below the newline code, get a '0' written before them.
			// Other characters get no prefix.
			if (ch < '\n')
			{
				sourceString.append('0');
			}

			sourceString.appendValue(ch);
		}

		return sourceString;
	}
}
