package com.aspose.barcode.internal.filter;

import com.aspose.barcode.internal.codetables.DecodeStage;
import com.aspose.barcode.internal.codetables.DecodeTypeSupport;
import com.aspose.barcode.internal.decoderesult.DecodeResult;

import java.util.ArrayList;
import java.util.List;

/**
* Filter which keeps only non-empty barcodes.
*/
public class NonEmptyFilter extends DecodeStage
{
	public NonEmptyFilter()
	{
	}

	/**
	 * Select only non empty results
	 * 
	 * @param results      Decoding results
	 * @return Decoding results
	 */
	@Override
	public List<DecodeResult> decode(List<DecodeResult> results)
	{
		List<DecodeResult> result = new ArrayList<DecodeResult>();
		for (int i = 0; i < results.size(); i++)
		{
			getListener().shouldAbort(true);
			DecodeResult res = results.get(i);
			// Numeric types are kept even with empty text; all other types need at least one
			// character.
			if (DecodeTypeSupport.isNumeric(res.type) || res.text.length() > 0)
			{
				result.add(res);
			}
		}
		return result;
	}
}
