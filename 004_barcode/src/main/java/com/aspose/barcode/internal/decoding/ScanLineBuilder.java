/*
 * Builds and decodes barcode rows for a symbology: it groups scan candidates into line candidates,
 * grows a chain of lines beyond a starting line, and turns selected row values into decoded
 * barcodes. Each growth step follows one path: build a quadrilateral region beside the current
 * line, sample transforms in it, run a scanner's decodeSingle, sort the hits along the region's
 * axis, then filter, cluster and extend them into the next BarcodeCandidate. The extendLines and
 * growLines loops repeat that step, feeding each found line back in as the next start, and poll
 * the abort check between stages. ScanTask and ScanJob hold a copied builder and candidate list
 * for ParallelExecutor, and ResultListener runs a job's collectResults as an item task.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.decoderesult.ExtendedResult;
import com.aspose.barcode.internal.linear.PointFilter;
import com.aspose.barcode.internal.parallel.ItemState;
import com.aspose.barcode.internal.parallel.ItemTask;
import com.aspose.barcode.internal.parallel.LoopState;
import com.aspose.barcode.internal.parallel.ParallelExecutor;
import com.aspose.barcode.internal.parallel.ParallelTask;
import com.aspose.barcode.internal.raster.CandidateFactory;
import com.aspose.barcode.internal.raster.RegionScanner;
import com.aspose.barcode.internal.threshold.Corners;
import com.aspose.barcode.internal.threshold.GeometryUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses supply the decode variants for a decode type through createDecoders; the static
 * helpers below cannot touch instance state, so they can be called without a builder.
 */
public abstract class ScanLineBuilder extends SymbologyDecoder
{
	// region Entry types

	public abstract static class ScanTask implements ParallelTask
	{
		/**
		 * The task's own instance returned by copy() in the constructor, so parallel tasks do not
		 * share the builder passed in.
		 */
		public ScanLineBuilder builder;
		/**
		 * A new list filled from the constructor argument: later additions or removals on the
		 * caller's list do not reach it, though the elements themselves are shared.
		 */
		public List<BarcodeCandidate> lines;
		public ByteBitmap context;
		public BaseDecodeType decodeType;
		public RecognitionParams settings;

		public ScanTask(ScanLineBuilder builder, List<BarcodeCandidate> lines, ByteBitmap context, BaseDecodeType decodeType,
				RecognitionParams settings)
		{
			this.builder = (ScanLineBuilder) builder.copy();

			this.lines = new ArrayList<BarcodeCandidate>();
			this.lines.addAll(lines);

			// Bitmap, decode type and settings are stored as given and shared with whoever else
			// holds them.
			this.context = context;
			this.decodeType = decodeType;
			this.settings = settings;
		}

		/**
		 * Used by collectResults as the iteration count handed to the executor.
		 */
		public int lineCount()
		{
			return this.lines.size();
		}

		@Override
		public abstract void run(LoopState state);
	}

	public abstract static class ScanJob extends ScanTask
	{
		/**
		 * Replaced by a fresh list on every collectResults call; only a subclass's run can add to
		 * it.
		 */
		public List<ExtendedResult> found;

		public ScanJob(ScanLineBuilder builder, List<BarcodeCandidate> foundCandidates, ByteBitmap context,
				BaseDecodeType decodeType, RecognitionParams settings)
		{
			super(builder, foundCandidates, context, decodeType, settings);

			this.found = new ArrayList<ExtendedResult>();
		}

		/**
		 * Returns found after running this job once per line through the default executor; with no
		 * lines it returns an empty list without starting the executor.
		 */
		public List<ExtendedResult> collectResults()
		{
			// The reset keeps a second call from returning results left over from the previous
			// one.
			this.found = new ArrayList<ExtendedResult>();
			if (this.lines.size() <= 0)
			{
				return this.found;
			}
			int lineCount = this.lineCount();
			ParallelExecutor.DEFAULT.execute(lineCount, this);

			return this.found;
		}
	}

	/**
	 * Adapter that lets a ScanJob run as an item task; results is an empty list until run replaces
	 * it with the job's output.
	 */
	public static class ResultListener implements ItemTask
	{
		public ScanJob job;
		public List<ExtendedResult> results;

		public ResultListener(ScanJob job)
		{
			this.results = new ArrayList<ExtendedResult>();
			this.job = job;
		}

