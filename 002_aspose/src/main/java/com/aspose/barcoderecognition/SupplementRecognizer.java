/*
 * Post-processes narrow-bar reads for the supplement flag by padding and normalizing each text.
 * Only results of exactly six characters are stamped with key bit 22 and added to the scan row. No
 * check digit is tested.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.Strings;

class SupplementRecognizer
{
	static int recognizeSupplement(PatternRange scanRow)
	{
		BarcodeResultList recognizedRecords = NarrowBarRowDecoder.getInstance().readResults(scanRow, SingletonProvider.getSupplementFlag());

		if (recognizedRecords.size() > 0)
		{
			for (BarcodeResult record : recognizedRecords)
			{
				if (Strings.isNullOrEmpty(record.getText()))
					continue;

				record.setText(Strings.normalize(padSupplement(record.getText()).toString()));

				if (record.getText() == null || "".equals(Strings.trim(record.getText())))
					continue;
				// The length test runs after padding, so a text grows by one character for each
				// character with a code below 10 before it is compared with six.
				if (record.getText().length() != 6)
					continue;

				record.key = 1L << 22;
				scanRow.add(record);
			}
		}

		return recognizedRecords.size();
	}


	private static com.aspose.barcode.internal.config2.StringBuilder padSupplement(String s)
	{
		com.aspose.barcode.internal.config2.StringBuilder sourceString = new com.aspose.barcode.internal.config2.StringBuilder();

		for (int i = 0; i < s.length(); i++)
		{
			char ch = s.charAt(i);

			if (ch < '\n')
			{
				sourceString.append('0');
			}

			sourceString.appendValue(ch);
		}

		return sourceString;
	}
}
