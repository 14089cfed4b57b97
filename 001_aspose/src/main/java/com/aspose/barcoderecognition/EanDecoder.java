/*
 * Turns EAN-13 candidates from the reader registry into digit strings. Each symbol value gives a
 * digit and a parity letter: F below 10, S below 20, T otherwise. The parity string's index in
 * parityPatterns is prepended as the leading digit. decodeInto keeps only 13-digit results and,
 * unless the image mode is 2, those whose last digit matches the Decoder lookup, adding them to
 * the scan context; decode converts and returns every candidate.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.StringExtensions;
import com.aspose.barcode.internal.ms.lang.ObjectExt;
import com.aspose.barcode.internal.ms.lang.StringSwitchMap;
import com.aspose.barcode.internal.text.TextBuilder;

class EanDecoder
{
	static int decodeInto(ScanContext scanContext)
	{
		BarcodeCandidateList oldList = ReaderRegistry.getInstance().findCandidates(scanContext, DefaultOptions.getEan13Settings());

		int cnt = 0;
		for (BarcodeCandidate c : oldList)
		{
			if (!StringExtensions.isNullOrEmpty(c.getText()))
			{
				if (convertToDigits(c))
				{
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
		// A candidate passes only when the label returned for the text without its last char
		// equals that last char, which then moves from the text into the label.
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
	
	static BarcodeCandidateList decode(ScanContext horizontalLine, TableDecoder scanSettings)
	{
		// A null settings argument falls back to the default EAN-13 settings.
		TableDecoder ss = scanSettings != null ? scanSettings : DefaultOptions.getEan13Settings();
		BarcodeCandidateList oldList = ReaderRegistry.getInstance().findCandidates(horizontalLine, ss);
		for (BarcodeCandidate c : oldList)
			convertToDigits(c);
		return oldList;
	}
	
	private static boolean convertToDigits(BarcodeCandidate candidate)
	{
		TextBuilder digits = new TextBuilder();
		TextBuilder parity = new TextBuilder();
		for (int i = 0; i < candidate.getText().length(); i++)
		{
			char c = candidate.getText().charAt(i);
			if (c < 10)
			{
				parity.append('F');
				digits.append((char)(0x30 + c));
			}
			else if (c < 20)
			{
				parity.append('S');
				digits.append((char)(0x30 + c - 10));
			}
			else
			{
				parity.append('T');
				digits.append((char)(0x30 + c - 20));
			}
		}
		String preambleType = "";
		// Twelve values with parity FSFFSSTTTTTT match index 4, so '4' is prepended; a parity
		// string with no match leaves preambleType empty and nothing is prepended.
		switch (EanDecoder.parityPatterns.indexOf(parity.toString()))
		{
			case 0: preambleType = "0"; break;
			case 1: preambleType = "1"; break;
			case 2: preambleType = "2"; break;
			case 3: preambleType = "3"; break;
			case 4: preambleType = "4"; break;
			case 5: preambleType = "5"; break;
			case 6: preambleType = "6"; break;
			case 7: preambleType = "7"; break;
			case 8: preambleType = "8"; break;
			case 9: preambleType = "9"; break;
		}
		String digitsStr = digits.toString();
		// When the preamble is 0 and the 13 decoded digits already start with '0', the digits are
		// kept as they are rather than prefixed again.
		boolean leadingZero = ("0".equals(preambleType) && (digitsStr.charAt(0) == '0' && candidate.getTextChars().length == 13));
		char[] result = leadingZero ? StringExtensions.toCharArray(digitsStr) : StringExtensions.toCharArray(StringExtensions.concat(new String[] { preambleType, digitsStr }));
		candidate.setTextChars(result);
		return candidate.getTextChars().length == 13 || (candidate.getTextChars().length == 12 && leadingZero);
	}
	private static final StringSwitchMap parityPatterns = new StringSwitchMap(new String[] { "FFFFFFTTTTTT", "FFSFSSTTTTTT", "FFSSFSTTTTTT", "FFSSSFTTTTTT", "FSFFSSTTTTTT", "FSSFFSTTTTTT", "FSSSFFTTTTTT", "FSFSFSTTTTTT", "FSFSSFTTTTTT", "FSSFSFTTTTTT" });
}
