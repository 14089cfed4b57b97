/*
 * List of weighted integer lists; copy wraps each item's values in a new IntegerWeightedList,
 * passing no weight.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.ArrayList2;

class ResultList extends ArrayList2<IntegerWeightedList>
{
	ResultList copy()
	{
		ResultList results = new ResultList();
		for (IntegerWeightedList item : this)
		{
			results.add(new IntegerWeightedList(item.getValues()));
		}
		return results;
	}
}