		@Override
		public void run(ItemState item_state)
		{
			this.results = this.job.collectResults();
		}
	}

	// endregion

	public abstract List<DecodeVariant> createDecoders(BaseDecodeType decodeType);

	/**
	 * Decodes each row selection in order and keeps only the non-null results, so the output can
	 * be shorter than sides and is empty for an empty input.
	 */
	public List<DecodeVariant.DecodedBarcode> decodeAll(List<RowSelector.Result> sides,
			List<DecodeVariant> decoders, BaseDecodeType decodeType, RecognitionParams settings)
	{
		List<DecodeVariant.DecodedBarcode> results = new ArrayList<DecodeVariant.DecodedBarcode>();

		for (int i = 0; i < sides.size(); i++)
		{
			DecodeVariant.DecodedBarcode decoded;
			if ((decoded = decodeEntry(sides.get(i), decoders, decodeType, settings)) != null)
			{
				results.add(decoded);
			}
		}
		return results;
	}

	/**
	 * Returns null when no decoder accepts entry.values; otherwise the decoded barcode takes over
	 * the entry's quality and confidence, and its position is set to 1.
	 */
	public DecodeVariant.DecodedBarcode decodeEntry(RowSelector.Result entry, List<DecodeVariant> decoders,
			BaseDecodeType decodeType, RecognitionParams settings)
	{
		DecodeVariant.DecodedBarcode decoded;

		if ((decoded = decodeFirst(decoders, entry.values, decodeType, settings)) == null)
		{
			return null;
		}

		decoded.quality = entry.quality;
		decoded.confidence = entry.confidence;
		decoded.position = 1;

		return decoded;
	}

	public ScanLineBuilder(RecognitionParams settings)
	{
		super(settings);
	}

	public ScanLineBuilder(ScanLineBuilder other)
	{
		super(other);
	}

	/**
	 * The three collect methods and buildLines all end in SegmentScanner.scanGroups; this one
	 * passes zero for seenCount and for both range bounds, collectLinesFrom zero for the range
	 * bounds only.
	 */
	public static List<BarcodeCandidate> collectLines(List<ScanCandidate> candidates, ByteBitmap context,
			SymbologyDecoder extractor, RecognitionParams settings)
	{
		return collectLinesInRange(candidates, context, extractor, settings, 0, 0, 0);
	}

	public static List<BarcodeCandidate> collectLinesFrom(List<ScanCandidate> candidates, ByteBitmap context,
			SymbologyDecoder extractor, RecognitionParams settings, int seenCount)
	{
		return collectLinesInRange(candidates, context, extractor, settings, seenCount, 0, 0);
	}

	public static List<BarcodeCandidate> collectLinesInRange(List<ScanCandidate> candidates, ByteBitmap context,
			SymbologyDecoder extractor, RecognitionParams settings, int seenCount, int rangeFrom, int rangeTo)
	{
		return SegmentScanner.scanGroups(candidates, context, extractor, settings, seenCount, rangeFrom, rangeTo);
	}

	/**
	 * Makes exactly the same call as collectLinesInRange with the same arguments.
	 */
	public static List<BarcodeCandidate> buildLines(List<ScanCandidate> candidates, ByteBitmap context,
			SymbologyDecoder extractor, RecognitionParams settings, int seenCount, int rangeFrom, int rangeTo)
	{
		return collectLinesInRange(candidates, context, extractor, settings, seenCount, rangeFrom, rangeTo);
	}

	/**
	 * Tries decoders from the last in the list to the first and returns the first non-null decode,
	 * so later entries take priority; an empty list yields null. Example: with [A, B], B is tried
	 * first and A only if B returns null.
	 */
	public static DecodeVariant.DecodedBarcode decodeFirst(List<DecodeVariant> decoders, Integer[] values,
			BaseDecodeType decodeType, RecognitionParams settings)
	{
		for (int i = decoders.size() - 1; i >= 0; i--)
		{
			DecodeVariant.DecodedBarcode result;

			if ((result = decoders.get(i).decode(values, decodeType, settings)) != null)
			{
				return result;
			}
		}

		return null;
	}

