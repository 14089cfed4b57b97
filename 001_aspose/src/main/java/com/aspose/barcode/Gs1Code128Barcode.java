/*
 * Turns bracketed GS1 text such as "(01)...(10)..." into the character stream that
 * Code128Base.encode receives. It splits the input into identifier and data pairs, looks up each
 * identifier, checks the data length, and joins the pairs with 'f' characters. Format problems
 * surface as BarCodeException.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.CharHelper;

class Gs1Code128Barcode extends Code128Base
{
	Gs1Code128Barcode(BarCodeBuilder barCodeBuilder)
	{
		super(barCodeBuilder);
	}

	@Override
	String encode(String text)
	{
		// The stored code text stays the bracketed input rather than the rewritten stream.
		setCodeText(text);
		// Any RuntimeException other than BarCodeException raised while building the data makes
		// encode fall back to encoding the raw input.
		try
		{
			ObjectList<Pair<String, String>> apPairList = new ObjectList();
			try
			{
				// Each token after "(" is expected in the form "AI)data": part 0 is the identifier
				// and part 1 its data. A RuntimeException from splitting, or from reading a
				// missing part, becomes a format BarCodeException.
				for (String ap : TokenSplitter.split(text, "("))
				{
					ObjectList<String> parts = TokenSplitter.split(ap, ")");
					apPairList.add(new Pair(parts.get(0), parts.get(1)));
				}
			}
			catch (RuntimeException exp)
			{
				throw new BarCodeException("Wrong format of GS1 Code128 input string");
			}

			int index = 0;
			String text2 = com.aspose.barcode.internal.ms.System.StringHelper.EMPTY;
			for (Pair<String, String> pair2 : apPairList)
			{
				Gs1ApplicationIdentifiers.ApplicationIdentifier app = null;
				// The first entry whose identifier equals the AI wins. Entries with prefixMatch
				// set also match any AI that starts with their identifier.
				for (Gs1ApplicationIdentifiers.ApplicationIdentifier id : Gs1ApplicationIdentifiers.applicationIdentifiers)
				{
					if (com.aspose.barcode.internal.ms.System.StringHelper.areEqual(id.identifier, pair2.getFirst())
							|| id.prefixMatch && com.aspose.barcode.internal.ms.System.StringHelper.startsWith(pair2.getFirst(), id.identifier))
					{
						app = id;
						break;
					}
				}
				if (app == null)
				{
					throw new BarCodeException("Wrong format of GS1 Code128 input string");
				}

				// Data length outside minLength..maxLength, inclusive, is rejected; with bounds of
				// 1 and 20, data of 0 or 21 characters fails.
				if (pair2.getSecond().length() < app.minLength
						|| pair2.getSecond().length() > app.maxLength)
				{
					throw new BarCodeException("Wrong format of GS1 Code128 input string");
				}

				// A single 'f' opens the stream before the first identifier.
				if (index == 0)
				{
					text2 = com.aspose.barcode.internal.ms.System.StringHelper.concat(text2, CharHelper.asString('f'));
				}
				text2 = com.aspose.barcode.internal.ms.System.StringHelper
					.concat(text2, com.aspose.barcode.internal.ms.System.StringHelper
						.concatAll(new String[] { pair2.getFirst(), pair2.getSecond() }));

				// separator after every non-final identifier that needs one
				if (index < apPairList.size() - 1
						&& (app.needsSeparator || !app.isFixedLength()))
				{
					text2 = com.aspose.barcode.internal.ms.System.StringHelper
						.concat(text2, CharHelper.asString('f'));
				}
				// index counts the pairs, so the last pair never gets a trailing 'f'. For two
				// pairs where the first needs a separator, the result is 'f' + AI1 + data1 + 'f' +
				// AI2 + data2.
				++index;
			}
			return super.encode(text2);
		}
		catch (BarCodeException exp)
		{
			// Rethrown unchanged so that the catch below does not turn format errors into the
			// raw-input fallback.
			throw exp;
		}
		catch (RuntimeException exp)
		{
			return super.encode(text);
		}
	}

}
