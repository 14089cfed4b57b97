/*
 * Collapses results whose geometries lie close together into one, deciding by quality and by a
 * rating of their types. decode passes the list to ResultConverter.processAll with a
 * PreferenceStep. The step works only on results without the valid flag, visits every ordered
 * pair, and nulls the losing slot. The survivors are returned, followed by the flagged results
 * when incorrect barcodes are allowed. isPreferred supplies the type rating used when
 * close-quality results of different types meet.
 */
package com.aspose.barcode.internal.filter;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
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
* Merges nearby results with different decode types into one, based on decode type rating
*/
public class PreferenceFilter extends ResultUtils
{
	/**
	 * Pairs with different texts are still merged when both of their types are in this set.
	 */
	public BaseDecodeType preferredTypes;
	
	/** 
	 Returns true if aResult2 is preferable to aResult1 
	 
	 @param aResult1 First decode result
	 @param aResult2 Second decode result
	 @return Returns true if aResult2 is preferable to aResult1 
	*/
	public static boolean isPreferred(DecodeResult aResult1, DecodeResult aResult2)
	{
		SingleDecodeType currentType = aResult1.type;
		SingleDecodeType current2Type = aResult1.type;
		SingleDecodeType candidateType = aResult2.type;

		boolean isC1Alphanumeric = DecodeTypeSupport.isAlphanumeric(currentType);
		boolean isC1Numeric = DecodeTypeSupport.isNumeric(currentType);
		boolean isC1All = DecodeTypeSupport.isAllCharacters(currentType);
		
		boolean isCAlphanumeric = DecodeTypeSupport.isAlphanumeric(candidateType);
		boolean isCNumeric = DecodeTypeSupport.isNumeric(candidateType);
		boolean isC2All = DecodeTypeSupport.isAllCharacters(candidateType);

		// When both types are all-characters, the longer text wins, and equal lengths keep
		// aResult1.
		if (isC1All && isC2All)
		{
			return aResult2.text.length() > aResult1.text.length();
		}
		// Returns true whenever only the first type is all-characters, whatever the candidate is.
		if (isC1All)
		{
			return true;
		}
		else if (isC2All && aResult2.quality > 99.0f && isC1Alphanumeric)
		{
			return true;
		}
		else if ((current2Type == DecodeType.MICRO_PDF_417 && candidateType == DecodeType.PDF_417))
		{
			return true;
		}
		else if ((isCNumeric && !isC1Numeric))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public PreferenceFilter(BaseDecodeType aPreferredTypes)
	{
		this.preferredTypes = aPreferredTypes;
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
		return ResultConverter.processAll(results, new PreferenceStep(this), getListener());
	}

	public static class PreferenceStep implements ResultProcessor
	{
		public PreferenceFilter owner;
		
		public PreferenceStep(PreferenceFilter aOwner)
		{
			this.owner = aOwner;
		}

		@Override
		public final List<DecodeResult> process(List<DecodeResult> results)
		{
			List<DecodeResult> tempResults = ResultUtils.withoutFlag(results);

			for (int i = 0; i < tempResults.size(); i++)
			{
				for (int j = 0; j < tempResults.size(); j++)
				{
					// The abort check runs for each ordered pair, so n results cost n*(n-1)
					// checks.
					owner.getListener().shouldAbort(true);
					if (i != j && tempResults.get(i) != null && tempResults.get(j) != null)
					{
						DecodeResult result1 = tempResults.get(i);
						DecodeResult result2 = tempResults.get(j);
						if (GeometryUtil.cornersNear(result1.geometry, result2.geometry, 1.5))
						{
							if (StringHelper.isEqual(result1.text, result2.text) || (owner.preferredTypes.containsAny(result1.type) && owner.preferredTypes.containsAny(result2.type)))
							{
								boolean sameType = result1.type == result2.type;
								// A gap counts as large only when the types differ, both qualities
								// are positive and they differ by more than 20. Example: 90
								// against 60 gives a gap of 30, so the lower result is simply
								// dropped.
								boolean largeQualityDifference = result1.type != result2.type && result1.quality > 0.0f && result2.quality > 0.0f && MathUtil.abs(result1.quality - result2.quality) > 20.0f;

								// The else branch covers same-type pairs and large gaps. In it the
								// lower-quality slot is nulled, and a tie nulls slot j.
								if (!sameType && !largeQualityDifference)
								{
									boolean pref = isPreferred(result1, result2);
									
									//Close quality results
									pref = pref && result1.quality - result2.quality < 15.0f;

									// Example: if result1 has quality 80, result2 has 70 and
									// result2 is preferred, then 80-70 = 10 < 15, so result2 wins.
									// With 90 against 70 the gap of 20 is not large, but it is not
									// under 15, so result1 stays.
									Corners geometry = GeometryUtil.union(result1.geometry, result2.geometry);

									if (pref)
									{
										result1 = result2;
									}

									tempResults.set(i, result1);

									// The winning object takes the union geometry in place, and
									// slot j is cleared so later pairs skip it.
									tempResults.get(i).geometry = geometry;
									tempResults.set(j, null);
								}
								else
								{
									if (result1.quality >= result2.quality)
									{
										tempResults.set(j, null);
									}
									else
									{
										tempResults.set(i, null);
									}
								}
							}
						}
					}
				}
			}

			List<DecodeResult> result = new ArrayList<DecodeResult>();
			result.addAll(ResultUtils.nonNull(tempResults));
			if (owner.getOptions().quality.getAllowIncorrectBarcodes())
			{
				// Flagged results are appended unchanged after the merged ones.
				result.addAll(ResultUtils.withFlag(results));
			}

			return result;
		}
	}
}
