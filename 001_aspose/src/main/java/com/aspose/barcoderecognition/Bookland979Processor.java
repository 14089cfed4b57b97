package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.StringExtensions;
import com.aspose.barcode.internal.ms.lang.Operators;
import net.sf.retrotranslator.runtime.java.lang._Iterable;

import java.util.Iterator;

class Bookland979Processor
{
	/**
	 * Returns the decoder's candidate count, not the number added.
	 */
	static int processBookland979(ScanContext context)
	{
		BarcodeCandidateList candidates = EanDecoder.decode(context, DefaultOptions.bookland979());

		Iterator candIter = _Iterable.iterator(candidates);
		while (candIter.hasNext())
		{
			BarcodeCandidate candidate = (BarcodeCandidate)candIter.next();
			if (StringExtensions.isNullOrEmpty(candidate.getText()))
			{
				// skipped
			}
			else if (!isBookland979(candidate))
			{
				// skipped
			}
			else
			{
				// Must be set before verifyCheckDigit uses it as the lookup pair type; it equals
				// Bookland979Option.getMaxLength().
				candidate.readType = BarCodeReadType.ISMN;
				// Mode 2 keeps the check digit in the text unverified. The context must be a
				// BarScanLine.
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



	private static boolean isBookland979(BarcodeCandidate candidate)
	{
		// Exactly 13 characters starting with 979; this text is not normalized.
		if (candidate.getText().length() != 13)
		{
			return false;
		}
		else if (!StringExtensions.startsWith(candidate.getText(), "979"))
		{
			return false;
		}
		else
		{
			return true;
		}
	}

}
