/*
 * Chooses a single best result from candidate lists by giving BarcodeChooser to
 * BarcodeFilters.filterBars. BarcodeChooser.apply returns an empty list for empty input. It
 * returns the largest-area result when every candidate is a 2-of-5 code with multiplier of at
 * least 2. Otherwise it narrows through keepMaxFlag, mergeGroups, pickMostScored, selectMatching,
 * filterByType, RowSelector.keepLongest and keepLongest down to one top scorer. mergeGroups writes
 * merged values into the winning ExtendedResult objects, so the input results change.
 */
package com.aspose.barcode.internal.filtering;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.decoderesult.ExtendedResult;
import com.aspose.barcode.internal.decoding.BarcodeFilters;
import com.aspose.barcode.internal.decoding.RecognitionParams;
import com.aspose.barcode.internal.decoding.RowSelector;
import com.aspose.barcode.internal.decoding.SymbologyDecoder;
import com.aspose.barcode.internal.threshold.GeometryUtil;

import java.util.ArrayList;
import java.util.List;

public class BarcodeSelection
{
	public static List<ExtendedResult> selectBest(List<ExtendedResult> results, RecognitionParams parameters)
	{
		return BarcodeFilters.filterBars(results, new BarcodeChooser(), parameters.tableProvider);
	}

	public static class BarcodeChooser implements BarcodeFilters.BarFilter
	{

		@Override
		public List<ExtendedResult> apply(List<ExtendedResult> results)
		{
			List<ExtendedResult> selectedResults = new ArrayList<ExtendedResult>();
			if (results.size() <= 0)
				return selectedResults;

			// This returns non-null only when every candidate is STANDARD_2_OF_5 or IATA_2_OF_5
			// with multiplier of at least 2.
			ExtendedResult largest = pickLargest(results);
			if (largest != null)
			{
				selectedResults.add(largest);
				return selectedResults;
			}

			// keepMaxFlag never empties a non-empty list, so mergedResults is non-empty and
			// pickMostScored can read its first element.
			List<ExtendedResult> mergedResults = mergeGroups(keepMaxFlag(results));
			ExtendedResult bestResult = pickMostScored(mergedResults);

			// Matching uses no length check, a 10% area tolerance, and 0.07 tolerances on
			// confidence and quality. Survivors are then limited to types the best result's
			// decoders support.
			List<ExtendedResult> filteredResults = RowSelector.keepLongest(filterByType(selectMatching(
				bestResult, mergedResults, false, 0.1f, 0.07f, 0.07f), bestResult.type));
			filteredResults = keepLongest(filteredResults);

			// If the filters leave nothing, the best merged result is kept.
			if (filteredResults.size() > 0)
				bestResult = pickMostScored(filteredResults);

			selectedResults.add(bestResult);
			return selectedResults;
		}

		/**
		 * Groups results by type, compared with == and so by reference. Groups appear in order of
		 * first appearance, and a group's first element is its key. isAdded stays true only when
		 * no existing group matched, and then a new group is started.
		 */
		public final List<List<ExtendedResult>> groupByKey(List<ExtendedResult> results)
		{
			List<List<ExtendedResult>> groups = new ArrayList<List<ExtendedResult>>();
			for (int index = 0; index < results.size(); index++)
			{
				boolean isAdded = true;
				for (int schema = 0; schema < groups.size(); schema++)
				{
					if (groups.get(schema).get(0).type == results.get(index).type)
					{
						groups.get(schema).add(results.get(index));
						isAdded = false;
					}

				}
				if (isAdded)
				{
					List<ExtendedResult> list = new ArrayList<ExtendedResult>();
					list.add(results.get(index));
					groups.add(list);
				}
			}
			return groups;
		}