	/**
	 * Returns a new list and leaves original unchanged. A null extension gives a plain copy;
	 * otherwise the extension replaces the last element when fromEnd is set, else the first.
	 * original must then be non-empty, because ArrayList.remove throws IndexOutOfBoundsException
	 * on an empty list.
	 */
	public static List<BarcodeCandidate> replaceEnd(List<BarcodeCandidate> original, BarcodeCandidate extension,
			boolean fromEnd)
	{
		List<BarcodeCandidate> lines = new ArrayList<BarcodeCandidate>(original.size());
		if (extension == null)
		{
			lines.addAll(original);
			return lines;
		}

		if (fromEnd)
		{
			lines.addAll(original);

			lines.remove(lines.size() - 1);
			lines.add(extension);
		}
		else
		{
			lines.addAll(original);

			lines.remove(0);
			lines.add(0, extension);
		}

		return lines;
	}

	/**
	 * New list of prefix then suffix, or suffix then prefix when prependSuffix is set; a null
	 * suffix gives a copy of prefix, and neither input is changed.
	 */
	public static List<BarcodeCandidate> joinLists(List<BarcodeCandidate> prefix, List<BarcodeCandidate> suffix,
			boolean prependSuffix)
	{
		List<BarcodeCandidate> joined = new ArrayList<BarcodeCandidate>(prefix.size() + 1);
		if (suffix == null)
		{
			joined.addAll(prefix);
			return joined;
		}

		if (prependSuffix)
		{
			joined.addAll(suffix);
			joined.addAll(prefix);
		}
		else
		{
			joined.addAll(prefix);
			joined.addAll(suffix);
		}
		return joined;
	}

	/**
	 * New list with segment placed before the copied lines when toEnd is true and after them when
	 * it is false; a null segment gives a plain copy. Example: original [L1, L2] with toEnd true
	 * gives [segment, L1, L2].
	 */
	public static List<BarcodeCandidate> addSegment(List<BarcodeCandidate> original, BarcodeCandidate segment,
			boolean toEnd)
	{
		List<BarcodeCandidate> lines;

		lines = new ArrayList<BarcodeCandidate>(original.size() + 1);
		if (segment == null)
		{
			lines.addAll(original);
			return lines;
		}

		if (toEnd)
		{
			lines.add(segment);
			lines.addAll(original);
		}
		else
		{
			lines.addAll(original);
			lines.add(segment);
		}

		return lines;
	}

	/**
	 * Scans one region along segment and hands the sorted hits to refineLine, where minCount
	 * becomes expectedCount and highQuality becomes the allowDuplicates flag.
	 */
	public static BarcodeCandidate traceLine(BarcodeCandidate segment, ByteBitmap context, SymbologyDecoder extractor,
			RegionScanner scanner, boolean forwardDirection, float referenceSize, int minCount, boolean highQuality,
			AbortCheck abortCheck)
	{
		// The region's cross spread is a tenth of the segment width, passed through clamp with
		// bounds 5 and 40.
		float spread = BarcodeGeometry.clamp(segment.width * 0.1f, 5, 40);

		// referenceSize counts modules (an end pattern's width), so the threshold is that many
		// module heights, and never below referenceSize pixels.
		float leadingThreshold = MathUtil.max(segment.height * referenceSize, referenceSize);
		// Lets the region reach up to four module heights past the width, but never more than 8
		// beyond it. Example: width 50, height 3 gives min(62, 58) = 58; height 1.5 gives min(56,
		// 58) = 56.
		float scanDepth = MathUtil.min(segment.width + segment.height * 4, segment.width + 8);

		float startOffset;
		float endOffset;
		// Forward runs from -scanDepth to leadingThreshold; backward passes the same two offsets
		// in mirrored order.
		if (forwardDirection)
		{
			startOffset = -scanDepth;
			endOffset = leadingThreshold;
		}
		else
		{
			startOffset = leadingThreshold;
			endOffset = -scanDepth;
		}

		// Both the step and the region's wind value come out as 10.
		float step = 1 + 9.0f;
		float windDirection = step;

		Corners scanRegion = RegionBuilder.buildScanRegion(segment, forwardDirection, spread, startOffset, endOffset,
				windDirection);
		List transforms = BarcodeGeometry.matchPointsByStep(scanRegion, 1);

		// The abort check is polled before every stage, and once more after refinement before the
		// line is returned.
		abortCheck.shouldAbort(true);
		List<ScanCandidate> decoded = scanner.decodeSingle(context, transforms, extractor, true, false, false,
				abortCheck);

		abortCheck.shouldAbort(true);
		decoded = ScanOrderSorter.sortAlongQuadAxis(decoded, scanRegion);

		abortCheck.shouldAbort(true);
		BarcodeCandidate line = refineLine(segment, context, extractor, forwardDirection, decoded, windDirection,
				minCount, highQuality, abortCheck);

		abortCheck.shouldAbort(true);
		return line;
	}

