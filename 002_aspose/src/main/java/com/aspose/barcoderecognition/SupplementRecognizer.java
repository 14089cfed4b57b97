package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.ak;

class SupplementRecognizer
{
	static int recognizeSupplement(ScanRow scanRow)
	{
		BarcodeResultList recognizedRecords = NarrowBarRowDecoder.getInstance().readResults(scanRow, SingletonProvider.getSupplementFlag());

		if (recognizedRecords.size() > 0)
		{
			for (BarcodeResult record : recognizedRecords)
			{
				if (ak.a(record.getText()))
					continue;

				record.setText(ak.d(padSupplement(record.getText()).toString()));

				if (record.getText() == null || "".equals(ak.b(record.getText())))
					continue;
				// Only six-character results after padding are kept. No check digit is verified
				// here.
				if (record.getText().length() != 6)
					continue;

				// Matches SupplementFlag's read type, 1 << 22.
				record.key = 1L << 22;
				scanRow.add(record);
			}
		}

		return recognizedRecords.size();
	}


	private static com.aspose.barcode.internal.n.x padSupplement(String s)
	{
		com.aspose.barcode.internal.n.x sourceString = new com.aspose.barcode.internal.n.x();

		for (int i = 0; i < s.length(); i++)
		{
			char ch = s.charAt(i);

			// Characters coded 0 to 9 take an extra '0' step, as in PaddedCodeRecognizer.
			if (ch < '\n')
			{
				sourceString.a('0');
			}

			sourceString.c(ch);
		}

		return sourceString;
	}
}