		/**
		 * For each type group, the result with the highest weightedScore wins, and the earliest
		 * wins ties. Every group member with the same text then folds into it the larger quality,
		 * confidence, startOffset and multiplier and the smaller rotation. One result per type
		 * comes out.
		 */
		public final List<ExtendedResult> mergeGroups(List<ExtendedResult> results)
		{
			List<ExtendedResult> mergedResults = new ArrayList<ExtendedResult>();
			List<List<ExtendedResult>> groups = groupByKey(results);
			for (int schema = 0; schema < groups.size(); schema++)
			{
				ExtendedResult bestValue = groups.get(schema).get(0);
				double bestScore = weightedScore(groups.get(schema).get(0));
				for (int offset = 0; offset < groups.get(schema).size(); offset++)
				{
					double score = weightedScore(groups.get(schema).get(offset));
					if (bestScore < score)
					{
						bestValue = groups.get(schema).get(offset);
						bestScore = score;
					}
				}

				for (int offset = 0; offset < groups.get(schema).size(); offset++)
				{
					if (bestValue.text.equals(groups.get(schema).get(offset).text))
					{
						bestValue.quality = Math.max(bestValue.quality, groups.get(schema).get(offset).quality);
						bestValue.confidence = Math.max(bestValue.confidence, groups.get(schema).get(offset).confidence);
						bestValue.startOffset = Math.max(bestValue.startOffset, groups.get(schema).get(offset).startOffset);
						bestValue.multiplier = Math.max(bestValue.multiplier, groups.get(schema).get(offset).multiplier);
						bestValue.rotation = Math.min(bestValue.rotation, groups.get(schema).get(offset).rotation);
					}
				}
				mergedResults.add(bestValue);
			}
			return mergedResults;
		}

		/**
		 * Keeps only the results whose flag equals the highest flag present. For example, a list
		 * of Code 128 results and pharmacodes keeps only the Code 128 ones (flag 4 over 1).
		 */
		public static List<ExtendedResult> keepMaxFlag(List<ExtendedResult> results)
		{
			List<ExtendedResult> filteredResults = new ArrayList<ExtendedResult>();
			int maxFlag = 0;
			for (int index = 0; index < results.size(); index++)
				maxFlag = MathUtil.max(maxFlag, getFlagsOrDefault(results.get(index)));

			for (int index = 0; index < results.size(); index++)
				if (maxFlag <= getFlagsOrDefault(results.get(index)))
					filteredResults.add(results.get(index));
			return filteredResults;
		}