	/**
	 * Narrows candidates in stages: an optional modulo filter, size bounds relative to segment,
	 * distance from segment, clustering into traces, segment filtering and bar-pattern processing.
	 * Returns null if nothing survives, otherwise the chain that extendChain builds from segment.
	 */
	public static BarcodeCandidate refineLine(BarcodeCandidate segment, ByteBitmap context, SymbologyDecoder extractor,
			boolean forwardDirection, List<ScanCandidate> candidates, float windDirection, int expectedCount,
			boolean allowDuplicates, AbortCheck abortCheck)
	{
		// The modulo filter against segment.count and expectedCount runs only when allowDuplicates
		// is set.
		if (allowDuplicates)
		{
			candidates = BarcodeCandidateFilters.filterByModulo(candidates, segment.count, expectedCount);
		}

		float moduleWidth = segment.width;
		float moduleHeight = segment.height;
		float maxWidthHeightRatio = 3.0f;
		// maxWidth is three module heights capped at 15: height 4 gives 12, height 6 gives 15.
		// segment's width over height is the reference ratio for filterByBounds; a zero height
		// makes it infinite or NaN.
		float maxWidth = MathUtil.min(moduleHeight * 3.0f, 15.0f);
		float widthDeviationLimit = 1.3f;
		float heightDeviationLimit = 0.8f;
		candidates = BarcodeCandidateFilters.filterByBounds(candidates, moduleWidth / moduleHeight, moduleWidth,
				heightDeviationLimit, widthDeviationLimit, maxWidthHeightRatio, maxWidth);

		// A quarter height capped at 0.5 and 1.5 heights capped at 3: height 1 gives 0.25 and 1.5,
		// height 4 gives 0.5 and 3.
		float minSegmentDistance = MathUtil.min(segment.height * 0.25f, 0.5f);
		float maxDistance = MathUtil.min(segment.height * 1.5f, 3.0f);
		// Unlike refineWithFilter, filterByDistance here receives both the reversed and the plain
		// direction flag.
		List index = RegionBuilder.filterByDistance(segment, candidates, !forwardDirection, forwardDirection,
				minSegmentDistance, maxDistance, windDirection);

		List traces = LineGrouping.traceClustersByIndex(index, new LineGrouping.GapTraceParams(), abortCheck);

		List<BarcodeCandidate> filtered = BarcodeCandidateFilters.filterBySegments(traces,
				new BarcodeCandidateFilters.FilterOptions());

		// processCandidates runs before the emptiness check, so it is called even when no
		// candidate survived.
		BarPatternHelper.processCandidates(filtered, context, 0, abortCheck);

		if (filtered.size() <= 0)
		{
			return null;
		}

		abortCheck.shouldAbort(true);
		// extendChain gets 0 as its last argument, where refineWithFilter passes its
		// isGreedySearch value.
		return RegionBuilder.extendChain(segment, context, index, filtered, !forwardDirection, forwardDirection,
				minSegmentDistance, windDirection, 0.0f);
	}

