/*
 * Turns raw EAN-8 candidates from the reader registry into checked candidates on the scan context
 * and returns how many were added. Each candidate's symbol values are mapped to ASCII digits, and
 * it is kept only when exactly eight result. Unless the image mode is 2, the Decoder lookup on the
 * first seven digits must return a label equal to the eighth, which then moves from the text into
 * the label.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.StringExtensions;
import com.aspose.barcode.internal.ms.lang.ObjectExt;
import com.aspose.barcode.internal.text.TextBuilder;

class Ean8Decoder
{
	static int decodeInto(ScanContext scanContext)
	{
		BarcodeCandidateList oldList = ReaderRegistry.getInstance().findCandidates(scanContext, DefaultOptions.getEan8Settings());

		int cnt = 0;
		for (BarcodeCandidate c : oldList)
		{
			if (!StringExtensions.isNullOrEmpty(c.getText()))
			{
				if (convertToEightDigits(c))
				{
					// In mode 2 the check digit is not verified, so all eight digits stay in the
					// text.
					if (ObjectExt.cast(scanContext, BarScanLine.class).image.getMode() != 2)
					{
						if (!checkAndFixDigit(c))
						{
							continue;
						}
					}
					scanContext.addCandidate(c);
					cnt++;
				}
			}
		}
		return cnt;
	}

	private static boolean checkAndFixDigit(BarcodeCandidate decodedHorizontalLine)
	{
		String str = decodedHorizontalLine.getText();
		String checksum = StringExtensions.substring(str, str.length() - 1, 1);
		String label = null;
		String origin = StringExtensions.substring(str, 0, str.length() - 1);
		Decoder bl = new Decoder();
		DecodeResult lookupResult = bl.lookup(decodedHorizontalLine.readType, origin);
		if (lookupResult != null)
		{
			String s = lookupResult.getLabel();
			if (s != null) label = s;
			if (label != null && StringExtensions.areEqual(label, checksum))
			{
				decodedHorizontalLine.setLabel(label);
				decodedHorizontalLine.setText(origin);
				return true;
			}
		}
		return false;
	}

	private static boolean convertToEightDigits(BarcodeCandidate candidate)
	{
		TextBuilder digits = new TextBuilder();
		for (int i = 0; i < candidate.getText().length(); i++)
		{
			char c = candidate.getText().charAt(i);
			// Values below 10 become '0' to '9'; larger ones have 10 subtracted first, so 13
			// becomes '3'.
			if (c < 10)
			{
				digits.append((char)(0x30 + c));
			}
			else
			{
				digits.append((char)(0x30 + c - 10));
			}
		}
		if (digits.length() == 8)
		{
			// Must be set before checkAndFixDigit, whose lookup reads readType.
			candidate.readType = BarCodeReadType.EAN8;
			candidate.setText(digits.toString());
			return true;
		}
		return false;
	}
}
