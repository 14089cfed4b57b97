package com.aspose.barcode.internal.filter;

import com.aspose.barcode.internal.codetables.DecodeTypeSupport;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.decoderesult.DecodeResult;
import com.aspose.barcode.internal.decoderesult.ResultConverter;
import com.aspose.barcode.internal.decoderesult.ResultProcessor;
import com.aspose.barcode.internal.threshold.Corners;
import com.aspose.barcode.internal.threshold.GeometryUtil;

import java.util.ArrayList;
import java.util.List;

/**
* Merges nearby results with the same content into one.
*/
public class DuplicateMergeFilter extends ResultUtils
{
	public boolean keepDistinct;
	
	public DuplicateMergeFilter(boolean aKeepDistinct)
	{
		this.keepDistinct = aKeepDistinct;
	}

	/**
	 * For each result checks which similar results were detected (by contents and
	 * barcode type), and creates new result with final candidate for barcode type,
	 * content, and quality.
	 * 
	 * @param results Decoding results
	 * @return Decoding results
	 */
	@Override
	public List<DecodeResult> decode(List<DecodeResult> results)
	{
		return ResultConverter.processAll(results, new MergeStep(this), getListener());
	}

	public static class MergeStep implements ResultProcessor
	{
		public DuplicateMergeFilter owner;
		
		public MergeStep(DuplicateMergeFilter aOwner)
		{
			owner = aOwner;
		}

		@Override
		public final List<DecodeResult> process(List<DecodeResult> results)
		{
			// Only results without the valid flag take part in merging; flagged ones are added
			// back at the end only when incorrect barcodes are allowed.
			List<DecodeResult> tempResults = ResultUtils.withoutFlag(results);

			for (int i = 0; i < tempResults.size(); i++)
			{
				for (int j = 0; j < tempResults.size(); j++)
				{
					owner.getListener().shouldAbort(true);
					if (i != j && tempResults.get(i) != null && tempResults.get(j) != null)
					{
						DecodeResult result1 = tempResults.get(i);
						DecodeResult result2 = tempResults.get(j);
						// Type is compared by reference, so only results of the identical type
						// object merge.
						if (result1.type == result2.type && GeometryUtil.cornersNear(result1.geometry, result2.geometry, 1.5))
						{
							Corners geometry = GeometryUtil.union(result1.geometry, result2.geometry);
							// Same text: the first result absorbs the second, taking the higher
							// quality and the union of both outlines, and the second slot is
							// nulled so later passes skip it.
							if (StringHelper.isEqual(result1.text, result2.text))
							{
								result1.quality = MathUtil.max(result1.quality, result2.quality);
								result1.geometry = geometry;
								tempResults.set(j, null);
							}
							else
							{
								if (!owner.keepDistinct && !DecodeTypeSupport.isNumeric(result1.type) && !DecodeTypeSupport.isNumeric(result2.type))
								{
									// The returned best result replaces the first slot and the
									// second slot is nulled.
									DecodeResult best = ResultUtils.merge(result1, result2);
									best.geometry = geometry;
									tempResults.set(i, best);
									tempResults.set(j, null);
								}
							}
						}
					}
				}
			}

			List<DecodeResult> result = new ArrayList<DecodeResult>();
			// Nulled slots mark absorbed results and are dropped here.
			result.addAll(ResultUtils.nonNull(tempResults));
			if (owner.getOptions().quality.getAllowIncorrectBarcodes())
			{
				result.addAll(ResultUtils.withFlag(results));
			}

			return result;
		}
	}
}
