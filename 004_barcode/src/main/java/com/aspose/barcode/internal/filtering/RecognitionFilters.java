/*
 * Drops doubtful pharmacode and patch code results before selection. combinedFlags takes the
 * highest class flag in the list. A value below DEFAULT_FLAG means every result is a pharmacode or
 * patch code, which makes the size tests looser. Pharmacodes are filtered first and patch codes
 * second, both using flags computed once from the unfiltered input. Results of other types pass
 * through in order.
 */
package com.aspose.barcode.internal.filtering;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.decoderesult.ExtendedResult;
import com.aspose.barcode.internal.threshold.GeometryUtil;

import java.util.ArrayList;
import java.util.List;

public class RecognitionFilters
{
	public static final int PHARMACODE_FLAG = 1 << 0;
	public static final int PATCH_CODE_FLAG = 1 << 1;
	public static final int DEFAULT_FLAG = 1 << 2;

	public static List<ExtendedResult> filterOverlaps(List<ExtendedResult> results)
	{
		// The flags are computed before any removal, so the patch-code stage sees the class mix of
		// the original list.
		int decodeFLags = combinedFlags(results);
		List<ExtendedResult> filteredResults = filterPharmaCodes(results, decodeFLags);
		filteredResults = filterPatchCodes(filteredResults, decodeFLags);
		return filteredResults;
	}

	public static List<ExtendedResult> filterPatchCodes(List<ExtendedResult> results, int decodeFLags)
	{
		List<ExtendedResult> filteredResults = new ArrayList<ExtendedResult>();
		for (int rowIndex = 0; rowIndex < results.size(); rowIndex++)
		{
			if (results.get(rowIndex).type.containsAny(DecodeType.PATCH_CODE))
			{
				ExtendedResult current = results.get(rowIndex);
				ExtendedResult barcode = current;
				// topWidth is the shorter of the left and right edges, and heightAsIs is the
				// shorter of the top and bottom edges.
				double topWidth = MathUtil.min(GeometryUtil.distance(current.geometry.topLeft, current.geometry.bottomLeft), GeometryUtil.distance(barcode.geometry.topRight, barcode.geometry.bottomRight));
				double heightAsIs = MathUtil.min(GeometryUtil.distance(current.geometry.topLeft, current.geometry.topRight), GeometryUtil.distance(barcode.geometry.bottomLeft, barcode.geometry.bottomRight));
				double topRatio = topWidth / heightAsIs;

				// && binds tighter than ||. A patch code is kept if only special types are present
				// and topWidth > 50, or if topWidth > 50 and quality > 0.9, or if the ratio is at
				// least 1.5 and heightAsIs is at least 70. With topWidth 120 and heightAsIs 80,
				// the ratio is 1.5 and it is kept.
				if (decodeFLags < DEFAULT_FLAG && 50 < topWidth || 50 < topWidth && 0.9 < barcode.quality
					|| !(topRatio < 1.5) && !(heightAsIs < 30) && !(heightAsIs < 70))
				{
					filteredResults.add(barcode);
				}
			}
			else
			{
				filteredResults.add(results.get(rowIndex));
			}
		}
		return filteredResults;
	}

	public static List<ExtendedResult> filterPharmaCodes(List<ExtendedResult> results, int decodeFLags)
	{
		List<ExtendedResult> filteredResults = new ArrayList<ExtendedResult>();
		for (int index = 0; index < results.size(); index++)
		{
			if (results.get(index).type.containsAny(DecodeType.PHARMACODE))
			{
				ExtendedResult barcode = results.get(index);
				ExtendedResult currentBarcode = barcode;
				double topWidth = MathUtil.min(GeometryUtil.distance(barcode.geometry.topLeft, barcode.geometry.bottomLeft), GeometryUtil.distance(currentBarcode.geometry.topRight, currentBarcode.geometry.bottomRight));
				double heightAsIs = MathUtil.min(GeometryUtil.distance(barcode.geometry.topLeft, barcode.geometry.topRight), GeometryUtil.distance(currentBarcode.geometry.bottomLeft, currentBarcode.geometry.bottomRight));

				// A pharmacode is kept if only special types are present and topWidth > 10, or if
				// topWidth > 15, quality > 0.85 and heightAsIs > 30.
				if (decodeFLags < DEFAULT_FLAG && 10 < topWidth || 15 < topWidth && 0.85 < currentBarcode.quality && 30 < heightAsIs)
					filteredResults.add(currentBarcode);
			}
			else
			{
				filteredResults.add(results.get(index));
			}
		}
		return filteredResults;
	}

	public static int getDecodeFlags(ExtendedResult barcode)
	{
		int result = 0;
		if (barcode.type.containsAny(DecodeType.PHARMACODE))
			result = MathUtil.max(result, PHARMACODE_FLAG);
		if (barcode.type.containsAny(DecodeType.PATCH_CODE))
			result = MathUtil.max(result, PATCH_CODE_FLAG);

		if (result == 0)
			result = DEFAULT_FLAG;
		return result;
	}

	/**
	 * An empty list gives 0, which counts as below DEFAULT_FLAG.
	 */
	public static int combinedFlags(List<ExtendedResult> results)
	{
		int result = 0;
		for (int rowIndex = 0; rowIndex < results.size(); rowIndex++)
			result = MathUtil.max(result, getDecodeFlags(results.get(rowIndex)));
		return result;
	}
}