	/**
	 * Scans the region next to @start in @forwardDirection and refines the
	 * candidates found there into the next line, or null if none fits.
	 */
	public static BarcodeCandidate growLine(BarcodeCandidate start, ByteBitmap context, SymbologyDecoder extractor,
			RegionScanner scanner, boolean forwardDirection, float windParam1, boolean isWideBarcode,
			float isGreedySearch, AbortCheck abortCheck)
	{
		abortCheck.shouldAbort(true);

		float windParam3 = 10.0f;

		float spread;
		// Wide barcodes scan a wider band: 2.4 heights with clamp bounds 5 and 40, against 1.5
		// heights with bounds 2 and 15.
		if (isWideBarcode)
		{
			spread = BarcodeGeometry.clamp(start.height * 2.4f, 5, 40);
		}
		else
		{
			spread = BarcodeGeometry.clamp(start.height * 1.5f, 2, 15);
		}

		// endWind takes the smaller of windParam1 heights past the width and windParam1 pixels
		// past it. Example: height 2, width 30, windParam1 5 gives growFactor 40, limit 35,
		// endWind 35 and startWind -min(3, 2.5) = -2.5.
		float growFactor = start.height * windParam1 + start.width;
		float windParam2 = MathUtil.min(start.height * 1.5f, 2.5f);

		float startWind = -windParam2;
		float endWind = MathUtil.min(growFactor, start.width + windParam1);

		Corners region;
		if (forwardDirection)
		{
			region = RegionBuilder.buildScanRegion(start, forwardDirection, spread, startWind, endWind, windParam3);
		}
		else
		{
			region = RegionBuilder.buildScanRegion(start, forwardDirection, spread, endWind, startWind, windParam3);
		}

		List transforms = BarcodeGeometry.matchPointsByStep(region, 1);

		abortCheck.shouldAbort(true);
		List<ScanCandidate> detected = scanner.decodeSingle(context, transforms, extractor, true, false, false,
				abortCheck);

		detected = ScanOrderSorter.sortAlongQuadAxis(detected, region);

		abortCheck.shouldAbort(true);
		// isGreedySearch is a float despite its name and is forwarded unchanged, ending up as
		// extendChain's last argument.
		return refineWithFilter(start, context, extractor, forwardDirection, detected, windParam3, isWideBarcode,
				isGreedySearch, abortCheck);
	}

	/**
	 * Compared with refineLine, this allows more width deviation (1.45 against 1.3) and less
	 * height deviation (0.7 against 0.8), has no modulo step, and filters by angle against start
	 * at the end.
	 */
	public static BarcodeCandidate refineWithFilter(BarcodeCandidate start, ByteBitmap context,
			SymbologyDecoder extractor, boolean forwardDirection, List<ScanCandidate> candidates, float windParam3,
			boolean isWideBarcode, float isGreedySearch, AbortCheck abortCheck)
	{
		float moduleWidth = start.width;
		float moduleHeight = start.height;
		float maxWidthHeightRatio = 3.0f;
		float maxWidth = MathUtil.min(moduleHeight * 3.0f, 15.0f);
		float widthDeviationLimit = 1.45f;
		float heightDeviationLimit = 0.7f;
		List<ScanCandidate> stageA = BarcodeCandidateFilters.filterByBounds(candidates, moduleWidth / moduleHeight,
				moduleWidth, heightDeviationLimit, widthDeviationLimit, maxWidthHeightRatio, maxWidth);

		float minSegmentDistance = MathUtil.min(start.height * 0.25f, 0.5f);
		float maxDistance = MathUtil.min(start.height * 1.5f, 3.0f);
		// filterByDistance here takes a single direction flag.
		List index = RegionBuilder.filterByDistance(start, stageA, forwardDirection, minSegmentDistance, maxDistance,
				windParam3);

		LineGrouping.TraceParams traceParams = isWideBarcode
				? new LineGrouping.GapTraceParams()
				: new LineGrouping.ShortTraceParams();

		abortCheck.shouldAbort(true);
		List traces = LineGrouping.traceClustersByScan(index, traceParams, abortCheck);

		List<BarcodeCandidate> filtered = BarcodeCandidateFilters.filterBySegments(traces,
				new BarcodeCandidateFilters.FilterOptions());

		// Wide barcodes get a second clustering pass over the same index with WideTraceParams;
		// both result sets are merged and passed through removeDuplicates.
		if (isWideBarcode)
		{
			abortCheck.shouldAbort(true);
			List greedyTraces = LineGrouping.traceClustersByScan(index, new LineGrouping.WideTraceParams(),
					abortCheck);

			List<BarcodeCandidate> greedyFiltered = BarcodeCandidateFilters.filterBySegments(greedyTraces,
					new BarcodeCandidateFilters.FilterOptions());

			filtered.addAll(greedyFiltered);
			filtered = BarcodeCandidateFilters.removeDuplicates(filtered);
		}

		abortCheck.shouldAbort(true);
		BarPatternHelper.processCandidates(filtered, context, 0, abortCheck);

		// The emptiness check comes after this angle filter, so lines rejected here count as not
		// found.
		filtered = BarcodeCandidateFilters.filterByAngle(start, filtered, 10.0);

		if (filtered.size() <= 0)
		{
			return null;
		}

		abortCheck.shouldAbort(true);
		// extendChain receives forwardDirection for both of its direction flags, plus
		// isGreedySearch.
		return RegionBuilder.extendChain(start, context, index, filtered, forwardDirection, forwardDirection,
				minSegmentDistance, windParam3, isGreedySearch);
	}

