package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.CharExtensions;
import com.aspose.barcode.internal.ms.System.Int32Extensions;
import com.aspose.barcode.internal.ms.System.StringExtensions;
import com.aspose.barcode.internal.ms.lang.Operators;
import net.sf.retrotranslator.runtime.java.lang._Iterable;

import java.util.Iterator;

class Issn977Processor
{
	/**
	 * Returns the decoder's candidate count, not the number added.
	 */
	static int processIssn977(ScanContext context)
	{
		BarcodeCandidateList candidates = EanDecoder.decode(context, DefaultOptions.issn977());
		Iterator candIter = _Iterable.iterator(candidates);
		while (candIter.hasNext())
		{
			BarcodeCandidate candidate = (BarcodeCandidate)candIter.next();
			if (StringExtensions.isNullOrEmpty(candidate.getText()))
			{
				// skipped
			}
			else if (!isIssn977(candidate))
			{
				// skipped
			}
			else
			{
				// Set before verifyCheckDigit uses it as the lookup pair type; it equals
				// Issn977Option.getMaxLength(), 2^47.
				candidate.readType = BarCodeReadType.ISSN;
				boolean add = Operators.as(context, BarScanLine.class).settings.getRecognitionMode() == 2;
				if (!add)
				{
					// check Check Digit
					if (verifyCheckDigit(candidate))
					{
						add = true;
					}
				}
				// add the candidate if the mode accepts it or its check digit
				// was verified
				if (add)
				{
					// Rewritten only after acceptance. A verified 12-digit text such as
					// "977031784700" becomes "03178471". In mode 2 the check digit was not
					// stripped, so it is cut here.
					candidate.setText(appendIssnCheckDigit(StringExtensions.substring(candidate.getText(), 0, 12)));
					context.addCandidate(candidate);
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

		BarcodeLookup lookup = new BarcodeLookup();
		LookupResult lookupResult = lookup.find(pairType, part1);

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



	private static boolean isIssn977(BarcodeCandidate candidate)
	{
		// Exactly 13 characters starting with 977.
		if (candidate.getText().length() != 13)
		{
			return false;
		}
		else if (!StringExtensions.startsWith(candidate.getText(), "977"))
		{
			return false;
		}
		else
		{
			return true;
		}
	}

	private static String appendIssnCheckDigit(String str)
	{
		// Drops the three-digit prefix, then the last two digits, leaving the seven ISSN digits.
		String issn = StringExtensions.remove(str, 0, 3);
		// drop the last two digits and append the ISSN check digit
		String checkPart = StringExtensions.remove(issn, issn.length() - 2, 2);
		return StringExtensions.concat(checkPart, computeIssnCheckDigit(checkPart));
	}

	private static String computeIssnCheckDigit(String checkPart)
	{

		char[] data = StringExtensions.toCharArray(checkPart);
		com.aspose.barcode.internal.core.ArrayBase.ArrayWrapper.reverse(com.aspose.barcode.internal.core.ArrayBase.ArrayWrapper.wrap(data));
		String str = StringExtensions.fromCharArray(data);

		// After reversing, the last seven characters are checkPart's first seven in reverse, so
		// digits past the seventh are ignored. Fewer than seven characters fails here.
		String issn = StringExtensions.substring(str, str.length() - 7, 7);

		// weighted sum of the reversed digits, weights starting at 2
		int checkDigit = 0;
		for (int i = 0; i < issn.length(); i++)
		{
			// Weights 2-8 on the reversed digits are 8 down to 2 on the original; for 0317847 the
			// sum is 120. Any non-digit makes the parse fail.
			checkDigit += Int32Extensions.parse(CharExtensions.toString(issn.charAt(i))) * (i + 2);
		}
		// 120 % 11 = 10, so the check is 1. A remainder of 0 gives 11, which maps to '0', and a
		// remainder of 1 gives 10, which maps to 'X'.
		checkDigit = 11 - (checkDigit % 11);
		char ch;
		switch (checkDigit)
		{
			case 10:
				ch = 'X';
				break;
			case 11:
				ch = '0';
				break;
			default:
			    // The remaining values 1-9 become '1'-'9'.
			    ch = (char)(48 + checkDigit);
			    break;
		}
		return CharExtensions.toString(ch);
	}

}
