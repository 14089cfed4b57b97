/*
 * Converts bracketed GS1 text into the stream passed to DataMatrixBase.encode. It uses the same
 * split, lookup, length check and joining as the GS1 Code 128 encoder, but joins with 'è'. Unlike
 * that encoder it has no fallback, so every failure propagates. validateCodeText runs on the raw
 * input only after all identifiers have been parsed.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.CharHelper;

class Gs1DataMatrixBarcode extends DataMatrixBase
{
	Gs1DataMatrixBarcode(BarCodeBuilder barCodeBuilder)
	{
		super(barCodeBuilder);
	}

	@Override
	String encode(String text)
	{
		ObjectList<Pair<String, String>> apPairList = new ObjectList();
		try
		{
			// Any RuntimeException raised while splitting or reading the parts is reported as one
			// format BarCodeException.
			for (String ap : TokenSplitter.split(text, "("))
			{
				ObjectList<String> parts = TokenSplitter.split(ap, ")");
				apPairList.add(new Pair<String, String>(parts.get(0), parts.get(1)));
			}
		}
		catch (RuntimeException exp)
		{
			throw new BarCodeException("Wrong format of GS1 DataMatrix input string");
		}

		int index = 0;
		String text2 = com.aspose.barcode.internal.ms.System.StringHelper.EMPTY;
		for (Pair<String, String> pair2 : apPairList)
		{
			Gs1ApplicationIdentifiers.ApplicationIdentifier app = null;
			// Matches on the exact identifier, or on a prefix for entries with prefixMatch set;
			// the first match in list order is used.
			for (Gs1ApplicationIdentifiers.ApplicationIdentifier id : Gs1ApplicationIdentifiers.applicationIdentifiers)
			{
				if (com.aspose.barcode.internal.ms.System.StringHelper.areEqual(id.identifier, pair2
					.getFirst())
						|| id.prefixMatch
								&& com.aspose.barcode.internal.ms.System.StringHelper
									.startsWith(pair2.getFirst(), id.identifier))
				{
					app = id;
					break;
				}
			}
			if (app == null)
			{
				throw new BarCodeException("Wrong format of GS1 DataMatrix input string");
			}
			if (pair2.getSecond().length() < app.minLength
					|| pair2.getSecond().length() > app.maxLength)
			{
				throw new BarCodeException("Wrong format of GS1 DataMatrix input string");
			}
			// The leading 'è' appears once, before the first identifier.
			if (index == 0)
			{
				text2 = com.aspose.barcode.internal.ms.System.StringHelper.concat(text2, CharHelper.asString('è'));
			}
			text2 = com.aspose.barcode.internal.ms.System.StringHelper
				.concat(text2, com.aspose.barcode.internal.ms.System.StringHelper
					.concatAll(new String[] { pair2.getFirst(), pair2.getSecond() }));
			// separator after every non-final identifier that needs one
			if (index < apPairList.size() - 1
					&& (app.needsSeparator || !app.isFixedLength()))
			{
				text2 = com.aspose.barcode.internal.ms.System.StringHelper.concat(text2, CharHelper.asString('è'));
			}
			++index;
		}

		// Validation receives the bracketed input, not text2, and runs after parsing, so a bad
		// identifier or length is reported before anything it finds.
		validateCodeText(text);
		return super.encode(text2);
	}
}
