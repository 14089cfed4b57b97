/*
 * Recognizes EAN-13, EAN-8, UPC-A and the ISBN/ISMN/ISSN variants by growing each start-guard
 * segment into a full row of symbol segments. decode collects start segments and runs them through
 * ScanTask, where each range works on its own copy of the recognizer. collectBestCandidates tries
 * four scanner variants, forward and reversed, via decodeWithEstimator. That method traces outward
 * from the start segment, cuts an 11- or 7-element window around the middle guard, and decodes it;
 * buildResult then traces the outer guards and checks the quiet zones. Every trace receives this
 * recognizer, and decodeLists reads table, mode and tolerance from it, so these fields must be set
 * before each trace call. The merged results then pass through two filters.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.limits.GroupingLimit;
import com.aspose.barcode.internal.geometry3.lines.ScanLine;
import com.aspose.barcode.internal.imaging.BinaryImage;
import com.aspose.barcode.internal.parallel.Range;
import com.aspose.barcode.internal.rowdecoder.ScanCollector;
import com.aspose.barcode.internal.rowdecoder.ZebraDecoder;
import com.aspose.barcode.internal.runtime.ObjectCasts;
import com.aspose.barcode.internal.scanning.RecognitionVariants;
import com.aspose.barcode.internal.scanning.Scanner;
import com.aspose.barcode.internal.system.ObjectWrapper;

import java.util.ArrayList;
import java.util.List;

class EanUpcScanner extends SegmentRecognizer
{
	/**
	 * Guard tables, lookup maps and thresholds; the copy constructor shares this object by
	 * reference.
	 */
	protected Ean13Processor settings;

	/**
	 * decodeLists reads these three fields, and decodeWithEstimator and buildResult overwrite them
	 * before every trace, so a recognizer instance must not be used by two threads at once.
	 */
	protected ScanCollector table = null;
	protected int mode = 2;
	protected float tolerance = 0f;

	protected static class ScanTask extends SegmentResultCollector
	{
		protected List<Decoder> decoders;
		protected Scanner[] estimators;

		public ScanTask(SegmentRecognizer owner, List<DecodeCandidate> batchBlocks, BinaryImage source,
				BaseDecodeType includeTypes, DecodeOptions options, List<Decoder> decoders, Scanner[] estimators)
		{
			super(owner, batchBlocks, source, includeTypes, options);
			// Each task gets its own decoder copies and a deep clone of the scanner array, so
			// tasks keep no scanner state in common.
			this.decoders = Decoder.copyAll(decoders);
			this.estimators = ObjectCasts.cast(ObjectWrapper.wrap((Object) estimators).deepClone(), Scanner[].class);
		}

		@Override
		public void process(Range r)
		{
			// Returns without adding anything whenever the grouping limit check reports true; it
			// is checked again inside the loop and before merging.
			if (options.groupingLimit.check(false))
			{
				return;
			}

			EanUpcScanner recognizerClone;
			List<Decoder> decoderClone;
			// The recognizer is copied because its trace state is mutable; the copying happens
			// under the shared range lock.
			synchronized (r.lock)
			{
				recognizerClone = (EanUpcScanner) owner.copy();
				decoderClone = Decoder.copyAll(decoders);
			}

			List<DecodeResult> decodeResults = new ArrayList<DecodeResult>();
			// Strided share of the segments: with start 1 and step 4 this range handles segments
			// 1, 5, 9 and so on.
			for (int i = r.start; i < segments.size(); i += r.step)
			{
				if (options.groupingLimit.check(false))
				{
					return;
				}

				List<DecodeResult> batchCandidates = recognizerClone.collectBestCandidates(segments.get(i), context,
						includeTypes, options, estimators, decoderClone);
				decodeResults.addAll(batchCandidates);
			}

			if (options.groupingLimit.check(false))
			{
				return;
			}

			// The results list is shared by every range, so it is appended to under the lock.
			synchronized (r.lock)
			{
				results.addAll(decodeResults);
			}
		}
	}

	/**
	 * Returns either a single EanUpcScanner or an empty list when none of its types are requested.
	 */
	public static List<BarcodeReader> createDecoders(BaseDecodeType includeTypes, DecodeOptions options)
	{
		List<BarcodeReader> result = new ArrayList<BarcodeReader>();
		BarcodeReader reader = null;

		reader = new EanUpcScanner(options);
		if (reader.supports(includeTypes))
		{
			result.add(reader);
		}

		return result;
	}

	public EanUpcScanner(DecodeOptions options)
	{
		super(options);
		settings = new Ean13Processor(options);
	}

	/**
	 * Copies the trace fields and shares settings and the current table with the source.
	 */
	public EanUpcScanner(EanUpcScanner src)
	{
		super(src);
		table = src.table;
		mode = src.mode;
		tolerance = src.tolerance;
		settings = src.settings;
	}

	@Override
	public BarcodeReader copy()
	{
		return new EanUpcScanner(this);
	}

	@Override
	public List<BarcodeCandidate> decodeLists(List<ScanLine> source)
	{
		return ZebraDecoder.decodeAllLists(source, table.groupsByValue, mode, settings.minScore, settings.threshold4,
				tolerance);
	}

	@Override
	public List<BarcodeCandidate> decodeStartGuardLists(List<ScanLine> source)
	{
		// Unlike decodeLists, this ignores the mutable fields and always uses the start-guard
		// table, mode 2 and zero tolerance.
		return ZebraDecoder.decodeAllLists(source, settings.getStartGuard().groupsByValue, 2, settings.minScore,
				settings.threshold4, 0f);
	}

	@Override
	protected SingleDecodeType getSingleDecodeType()
	{
		return settings.singleDecodeType;
	}

	/**
	 * Geometric filter. a and b are the left and right edge lengths, yDiff is their mean, and a
	 * then becomes MathUtils.difference of the two. The branches are tested in order and the first
	 * match decides. A candidate that matches any rejection branch is dropped even if it has
	 * several lines. Example: height 0.9, width 0.95, threshold 2, edges 40 and 42 give yDiff 41.
	 * No rejection branch matches, and with one line it is kept because height 0.9 exceeds 0.8.
	 */
	protected List<DecodeResult> filterCandidates(List<DecodeResult> candidates)
	{
		double a;
		double b;
		double yDiff;
		List<DecodeResult> result = new ArrayList<DecodeResult>();

		for (int i = 0; i < candidates.size(); i++)
		{
			DecodeResult c = (candidates.get(i));

			a = com.aspose.barcode.internal.geometry3.Geometry.distance(c.bounds.topLeft, c.bounds.bottomLeft);
			b = com.aspose.barcode.internal.geometry3.Geometry.distance(c.bounds.topRight, c.bounds.bottomRight);
			yDiff = (a + b) * 0.5;
			a = com.aspose.barcode.internal.util.MathUtils.difference(a, b);

			if (c.height < 0.75 && a < 15 && c.threshold < 1.5)
			{
				// rejected
			}
			else if (c.height < 0.78 && a < 10 && c.threshold < 1.5)
			{
				// rejected
			}
			else if (c.height < 0.73 && c.width < 0.78 && a < 20 && 1.5f < c.threshold)
			{
				// rejected
			}
			else if (c.width < c.height)
			{
				// rejected
			}
			else if (c.height < 0.85 && c.threshold < 0.99)
			{
				// rejected
			}
			else if (yDiff < 10 && c.height < 0.85)
			{
				// rejected
			}
			else if (yDiff / c.threshold < 4 && c.height < 0.78)
			{
				// rejected
			}
			else if ((c.height < 0.80 || c.width < 0.80) && a < 2f * c.threshold)
			{
				// rejected
			}
			else if (1 < c.lineCount)
			{
				// Survivors are kept only if they have several lines, height above 0.8, or yDiff
				// at least five times the threshold; all others are dropped silently.
				result.add(c);
			}
			else if (0.8f < c.height)
			{
				result.add(c);
			}
			else if (5f * c.threshold <= yDiff)
			{
				result.add(c);
			}
		}

		return result;
	}

	/**
	 * Keeps each candidate with width at least 0.85 and height at least 0.8. It also keeps one
	 * fallback t: the candidate with the most lines, ties going to the wider one. A non-empty
	 * input therefore always yields at least one result.
	 */
	protected static class CandidateSelector implements CandidateFilter.Filter
	{
		@Override
		public List<DecodeResult> filterList(List<DecodeResult> source)
		{
			List<DecodeResult> result = new ArrayList<DecodeResult>();
			if (source.size() <= 0)
			{
				return result;
			}

			// t starts at the first element, so when every candidate has the same line count and
			// width, the first one becomes the fallback.
			DecodeResult t = source.get(0), c;
			for (int i = 0; i < source.size(); i++)
			{
				c = source.get(i);
				if (0.85 <= c.width && 0.8 <= c.height)
				{
					result.add(c);
				}
				else if (t.lineCount == c.lineCount)
				{
					if (t.width < c.width)
					{
						t = c;
					}
				}
				else if (t.lineCount < c.lineCount)
				{
					t = c;
				}
			}

			// Prevents adding the fallback twice when it already qualified on its own size.
			if (result.indexOf(t) < 0)
			{
				result.add(t);
			}

			return result;
		}
	}

	@Override
	public List<DecodeResult> decode(List<BarcodeCandidate> batchItems, BinaryImage source, BaseDecodeType includeTypes,
			DecodeOptions options)
	{
		List<DecodeResult> decodeResults = new ArrayList<DecodeResult>();
		List<Decoder> decoders = createReaders(includeTypes);
		List<DecodeCandidate> batchBlocks;
		Scanner[] estimators;

		// Start state for collectSegments: start-guard table, mode 2, no tolerance.
		table = settings.getStartGuard();
		mode = 2;
		tolerance = 0f;

		options.groupingLimit.check(true);

		batchBlocks = collectSegments(batchItems, source, this, options);
		decodeResults.clear();

		ScanTask decodingTask;
		{
			// Each start segment is tried with all four scanner variants in collectBestCandidates.
			estimators = new Scanner[] { new RecognitionVariants.SingleScan(),
					new RecognitionVariants.OffsetScanAlt(),
					new RecognitionVariants.SplitScan(),
					new RecognitionVariants.ScaledEncodingScan(),
			};

			options.groupingLimit.check(true);

			decodingTask = new ScanTask(this, batchBlocks, source, includeTypes, options, decoders, estimators);
			decodeResults.addAll(decodingTask.collect());

			options.groupingLimit.check(true);
		}

		{
			// The size-based selection runs before the geometric filter.
			CandidateFilter.Filter filter = new CandidateSelector();
			decodeResults = CandidateFilter.filterCandidates(decodeResults, filter, options.groupingLimit);
		}

		{
			options.groupingLimit.check(true);

			decodeResults = filterCandidates(decodeResults);
		}

		options.groupingLimit.check(true);

		return decodeResults;
	}

	/**
	 * Returns at most one result. Each estimator is tried forward first. The reversed direction is
	 * tried only when the forward pass found nothing or only a single-line result. Single-line
	 * results go to alts and are used only when no estimator produced a multi-line result.
	 */
	protected List<DecodeResult> collectBestCandidates(DecodeCandidate startSegment, BinaryImage source,
			BaseDecodeType includeTypes, DecodeOptions options, Scanner[] estimators, List<Decoder> decoders)
	{
		List<DecodeResult> result = new ArrayList<DecodeResult>();
		DecodeResult best = null;

		List<DecodeResult> candidates = new ArrayList<DecodeResult>();
		List<DecodeResult> alts = new ArrayList<DecodeResult>();

		for (int i = 0; i < estimators.length; i++)
		{
			options.groupingLimit.check(true);

			if (null != (best = decodeWithEstimator(startSegment, source, includeTypes, options, estimators[i],
					decoders, false)))
			{
				if (best.lineCount < 2)
				{
					alts.add(best);
					best = null;
				}
			}

			options.groupingLimit.check(true);

			if (null == best)
			{
				if (null != (best = decodeWithEstimator(startSegment, source, includeTypes, options, estimators[i],
						decoders, true)))
				{
					if (best.lineCount < 2)
					{
						alts.add(best);
						best = null;
					}
				}
			}

			if (null != best)
			{
				candidates.add(best);
			}
		}

		best = null;
		if (0 < candidates.size())
		{
			best = Candidate.pickBest(candidates);
		}

		if (null == best && 0 < alts.size())
		{
			best = Candidate.pickBest(alts);
		}

		if (null != best)
		{
			result.add(best);
		}

		options.groupingLimit.check(true);

		return result;
	}

	/**
	 * An index packs a group in its ten-thousands digit and a key below it; for example 30012 is
	 * group 3 with key 12. The key selects the next table from the left map, or from the right map
	 * when reversed, and an unknown key ends the attempt. The row is traced to both sides of that
	 * first segment, and each side must yield at least three segments.
	 */
	public DecodeResult decodeWithEstimator(DecodeCandidate startGuard, BinaryImage source, BaseDecodeType includeTypes,
			DecodeOptions options, Scanner estimator, List<Decoder> decoders, boolean reversed)
	{
		DecodeResult result = null;
		int decodeKey = startGuard.index % 10000;
		ScanCollector nextTable;
		ScanCollector[] nextTableOut = { null };

		if (!reversed)
		{
			if (!settings.getLeftMap().tryGet(decodeKey, nextTableOut))
				return result;
		}
		else
		{
			if (!settings.getRightMap().tryGet(decodeKey, nextTableOut))
				return result;
		}
		nextTable = nextTableOut[0];

		this.table = nextTable;
		mode = 2;
		tolerance = settings.offsetAdjust;

		options.groupingLimit.check(true);

		// The first neighbour is traced with the table chosen from the map and the settings
		// tolerance.
		DecodeCandidate firstPart = traceSegment(startGuard, source, this, estimator, false, settings.maxCount, 100,
				true, options.groupingLimit);

		if (null == firstPart)
		{
			return result;
		}

		options.groupingLimit.check(true);

		if (reversed)
		{
			this.table = settings.getLeftEven();
		}
		else
		{
			this.table = settings.getLeftOdd();
		}

		mode = 2;
		tolerance = settings.offsetAdjust;

		// The left side uses the left-odd table when going forward and the left-even table when
		// reversed, both in mode 2.
		List<DecodeCandidate> batchLeft = traceSegments(firstPart, source, this, estimator,
				false, 0f, settings.minLength, true, 5, 0f, -1.0, options.groupingLimit);

		if (batchLeft.size() < 3)
		{
			return result;
		}

		options.groupingLimit.check(true);

		this.table = settings.getLeftEven();

		mode = 1;
		tolerance = settings.offsetAdjust;

		// The right side always uses the left-even table in mode 1 and traces in the opposite
		// direction.
		List<DecodeCandidate> batchRight = traceSegments(firstPart, source, this, estimator,
				true, 0f, settings.minLength, true, 5, 0f, -1.0, options.groupingLimit);

		if (batchRight.size() < 3)
		{
			return result;
		}

		// Keeps spatial order: the left segments, then the first part, then the right segments.
		List<DecodeCandidate> batch = new ArrayList<DecodeCandidate>();
		batch.addAll(batchLeft);
		batch.add(firstPart);
		batch.addAll(batchRight);

		List<DecodeResult> candidates = new ArrayList<DecodeResult>();

		// try to decode as EAN 13
		DecodeResult chkResult = null;
		{
			options.groupingLimit.check(true);

			chkResult = decodeLongSequence(batch, includeTypes, options, decoders, estimator, source);
			if (null != chkResult)
			{
				candidates.add(chkResult);
			}
		}

		// try to decode as EAN 8
		{
			options.groupingLimit.check(true);

			// Both the long and the short decode are tried on the same batch, and the better
			// result wins.
			chkResult = decodeShortSequence(batch, includeTypes, options, decoders, estimator, source);
			if (null != chkResult)
			{
				candidates.add(chkResult);
			}
		}

		if (candidates.size() <= 0)
		{
			return result;
		}

		options.groupingLimit.check(true);

		result = Candidate.pickBest(candidates);

		return result;
	}

	/**
	 * Takes five segments on each side of the middle guard, 11 in total. For example, a guard at
	 * position 6 in a 14-element batch gives positions 1 to 11. The registered decoders try the
	 * window first. If they fail, findSequences searches alternative readings, EAN-13 first and
	 * then UPC-A.
	 */
	protected DecodeResult decodeLongSequence(List<DecodeCandidate> batch, BaseDecodeType includeTypes,
			DecodeOptions options, List<Decoder> decoders, Scanner estimator, BinaryImage source)
	{
		List<DecodeCandidate> batch2 = extractGuardWindow(batch, 5);
		if (batch2.size() != 11)
			return null;

		Integer[] deltas = BarcodeUtils.toIntegerArray(batch2);

		Decoder.Decoding result = decodeWithReaders(decoders, deltas, includeTypes, options);
		if (null == result)
		{
			List<Integer> lengths;
			List<Decoder.Decoding> dpr;

			// try EAN-13
			{
				lengths = Candidate.findSequences(batch2, 256,
						new Length11PositionValidator(), new Ean13ChecksumValidator(), false
				);

				dpr = decodeAll(lengths, decoders, includeTypes, options);

				if (0 < dpr.size())
				{
					result = Candidate.pickBestResult(dpr);
				}
			}

			if (null == result)
			{
				// try UPC-A
				{
					lengths = Candidate.findSequences(batch2, 128,
							new Length11PatternValidator(), new UpcaChecksumValidator(), false
					);

					dpr = decodeAll(lengths, decoders, includeTypes, options);

					if (0 < dpr.size())
					{
						result = Candidate.pickBestResult(dpr);
					}
				}
			}

			if (null == result)
			{
				return null;
			}
		}

		options.groupingLimit.check(true);

		return buildResult(batch2, result, estimator, source, options.groupingLimit);
	}

	/**
	 * Same scheme with three segments on each side of the guard, 7 in total, searched as EAN-8.
	 */
	protected DecodeResult decodeShortSequence(List<DecodeCandidate> batch, BaseDecodeType includeTypes,
			DecodeOptions options, List<Decoder> decoders, Scanner estimator, BinaryImage source)
	{
		List<DecodeCandidate> batch2 = extractGuardWindow(batch, 3);
		if (batch2.size() != 7)
			return null;

		Integer[] deltas = BarcodeUtils.toIntegerArray(batch2);

		Decoder.Decoding result = decodeWithReaders(decoders, deltas, includeTypes, options);
		if (null == result)
		{
			List<Integer> lengths;
			List<Decoder.Decoding> dpr;

			// try EAN-8
			{
				lengths = Candidate.findSequences(batch2, 128,
						new Length7PatternValidator(), new Ean8ChecksumValidator(), false
				);

				dpr = decodeAll(lengths, decoders, includeTypes, options);

				if (0 < dpr.size())
				{
					result = Candidate.pickBestResult(dpr);
				}
			}

			if (null == result)
			{
				return null;
			}
		}

		options.groupingLimit.check(true);

		return buildResult(batch2, result, estimator, source, options.groupingLimit);
	}

	/**
	 * batch is the fresh list from extractGuardWindow, so replacing its ends here leaves the
	 * caller's batch alone. The first element is re-traced as the middle guard when its key is
	 * below 10, otherwise as the first digit. The last element is re-traced as the end guard.
	 */
	protected DecodeResult buildResult(List<DecodeCandidate> batch, Decoder.Decoding decodings, Scanner estimator,
			BinaryImage source, GroupingLimit groupingLimit)
	{
		DecodeResult result = null;
		DecodeCandidate ds0, ds1;
		boolean critical0, critical1;
		int marginCount0, marginCount1;

		groupingLimit.check(true);

		if (batch.get(0).index < 10)
		{
			// middle guard
			table = settings.getMiddleGuard();
		}
		else
		{
			// first digit
			table = settings.getFirstDigit();
		}

		mode = 1;
		ds0 = traceSegment(batch.get(0), source, this, estimator,
				false, settings.maxWidth4, 100, false, groupingLimit);

		marginCount0 = settings.minSpaces;

		// A found guard replaces the edge segment and needs no margin. If none is found, a
		// decoding with level below 2 fails. A higher level keeps the original segment but
		// requires settings.minSpaces of margin in verifyEdge.
		if (null != ds0)
		{
			batch.remove(0);
			batch.add(0, ds0);
			marginCount0 = 0;
		}
		else if (decodings.level < 2)
		{
			return null;
		}

		groupingLimit.check(true);

		table = settings.getEndGuard();
		mode = 1;
		ds1 = traceSegment(batch.get(batch.size() - 1), source, this, estimator,
				true, settings.maxWidth4, 100, false, groupingLimit);

		marginCount1 = settings.minSpaces;

		if (null != ds1)
		{
			batch.remove(batch.size() - 1);
			batch.add(ds1);
			marginCount1 = 0;
		}
		else if (decodings.level < 2)
		{
			return null;
		}

		groupingLimit.check(true);

		critical0 = BarcodeUtils2.verifyEdge(batch.get(0), source, false, settings.maxDigits, settings.maxDigits,
				marginCount0);

		groupingLimit.check(true);

		critical1 = BarcodeUtils2.verifyEdge(batch.get(batch.size() - 1), source, true, settings.maxDigits,
				settings.maxDigits, marginCount1);

		// Both edges must pass verifyEdge, or there is no result.
		if (!critical0 || !critical1)
		{
			return null;
		}

		result = new DecodeResult(decodings);
		BarcodeUtils.fillResult(result, batch);

		// Only results below level 2 take their size from the decoding, and only when both
		// dimensions are positive.
		if (decodings.level < 2)
		{
			if (0f < decodings.width && 0f < decodings.height)
			{
				result.width = decodings.width;
				result.height = decodings.height;
			}
		}

		return result;
	}

	/**
	 * Adapter that lets findSequences check candidate rows with the reader's isValidRow.
	 */
	protected static class Ean13ChecksumValidator implements Candidate.ChecksumValidator
	{
		public Ean13Reader ean13Decoder = new Ean13Reader();

		@Override
		public boolean validate(Integer[] values)
		{
			return ean13Decoder.isValidRow(values);
		}
	}

	protected static class UpcaChecksumValidator implements Candidate.ChecksumValidator
	{
		public UpcAReader upcaDecoder = new UpcAReader();

		@Override
		public boolean validate(Integer[] values)
		{
			return upcaDecoder.isValidRow(values);
		}
	}

	protected static class Ean8ChecksumValidator implements Candidate.ChecksumValidator
	{
		public Ean8Decoder ean8Decoder = new Ean8Decoder();

		@Override
		public boolean validate(Integer[] values)
		{
			return ean8Decoder.isValidRow(values);
		}
	}

	/**
	 * Only accepts 11-element sequences. Keys must be below 10 at position 0 and positions 6 to
	 * 10, below 100 at positions 1 to 4, and below 2000 at the middle guard.
	 */
	protected static class Length11PositionValidator implements Candidate.PositionValidator
	{
		@Override
		public boolean validate(int index, int subIndex, int count)
		{
			if (count != 11)
				return false;

			boolean result = true;
			int decodeKey = index % 10000;
			switch (subIndex)
			{
				case 0:
					result = decodeKey < 10;
					break;

				case 1:
				case 2:
				case 3:
				case 4:
					result = decodeKey < 100;
					break;
				case 5:

					result = decodeKey < 2000; // middle guard
					break;
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
					result = decodeKey < 10;
					break;
			}
			return result;
		}
	}

	/**
	 * Stricter than the position validator: each digit position needs a key below 10, and the
	 * middle guard a key below 999.
	 */
	protected static class Length11PatternValidator implements Candidate.PositionValidator
	{
		@Override
		public boolean validate(int index, int subIndex, int count)
		{
			if (count != 11)
				return false;

			boolean result = true;
			int decodeKey = index % 10000;
			switch (subIndex)
			{
				case 0:
				case 1:
				case 2:
				case 3:
				case 4:
					result = decodeKey < 10;
					break;
				case 5:
					result = decodeKey < 999; // middle guard
					break;
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
					result = decodeKey < 10;
					break;
			}
			return result;
		}
	}

	/**
	 * Uses the first element whose group is 3 as the centre. Returns an empty list when there is
	 * no such element or when the window would run past either end of the batch.
	 */
	protected List<DecodeCandidate> extractGuardWindow(List<DecodeCandidate> batch, int tolerance)
	{
		List<DecodeCandidate> batch2 = new ArrayList<DecodeCandidate>();
		int idx = -1;
		for (int i = 0; i < batch.size(); i++)
		{
			if (3 == batch.get(i).index / 10000)
			{
				idx = i;
				break;
			}
		}

		if (idx < 0)
			return batch2;

		int i0 = idx - tolerance;
		int i1 = idx + tolerance;
		if (0 <= i0 && i1 < batch.size())
		{
			for (int i = i0; i <= i1; i++)
			{
				batch2.add(batch.get(i));
			}
		}

		return batch2;
	}

	/**
	 * Accepts only 7-element sequences: digit keys below 10 and a middle-guard key below 999.
	 */
	protected static class Length7PatternValidator implements Candidate.PositionValidator
	{
		@Override
		public boolean validate(int index, int subIndex, int count)
		{
			if (count != 7)
				return false;

			boolean result = true;
			int decodeKey = index % 10000;
			switch (subIndex)
			{
				case 0:
				case 1:
				case 2:
					result = decodeKey < 10;
					break;
				case 3:
					result = decodeKey < 999; // middle guard
					break;
				case 4:
				case 5:
				case 6:
					result = decodeKey < 10;
					break;
			}
			return result;
		}
	}

	@Override
	public boolean supports(BaseDecodeType includeTypes)
	{
		return includeTypes.containsAny(DecodeType.EAN_13,
				DecodeType.EAN_8,
				DecodeType.UPCA,
				DecodeType.ISBN,
				DecodeType.ISMN,
				DecodeType.ISSN
		);
	}

	/**
	 * Ean13Reader is added for any requested 13-digit-family type, while EAN-8 adds only
	 * Ean8Decoder.
	 */
	@Override
	protected List<Decoder> createReaders(BaseDecodeType includeTypes)
	{
		List<Decoder> decoders = new ArrayList<Decoder>();
		if (isRetailType(includeTypes))
		{
			decoders.add(new Ean13Reader());
		}
		if (includeTypes.containsAny(DecodeType.ISBN))
		{
			decoders.add(new IsbnReader());
		}
		if (includeTypes.containsAny(DecodeType.ISMN))
		{
			decoders.add(new IsmnRecognizer());
		}
		if (includeTypes.containsAny(DecodeType.ISSN))
		{
			decoders.add(new IssnRecognizer());
		}
		if (includeTypes.containsAny(DecodeType.UPCA))
		{
			decoders.add(new UpcAReader());
		}
		if (includeTypes.containsAny(DecodeType.EAN_8))
		{
			decoders.add(new Ean8Decoder());
		}
		return decoders;
	}

	protected static boolean isRetailType(BaseDecodeType includeTypes)
	{
		return includeTypes.containsAny(DecodeType.ISSN,
				DecodeType.ISBN,
				DecodeType.ISMN,
				DecodeType.EAN_13,
				DecodeType.UPCA
		);
	}
}