	/**
	 * Grows a chain of lines from @chain in @forwardDirection, appending (forward)
	 * or prepending (backward) one line per iteration. Stops when no further line
	 * is found, a line's count is in @markTable, @lineAmount lines were collected
	 * or the module size check ends the chain.
	 */
	public static List<BarcodeCandidate> extendLines(BarcodeCandidate chain, ByteBitmap context,
			SymbologyDecoder extractor, boolean forwardDirection, float windParam1, float mergeOverlap,
			boolean isWideBarcode, Dictionary<Integer, Integer> markTable, int lineAmount, AbortCheck abortCheck)
	{
		// result never holds chain itself; backward finds are inserted at index 0, so the first
		// element is the farthest line found backward and the last the farthest found forward.
		List<BarcodeCandidate> result = new ArrayList<BarcodeCandidate>();

		BarcodeCandidate start = chain;

		while (start != null)
		{
			abortCheck.shouldAbort(true);

			float windParam3 = 10.0f;

			float spread;
			if (isWideBarcode)
			{
				spread = BarcodeGeometry.clamp(start.height * 2.4f, 5, 40);
			}
			else
			{
				spread = BarcodeGeometry.clamp(start.height * 1.5f, 2, 15);
			}

			float step;
			// The first pass steps by windParam1 and later passes by mergeOverlap. Example:
			// windParam1 6, mergeOverlap 3, height 2, width 30: first endWind min(42, 36) = 36,
			// later min(36, 33) = 33.
			if (result.size() <= 0)
			{
				step = windParam1;
			}
			else
			{
				step = mergeOverlap;
			}

			float growFactor = start.height * step + start.width;
			float windParam2 = MathUtil.min(start.height * 1.5f, 2.5f);

			float startWind = -windParam2;
			float endWind = MathUtil.min(growFactor, start.width + step);

			Corners region;
			if (forwardDirection)
			{
				// Unlike growLine, the region builder also receives the lines found so far in
				// result.
				region = RegionBuilder.buildRegionWithNeighbors(start, forwardDirection, result, spread, startWind,
						endWind, windParam3, 0.8f, 3);
			}
			else
			{
				region = RegionBuilder.buildRegionWithNeighbors(start, forwardDirection, result, spread, endWind,
						startWind, windParam3, 0.8f, 3);
			}

			List transforms = BarcodeGeometry.matchPointsByStep(region, 1);

			abortCheck.shouldAbort(true);
			// A new DualMatrixVariants scanner is created on every pass rather than taking one
			// from the caller, as growLines does.
			CandidateFactory.DualMatrixVariants decoder = new CandidateFactory.DualMatrixVariants();
			List<ScanCandidate> detected = decoder.decodeSingle(context, transforms, extractor, true, false, false,
					abortCheck);

			abortCheck.shouldAbort(true);
			detected = ScanOrderSorter.sortAlongQuadAxis(detected, region);

			abortCheck.shouldAbort(true);
			BarcodeCandidate next = refineWithFilter(start, context, extractor, forwardDirection, detected, windParam3,
					isWideBarcode, 0, abortCheck);

			// start moves to next before the null check, so the markTable check below reads the
			// count of the line just found.
			start = next;
			if (next == null)
			{
				break;
			}

			if (forwardDirection)
			{
				result.add(next);
			}
			else
			{
				result.add(0, next);
			}

			// A lineAmount of zero or less sets no line limit, and a null markTable skips the
			// count check. Example: lineAmount 3 stops right after the third line is added.
			if ((markTable != null && markTable.containsKey(start.count))
					|| (lineAmount > 0 && lineAmount <= result.size()))
			{
				break;
			}

			// The loop also stops whenever isModuleSizeConsistent(10, result) returns true.
			if (BarcodeCandidateFilters.isModuleSizeConsistent(10, result))
			{
				break;
			}
		}

		return result;
	}

