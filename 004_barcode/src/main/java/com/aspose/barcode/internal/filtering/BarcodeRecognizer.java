/*
 * Runs the post-recognition filter chain over decoded results. Overlap filtering of pharmacodes
 * and patch codes always runs. Supplement filtering, a quality and confidence threshold, and
 * best-candidate selection run only when incorrect barcodes are not allowed. checkAborted is
 * called before the costly stages.
 */
package com.aspose.barcode.internal.filtering;

import com.aspose.barcode.internal.decoderesult.ExtendedResult;
import com.aspose.barcode.internal.decoding.RecognitionParams;

import java.util.ArrayList;
import java.util.List;

public class BarcodeRecognizer
{
	public static List<ExtendedResult> recognize(List<ExtendedResult> results, RecognitionParams parameters)
	{
		parameters.tableProvider.checkAborted(true);

		List<ExtendedResult> filteredResults = RecognitionFilters.filterOverlaps(results);
		if (!parameters.allowIncorrectBarcodes)
		{
			parameters.tableProvider.checkAborted(true);
			filteredResults = SupplementFilter.filterSupplements(filteredResults);
			parameters.tableProvider.checkAborted(true);
			// 0.64 goes to minAngle, which is compared against confidence, and 0.72 is compared
			// against quality. A result with quality 0.8 and confidence 0.6 is dropped.
			filteredResults = filterByRange(filteredResults, 0.64f, 0.72f);
			filteredResults = BarcodeSelection.selectBest(filteredResults, parameters);
		}
		return filteredResults;
	}

	public static List<ExtendedResult> filterByRange(List<ExtendedResult> results, float minAngle, float minQuality)
	{
		List<ExtendedResult> filteredResults = new ArrayList<ExtendedResult>();
		// A result is kept only when both values are at or above their limits. Kept results stay
		// in input order.
		for (int offset = 0; offset < results.size(); offset++)
			if (minQuality <= results.get(offset).quality && minAngle <= results.get(offset).confidence)
				filteredResults.add(results.get(offset));
		return filteredResults;
	}
}
