/*
 * Decodes candidates with RowCharDecoder under the six-digit options and rewrites each non-empty
 * text as padded decimal digits. Only texts exactly six characters long are marked ITF6 and added
 * to the context, with no check-digit test.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.StringExtensions;
import net.sf.retrotranslator.runtime.java.lang._Iterable;

import java.util.Iterator;

class SixDigitProcessor
{
	static int processSixDigits(ScanContext context)
	{
		BarcodeCandidateList candidates = RowCharDecoder.getInstance().decode(context, DefaultOptions.sixDigit());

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

					// Three decoded values below 100 give six characters; four give eight and are
					// dropped.
					if (candidate.getText() == null || ("".equals(StringExtensions.trim(candidate.getText()))) || (candidate.getText().length() != 6))
					{
						// not a six digit code
					}
					else
					{
						candidate.readType = BarCodeReadType.ITF6;
						context.addCandidate(candidate);
					}
				}
			}
		}
		// The count includes candidates that were rejected.
		return candidates.size();
	}

	/**
	 * Writes each character's numeric code in decimal and pads codes below 10 with a leading zero,
	 * so codes 1, 23 and 5 give "012305".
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
