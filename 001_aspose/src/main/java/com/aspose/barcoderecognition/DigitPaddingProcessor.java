package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.StringExtensions;
import com.aspose.barcode.internal.ms.lang.Operators;
import net.sf.retrotranslator.runtime.java.lang._Iterable;

import java.util.Iterator;

class DigitPaddingProcessor
{
	/**
	 * Returns the decoder's candidate count, not the number added.
	 */
	static int processDigitPadding(ScanContext context)
	{
		BarcodeCandidateList candidates = RowCharDecoder.getInstance().decode(context, DefaultOptions.digitPadding());

		if (candidates.size() > 0)
		{
			Iterator candIter = _Iterable.iterator(candidates);
			while (candIter.hasNext())
			{
				BarcodeCandidate candidate = (BarcodeCandidate)candIter.next();
				if (StringExtensions.isNullOrEmpty(candidate.getText()))
				{
					// skipped
				}
				else
				{
					// turn the decoded values into padded digit text
					candidate.setText(StringExtensions.normalize(padDigits(candidate.getText()).toString()));
					// Padding comes first, so the check digit tested is the last digit of the
					// padded text. This processor never assigns readType, and the context must be
					// a BarScanLine.
					boolean add = Operators.as(context, BarScanLine.class).settings.getRecognitionMode() == 2;
					if (!add)
					{
						// check Check Digit
						if (verifyCheckDigit(candidate))
						{
							add = true;
						}
					}
					// add the candidate if the mode accepts it or its check
					// digit was verified
					if (add)
					{
						context.addCandidate(candidate);
					}
				}
			}
		}
		return candidates.size();
	}



	/**
	* Verifies the check digit of the candidate.
	* If successful, stores the check digit as label and removes it from the text.
	* 
	* @param candidate Barcode candidate represents barcode.
	* @return True if check digit is ok. False if not.
	*/
	private static boolean verifyCheckDigit(BarcodeCandidate candidate)
	{
		String candText = candidate.getText();
		// The expected check digit (calculated).
		String expectedCD = null;
		// The detected check digit.
		String detectedCD = StringExtensions.substring(candText, candText.length() - 1, 1);

		// digits without the check digit
		String part1 = StringExtensions.substring(candText, 0, candText.length() - 1);

		// now, try to verify check digit
		long pairType = candidate.readType;

		Decoder lookup = new Decoder();
		DecodeResult lookupResult = lookup.find(pairType, part1);

		if (lookupResult != null)
		{
			// save check digit
			expectedCD = lookupResult.getCheckDigit();
		}

		// compare calculated check digit and detected one
		if (expectedCD != null && StringExtensions.equals(expectedCD, detectedCD))
		{
			candidate.setLabel(expectedCD);
			candidate.setText(part1);
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Writes each character's code in decimal, with a leading zero below 10, so codes 5 and 42
	 * give "0542". Codes of 100 or more take three digits.
	 */
	private static com.aspose.barcode.internal.text.TextBuilder padDigits(String text)
	{
		com.aspose.barcode.internal.text.TextBuilder sb = new com.aspose.barcode.internal.text.TextBuilder();
		for (int i = 0; i < text.length(); i++)
		{
			char ch = text.charAt(i);
			if ((int)ch < 10)
			{
				sb.append('0');
			}
			sb.appendInt(ch);
		}
		return sb;
	}

}