	/**
	 * Like extendLines, but scans with @scanner, adds a wider rescan for wide
	 * barcodes when no line is found, and, when @sampleLines is positive, stops
	 * at a line whose height does not fit the running average.
	 */
	public static List<BarcodeCandidate> growLines(BarcodeCandidate chain, ByteBitmap context,
			SymbologyDecoder extractor, RegionScanner scanner, boolean forwardDirection, float windParam1,
			float mergeOverlap, boolean isWideBarcode, int lineAmount, float stripWidth, double sampleLines,
			RecognitionParams settings, AbortCheck abortCheck)
	{
		List<BarcodeCandidate> result = new ArrayList<BarcodeCandidate>();

		BarcodeCandidate start = chain;

		// Running height average for the sampleLines check; it starts with chain's own height as
		// the first sample.
		double totalStripHeight = chain.height;
		double stripCount = 1;

		while (start != null)
		{
			abortCheck.shouldAbort(true);

			float windParam3 = 10.0f;

			float spread;
			if (isWideBarcode)
			{
				spread = BarcodeGeometry.clamp(start.height * 2.4f, 5, 40);
			}
			else
			{
				spread = BarcodeGeometry.clamp(start.height * 1.5f, 2, 15);
			}

			float step;
			if (result.size() <= 0)
			{
				step = windParam1;
			}
			else
			{
				step = mergeOverlap;
			}

			float growFactor = start.height * step + start.width;
			float windParam2 = MathUtil.min(start.height * 1.5f, 2.5f);

			// region start and end, swapped for the backward direction
			float startWind;
			float endWind;
			if (forwardDirection)
			{
				// In the forward direction the region starts slightly behind the line, at minus
				// min(1.5 heights, 2.5), and runs ahead by the width plus step module heights, and
				// at least width + step pixels.
				startWind = -windParam2;
				// Here max is used where extendLines and growLine use min, so the region reaches
				// at least width + step pixels ahead.
				endWind = MathUtil.max(growFactor, start.width + step);
			}
			else
			{
				startWind = MathUtil.max(growFactor, start.width + step);
				endWind = -windParam2;
			}

			Corners region = RegionBuilder.buildRegionWithNeighbors(start, forwardDirection, result, spread, startWind,
					endWind, windParam3, 0.8f, 3);

			List transforms;
			// fastHighQuality samples with matchPointsByScale using 45 and 4.5 and also skips the
			// extra wide-barcode scan below; the fallback rescan still runs.
			if (settings.fastHighQuality)
			{
				transforms = BarcodeGeometry.matchPointsByScale(region, 45, 4.5);
			}
			else
			{
				transforms = BarcodeGeometry.matchPointsByStep(region, 1);
			}

			abortCheck.shouldAbort(true);
			List<ScanCandidate> detected = scanner.decodeSingle(context, transforms, extractor, true, false, false,
					abortCheck);

			// For wide barcodes outside fast mode, buildCandidates scans a further region next to
			// start, and what removeOverlapping returns for that scan against detected, with 2.1
			// as its limit, is appended to detected.
			if (isWideBarcode && !settings.fastHighQuality)
			{
				abortCheck.shouldAbort(true);
				// 0.5, 10 and 40 fill windRatio, minChainWidth and windWidth; startWind, endWind
				// and windParam3 fill windStart, maxChainWidth and windDirection.
				List<ScanCandidate> expected = ScanLineBuilder.buildCandidates(chain, result, context, start,
						forwardDirection, scanner, extractor, 0.5f, 10.0f, 40.0f, startWind, endWind, windParam3,
						abortCheck);

				if (expected.size() > 0)
				{
					detected.addAll(PointFilter.removeOverlapping(detected, expected, 2.1f));
				}
			}

			detected = ScanOrderSorter.sortAlongQuadAxis(detected, region);

			abortCheck.shouldAbort(true);
			BarcodeCandidate next = refineWithFilter(start, context, extractor, forwardDirection, detected, windParam3,
					isWideBarcode, stripWidth, abortCheck);

			// With no line found, narrow barcodes stop; wide ones retry once with a taller band, 8
			// heights with clamp bounds 10 and 40 and 2 instead of 3 as the builder's last
			// argument, and stop if that also fails.
			if (next == null)
			{
				if (!isWideBarcode)
				{
					break;
				}

				abortCheck.shouldAbort(true);
				float wideHeightLimit;
				wideHeightLimit = BarcodeGeometry.clamp(start.height * 8, 10, 40);

				Corners boostedRegion = RegionBuilder.buildRegionWithNeighbors(start, forwardDirection, result,
						wideHeightLimit, startWind, endWind, windParam3, 0.8f, 2);

				List boostedTransforms = BarcodeGeometry.matchPointsByStep(boostedRegion, 1);

				abortCheck.shouldAbort(true);
				List<ScanCandidate> boostedDetected = scanner.decodeSingle(context, boostedTransforms, extractor, true,
						false, false, abortCheck);

				boostedDetected = ScanOrderSorter.sortAlongQuadAxis(boostedDetected, boostedRegion);

				abortCheck.shouldAbort(true);
				next = refineWithFilter(start, context, extractor, forwardDirection, boostedDetected, windParam3,
						isWideBarcode, stripWidth, abortCheck);

				if (next == null)
				{
					break;
				}
			}

			// Checked before next is stored: a line for which isAspectValid returns true ends the
			// loop and is left out of result; otherwise its height joins the average. Example:
			// chain height 4 and a kept line of height 6 give an average of 5 for the next check.
			if (0 < sampleLines)
			{
				if (BarcodeCandidateFilters.isAspectValid(next, totalStripHeight / stripCount, sampleLines, 2.0))
				{
					break;
				}

				totalStripHeight += next.height;
				stripCount++;
			}

			if (forwardDirection)
			{
				result.add(next);
			}
			else
			{
				result.add(0, next);
			}

			// Same limits as extendLines, without the markTable check.
			if ((lineAmount > 0 && lineAmount <= result.size())
					|| BarcodeCandidateFilters.isModuleSizeConsistent(10, result))
			{
				break;
			}

			// start advances only after next is stored and both limits have passed.
			start = next;
		}

		return result;
	}

