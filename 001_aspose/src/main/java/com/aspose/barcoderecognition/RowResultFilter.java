/*
 * Decodes row candidates for a scan context and adds the ones with non-empty text to its results,
 * applying a check-digit test in mode 2.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.StringFormatter;
import com.aspose.barcode.internal.ms.lang.ObjectCast;
import net.sf.retrotranslator.runtime.java.lang._Iterable;

import java.util.Iterator;

class RowResultFilter
{
	static int filterResults(ScanContext context)
	{
		BarcodeCandidateList candidates = RowCharDecoder.getInstance().decode(context, DefaultOptions.getDefault());

		Iterator iterator = _Iterable.iterator(candidates);
		while (iterator.hasNext())
		{
			BarcodeCandidate candidate = (BarcodeCandidate) iterator.next();
			if (!StringFormatter.isNullOrEmpty(candidate.getText()))
			{
				boolean acceptable = false;

				if (barScanLineClass == null)
				{
					barScanLineClass = new BarScanLine[0].getClass().getComponentType();
				}
				BarScanLine line = (BarScanLine) ObjectCast.as(context, barScanLineClass);
				// In mode 2 a candidate is kept only if trySplitCheckDigit succeeds, which also
				// rewrites its text and label. Other modes keep every candidate with non-empty
				// text.
				if ((line.settings.getMode() != 2) || RowResultFilter.trySplitCheckDigit(candidate))
				{
					acceptable = true;
				}

				if (acceptable)
				{
					context.addResult(candidate);
				}
			}
		}
		// Counts all decoded candidates, whether they were accepted or not.
		return candidates.size();
	}

	// Accepts the text when its last character matches the code looked up for the rest
	private static boolean trySplitCheckDigit(BarcodeCandidate candidate)
	{
		String candidateText = candidate.getText();
		
		// Example: "12345" gives check "5" and stripped text "1234". If the lookup for "1234"
		// yields "5", the label becomes "5" and the text becomes "1234".
		String checkDigitString = StringFormatter.substring(candidateText, candidateText.length() - 1, 1);
		String expectedCode = null;

		String strippedText = StringFormatter.substring(candidateText, 0, candidateText.length() - 1);
		Decoder lookup = new Decoder();
		DecodeResult query = lookup.find(candidate.readType, strippedText);
		if(query != null)
		{
			expectedCode = query.getCode();
		}
		
		// A failed lookup or a mismatch leaves the candidate's text and label unchanged.
		if (expectedCode != null && StringFormatter.areEqual(expectedCode, checkDigitString))
		{
			candidate.setLabel(expectedCode);
			candidate.setText(strippedText);
			return true;
		}
		return false;
	}
	

	static Class barScanLineClass;
}
