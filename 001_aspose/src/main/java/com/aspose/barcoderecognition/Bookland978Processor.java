package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.StringExtensions;
import com.aspose.barcode.internal.ms.lang.Operators;
import net.sf.retrotranslator.runtime.java.lang._Iterable;

import java.util.Iterator;

class Bookland978Processor
{
	/**
	 * Returns how many candidates the EAN decoder produced, not how many were added.
	 */
	static int processBookland978(ScanContext context)
	{
		BarcodeCandidateList candidates = EanDecoder.decode(context, DefaultOptions.bookland978());

		Iterator candIter = _Iterable.iterator(candidates);
		while (candIter.hasNext())
		{
			BarcodeCandidate candidate = (BarcodeCandidate)candIter.next();

			if (StringExtensions.isNullOrEmpty(candidate.getText()))
			{
				// skipped
			}
			else if (!isBookland978(candidate))
			{
				// skipped
			}
			else
			{
				// Must be set before verifyCheckDigit, which passes it to the lookup as the pair
				// type. It equals Bookland978Option.getMaxLength().
				candidate.readType = BarCodeReadType.ISBN;

				// Mode 2 adds the candidate unverified, so the check digit stays in the text and
				// no label is set. The context must be a BarScanLine, because the cast result is
				// used directly.
				boolean add = Operators.as(context, BarScanLine.class).settings.getRecognitionMode() == 2;
				if (!add)
				{
					// check Check Digit
					if (verifyCheckDigit(candidate))
					{
						add = true;
					}
				}

				// add the candidate if the mode accepts it or its check digit was verified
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

		int index = candText.length() - 1;
		String expectedCD = null;
		// The caller guarantees non-empty text, so a last character exists; 13 digits split into
		// 12 digits plus a one-digit check.
		String detectedCD = StringExtensions.substring(candText, index, 1);

		// digits without the check digit
		String part1 = StringExtensions.substring(candText, 0, candText.length() - 1);

		//now, try to verify check digit
		long pairType = candidate.readType;

		BarcodeLookup lookup = new BarcodeLookup();
		// A null lookup result counts as a failed check.
		LookupResult lookupResult = lookup.find(pairType, part1);

		if (lookupResult != null)
		{
			//save check digit
			expectedCD = lookupResult.getCheckDigit();
		}

		//compare calculated check digit and detected one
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



	private static boolean isBookland978(BarcodeCandidate candidate)
	{
		String text = candidate.getText();
		// Stores the normalized text even when the check fails. Length and prefix are tested on
		// the text as read, and text longer than 13 is accepted.
		candidate.setText(StringExtensions.normalize(text));
		if (text.length() < 13)
		{
			return false;
		}
		else if (!StringExtensions.startsWith(text, "978"))
		{
			return false;
		}
		else
		{
			return true;
		}
	}

}