	/**
	 * Scans an extra region next to target only when target's edge on the scan side is at most
	 * windRatio times the widest edge seen and at most minChainWidth; otherwise returns an empty
	 * list.
	 */
	public static List<ScanCandidate> buildCandidates(BarcodeCandidate oldCand, List<BarcodeCandidate> lines,
			ByteBitmap context, BarcodeCandidate target, boolean forwardDirection, RegionScanner scanner,
			SymbologyDecoder extractor, float windRatio, float minChainWidth, float windWidth, float windStart,
			float maxChainWidth, float windDirection, AbortCheck abortCheck)
	{
		List<ScanCandidate> remaining = new ArrayList<ScanCandidate>();

		// chainWidth is the longest start or end edge over oldCand and every line in lines.
		double chainWidth = MathUtil.max(GeometryUtil.distance(oldCand.start.from, oldCand.start.to),
				GeometryUtil.distance(oldCand.end.from, oldCand.end.to));

		for (int i = 0; i < lines.size(); i++)
		{
			BarcodeCandidate line = lines.get(i);

			chainWidth = MathUtil.max(MathUtil.max(chainWidth, GeometryUtil.distance(line.start.from, line.start.to)),
					GeometryUtil.distance(line.end.from, line.end.to));
		}

		double segmentWidth;
		// Forward measures target's end edge and backward its start edge, the edge facing the
		// scan.
		if (forwardDirection)
		{
			segmentWidth = GeometryUtil.distance(target.end.from, target.end.to);
		}
		else
		{
			segmentWidth = GeometryUtil.distance(target.start.from, target.start.to);
		}

		// Example with windRatio 0.5 and minChainWidth 10: edges 6 and 20 give 0.3 and pass, while
		// edges 12 and 40 fail on size. A zero chainWidth with a nonzero edge makes the ratio
		// infinite, so the list comes back empty.
		if (windRatio < segmentWidth / chainWidth || minChainWidth < segmentWidth)
		{
			return remaining;
		}

		// Band half-width is min(windWidth - edge, 20) / 2 + 0.9. With growLines' windWidth 40 and
		// edges of at most 10, the minimum is always 20, giving 10.9.
		float offsets = MathUtil.min(windWidth - (float) segmentWidth, 20.0f) / 2.0f + 0.9f;

		// The region runs from windStart to maxChainWidth, which growLines fills with its
		// startWind and endWind.
		float startPoint = windStart;
		float endPoint = maxChainWidth;

		Corners region = RegionBuilder.buildScanRegion(target, forwardDirection, offsets, startPoint, endPoint,
				windDirection);
		List remainingPoints = BarcodeGeometry.matchPointsByStep(region, 1);

		abortCheck.shouldAbort(true);
		remaining = scanner.decodeSingle(context, remainingPoints, extractor, true, false, false, abortCheck);

		abortCheck.shouldAbort(true);
		return remaining;
	}
}