		/**
		 * Pharmacode maps to 1, patch code to 2, and any other type to 4. A type containing both
		 * pharmacode and patch code gets 2.
		 */
		public static int getFlagsOrDefault(ExtendedResult barcode)
		{
			final int PHARMACODE_FLAG = 1;
			final int PATCH_CODE_FLAG = 2;
			final int DEFAULT_FLAG = 4;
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
		 * The list must be non-empty, or get(0) throws. The strict comparison keeps the earliest
		 * result on ties.
		 */
		public static ExtendedResult pickMostScored(List<ExtendedResult> results)
		{
			ExtendedResult best = results.get(0);
			double bestScore = score(best);
			for (int index = 0; index < results.size(); index++)
			{
				double score = score(results.get(index));
				if (bestScore < score)
				{
					bestScore = score;
					best = results.get(index);
				}
			}
			return best;
		}

		/**
		 * Decoders are built for the given type, and a result is kept if any of them supports its
		 * type. Input order is preserved.
		 */
		public static List<ExtendedResult> filterByType(List<ExtendedResult> results, BaseDecodeType type)
		{
			List<ExtendedResult> filteredResults = new ArrayList<ExtendedResult>();
			List<SymbologyDecoder> decoders = SymbologyDecoder.createDecoders(type, null);
			for (int index = 0; index < results.size(); index++)
			{
				ExtendedResult result = results.get(index);
				for (int decoder = 0; decoder < decoders.size(); decoder++)
				{
					if (decoders.get(decoder).supports(result.type))
					{
						filteredResults.add(result);
						break;
					}
				}

			}
			return filteredResults;
		}

		/**
		 * Keeps every result whose multiplier equals the maximum. For multipliers 1, 3, 3, both
		 * results with 3 are kept. Because the maximum starts at 0, a list whose multipliers are
		 * all negative yields an empty list.
		 */
		public static List<ExtendedResult> keepLongest(List<ExtendedResult> results)
		{
			List<ExtendedResult> filteredResults = new ArrayList<ExtendedResult>();
			int bestSizeScore = 0;
			for (int offset = 0; offset < results.size(); offset++)
				if (bestSizeScore < results.get(offset).multiplier)
					bestSizeScore = results.get(offset).multiplier;

			for (int offset = 0; offset < results.size(); offset++)
				if (results.get(offset).multiplier == bestSizeScore)
					filteredResults.add(results.get(offset));
			return filteredResults;
		}

		/**
		 * Returns null for an empty list or as soon as any candidate is not a 2-of-5 type or has
		 * multiplier below 2. Otherwise it returns the largest geometry area, and the earliest
		 * wins ties.
		 */
		public static ExtendedResult pickLargest(List<ExtendedResult> candidates)
		{
			if (candidates.size() <= 0)
				return null;

			ExtendedResult best = candidates.get(0);
			double bestScore = GeometryUtil.area(candidates.get(0).geometry);
			for (int index = 0; index < candidates.size();
			index++)
			{
				ExtendedResult candidate = candidates.get(index);
				if (!candidate.type.containsAny(DecodeType.STANDARD_2_OF_5, DecodeType.IATA_2_OF_5))
					return null;
				if (candidate.multiplier < 2)
					return null;

				double candidateScore = GeometryUtil.area(candidates.get(index).geometry);
				if (bestScore < candidateScore)
				{
					best = candidate;
					bestScore = candidateScore;
				}
			}
			return best;
		}

		/**
		 * For startOffset 10, quality 0.9 and confidence 0.8, the score is 10 × 0.3 × 0.2 = 0.6.
		 */
		public static double score(ExtendedResult result)
		{
			return result.startOffset * (result.quality - 0.6) * (result.confidence - 0.6);
		}

		/**
		 * Multipliers 0 to 3 map to 0.1, 0.15, 0.2 and 0.25, and any other value keeps 0.1. The
		 * example from score with multiplier 2 gives 0.6 × 0.2 = 0.12.
		 */
		public static double weightedScore(ExtendedResult result)
		{
			double multiplier = 0.1;
			switch (result.multiplier)
			{
				case 0:
					multiplier = 0.1;
					break;
				case 1:
					multiplier = 0.15;
					break;
				case 2:
					multiplier = 0.2;
					break;
				case 3:
					multiplier = 0.25;
					break;
			}
			return result.startOffset * (result.quality - 0.6) * (result.confidence - 0.6) * multiplier;
		}

		/**
		 * A candidate matches when its rotation is not above the reference's and isCompatible
		 * accepts it. Of the matches, only those with the smallest rotation are returned. With no
		 * match, a copy of all candidates is returned.
		 */
		public static List<ExtendedResult> selectMatching(ExtendedResult result, List<ExtendedResult> candidates,
			boolean checkLength, float indentRelative, float indentAbsolute, float qualityAbsolute)
		{
			List<ExtendedResult> selectedResults = new ArrayList<ExtendedResult>();
			List<ExtendedResult> matchingResults = new ArrayList<ExtendedResult>();
			for (int index = 0; index < candidates.size(); index++)
			{
				ExtendedResult candidate = candidates.get(index);
				if (result.rotation >= candidate.rotation && isCompatible(result, candidate, checkLength, indentRelative, indentAbsolute, qualityAbsolute))
					matchingResults.add(candidate);
			}

			if (matchingResults.size() <= 0)
			{
				selectedResults.addAll(candidates);
				return selectedResults;
			}

			int minimalRotation = matchingResults.get(0).rotation;
			for (int schema = 0; schema < matchingResults.size(); schema++)
				minimalRotation = MathUtil.min(minimalRotation, matchingResults.get(schema).rotation);

			List<ExtendedResult> filteredResults = new ArrayList<ExtendedResult>();
			for (int schema = 0; schema < matchingResults.size(); schema++)
				if (matchingResults.get(schema).rotation == minimalRotation)
					filteredResults.add(matchingResults.get(schema));

			return filteredResults;
		}

		/**
		 * Rejects a candidate whose area is below (1 − |indentRelative|) of the reference area, or
		 * whose confidence or quality is more than the tolerance below the reference. With
		 * checkLength, it also rejects one with fewer codes. For example, with a reference area of
		 * 1000 and 0.1, the candidate needs at least 900; with reference confidence 0.8 and 0.07,
		 * it needs at least 0.73.
		 */
		public static boolean isCompatible(ExtendedResult potentialBest, ExtendedResult candidate, boolean checkLength,
			float indentRelative, float indentAbsolute, float qualityAbsolute)
		{
			if (checkLength && candidate.codes.length < potentialBest.codes.length)
				return false;

			double bestTempWidth = GeometryUtil.area(potentialBest.geometry);
			double tempWidth = GeometryUtil.area(candidate.geometry);
			if (tempWidth < bestTempWidth * (1.0 - MathUtil.abs(indentRelative)))
				return false;
			if (candidate.confidence < potentialBest.confidence - MathUtil.abs(indentAbsolute))
				return false;
			if (candidate.quality < potentialBest.quality - MathUtil.abs(qualityAbsolute))
				return false;
			return true;
		}
	}
}
