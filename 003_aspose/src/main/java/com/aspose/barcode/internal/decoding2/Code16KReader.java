/*
 * Finds and decodes Code 16K stacked symbols. The two candidate searches scan rows for start
 * patterns, and the filtered search also needs a stop pattern past each hit. decodeCandidates
 * groups candidates into segments through a chain of BarcodeUtils2 steps, keeps only chains of
 * adjacent segments reached from start blocks, and decodes each surviving segment in parallel.
 * Each worker copies the reader, because decodeWithScanner rewrites the stage and patterns fields
 * that findCandidates reads while tracing. For each segment every scanner traces a stack, the best
 * stack is kept, and Code16KDecoder.decodeRows turns the stacks into results.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.collections.WorkQueue;
import com.aspose.barcode.internal.geometry3.Bounds;
import com.aspose.barcode.internal.geometry3.Geometry;
import com.aspose.barcode.internal.geometry3.Line;
import com.aspose.barcode.internal.geometry3.scanlines.ScanLine;
import com.aspose.barcode.internal.imaging.BinaryImage;
import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.rowdecoder.ScanCollector;
import com.aspose.barcode.internal.rowdecoder.ZebraDecoder;
import com.aspose.barcode.internal.scanning.Scanner;
import com.aspose.barcode.internal.scanning.OffsetScanAlt;
import com.aspose.barcode.internal.scanning.SimpleScan;
import com.aspose.barcode.internal.scanning.SingleScan;
import com.aspose.barcode.internal.scanning.TripleScan;
import com.aspose.barcode.internal.spatial.Locatable;
import com.aspose.barcode.internal.geometry3.SpatialIndex;
import com.aspose.barcode.internal.parallel.Parallel;
import com.aspose.barcode.internal.parallel.Range;
import com.aspose.barcode.internal.util.MathUtils;

import java.util.ArrayList;
import java.util.List;

class Code16KReader extends SegmentRecognizer
{
	/**
	 * Table read by findCandidates. It is switched between the start, stop and data tables as
	 * decoding moves on, and stays null until one of them is assigned.
	 */
	private ScanCollector patterns = null;
	
	/**
	 * Stage passed to ZebraDecoder by findCandidates: 1 for the start search, 2 while tracing.
	 */
	private int stage = 1;


	@Override
	public List<BarcodeCandidate> findCandidates(List<ScanLine> rows)
	{
		return ZebraDecoder.decodeAllGroups(rows, patterns.zebraGroups, stage, settings.minWidth, settings.threshold, 0.0f);
	}

	@Override
	public List<BarcodeCandidate> findCandidatesFiltered(List<ScanLine> rows)
	{
		// Unlike findCandidates, this search always uses the start table at stage 1, whatever the
		// stage field holds.
		List<BarcodeCandidate> result = ZebraDecoder.decodeAllGroups(rows, settings.getStartPatterns().zebraGroups, 1,
				settings.minWidth, settings.threshold, 0.0f);
		return filterCandidates(result, rows);
	}

	/**
	 * A candidate is kept only if it passes isValidCandidate and a stop pattern decodes at stage 2
	 * past it. An empty input list is returned as the same object.
	 */
	protected List<BarcodeCandidate> filterCandidates(List<BarcodeCandidate> list, List<ScanLine> rows)
	{
		if (list.size() <= 0)
			return list;
		List<BarcodeCandidate> newList = new ArrayList<BarcodeCandidate>();
		for (int i = 0; i < list.size(); i++)
		{
			BarcodeCandidate bc = list.get(i);
			if (!BarcodeUtils2.isValidCandidate(bc, rows, false, settings.maxGap, settings.maxWidth2))
				continue;
			// The stop search starts at the sum of the two positions, e.g. startPosition 40 and
			// endPosition 25 search from 65.
			int endPosition = bc.startPosition + bc.endPosition;
			List<BarcodeCandidate> tempList = ZebraDecoder.decodeGroup(rows, endPosition, settings.getStopPatterns().zebraGroups, 2,
					settings.minWidth, settings.threshold, 0.0f);
			if (tempList.size() > 0)
			{
				newList.add(bc);
			}
		}
		return newList;
	}

	@Override
	public List<BarcodeResult> decodeCandidates(List<BarcodeCandidate> candidates, BinaryImage image, BaseDecodeType decodeTypes,
			DecodeOptions options)
	{
		List<BarcodeResult> results = new ArrayList<BarcodeResult>();

		Code16KDecoder decoder = new Code16KDecoder();
		// Resets the fields findCandidates reads. An earlier decodeWithScanner call on this reader
		// leaves them at stage 2 with the data table, and collectSegments receives this reader.
		stage = 1;
		patterns = settings.getStartPatterns();


		options.groupingLimit.check(true);
		List segments = BarcodeUtils2.toSegments(candidates, settings.offset, 0.85f);
		options.groupingLimit.check(true);
		List dcs = collectSegments(segments, image, this, options, 3, settings.maxGap, settings.maxGap);
		options.groupingLimit.check(true);
		segments = BarcodeUtils2.mergeSegments(dcs, settings.offset, 0.85f);
		options.groupingLimit.check(true);
		segments = BarcodeUtils2.filterSegments(segments, options);
		options.groupingLimit.check(true);
		segments = BarcodeUtils2.trimSegments(segments, settings.startSkip, 0.0f);
		options.groupingLimit.check(true);
		// Passes 3 when settings.enabled is true, otherwise 2.
		dcs = BarcodeUtils2.refineSegments(segments, image, settings.maxGap, settings.maxGap, settings.enabled ? 3 : 2, 0, options.groupingLimit);
		options.groupingLimit.check(true);
		dcs = removeOverlapping(dcs);
		options.groupingLimit.check(true);
		dcs = BarcodeUtils2.removeDuplicates(dcs, options);
		options.groupingLimit.check(true);


		// Each worker decodes its share of dcs with its own reader copy. The rows from all workers
		// are then decoded together.
		ParallelCandidateTask task = new ParallelCandidateTask(this, dcs, image, decodeTypes, options);
		List<Code16KDecoder.StackedRow> rows = task.decodeAll();
		options.groupingLimit.check(true);

		results.addAll(decoder.decodeRows(rows, options));

		options.groupingLimit.check(true);

		return results;
	}

	/**
	 * Walks outward from every candidate whose index is 220. Each neighbor from the spatial index
	 * that passes areAdjacent is marked used and queued, so only candidates reachable from those
	 * seeds are returned.
	 */
	private List<DecodeCandidate> removeOverlapping(List<DecodeCandidate> dcs)
	{
		List<DecodeCandidate> newList = new ArrayList<DecodeCandidate>();

		WorkQueue<DecodeCandidate> queue = collectStartBlocks(dcs);

		SpatialIndex<ScanCandidate> index = buildScanCandidates(dcs);

		// Squaring gives 36, so the search distance is 36 times the candidate width, e.g. width 4
		// gives 144.
		double delta = 6;

		delta *= delta;

		boolean hasStartBlock = true;

		while (queue.size() > 0)
		{
			DecodeCandidate dc = queue.dequeue();

			boolean used = false;

			// Once a dequeued candidate has another index, hasStartBlock stays false for the rest
			// of the walk.
			if (dc.index != 220)
				hasStartBlock = false;

			double dist = dc.width * delta;

			List<ScanCandidate> ents = index.findNearby(dc.center, dist);

			for (ScanCandidate ec : ents)
			{
				// While hasStartBlock holds, used neighbors still count as adjacent, so a seed
				// touching an already claimed row is not dropped.
				if (!hasStartBlock && ec.used)
					continue;
				if (!areAdjacent(dc, ec.candidate))
					continue;
				if (!ec.used)
				{
					ec.used = true;
					queue.enqueue(ec.candidate);
				}
				used = true;
			}

			// Only while hasStartBlock holds is a candidate with no adjacent neighbor dropped;
			// after that every dequeued candidate is kept.
			if (!used && hasStartBlock)
				continue;

			newList.add(dc);
		}

		return newList;
	}

	private SpatialIndex<ScanCandidate> buildScanCandidates(List<DecodeCandidate> dcs)
	{
		List<ScanCandidate> ecs = new ArrayList<ScanCandidate>();

		for (int i = 0; i < dcs.size(); i++)
		{
			ScanCandidate ec = new ScanCandidate();
			ec.candidate = dcs.get(i);
			ec.used = false;
			ecs.add(ec);
		}

		return new SpatialIndex<ScanCandidate>(ecs);
	}

	private WorkQueue<DecodeCandidate> collectStartBlocks(List<DecodeCandidate> dcs)
	{
		WorkQueue<DecodeCandidate> queue = new WorkQueue<DecodeCandidate>();

		for (DecodeCandidate dc : dcs)
		{
			if (dc.index == 220)
			{
				queue.enqueue(dc);
			}
		}
		return queue;
	}

	/**
	 * Accepts b as the row after a2 only if b's index is one higher, or a2 is 227 and b is 220. It
	 * then rejects a width ratio above 1.5 (widths 4 and 7 give 1.75), an angle difference above
	 * PI/10, a center line within PI/4 of b's row line, bound ends farther apart than 10 widths of
	 * a2, and a bounds distance over 1.
	 */
	private boolean areAdjacent(DecodeCandidate a2, DecodeCandidate b)
	{
		double threshold = 1.5;

		double angle = Math.PI / 4;

		double delta_angle = Math.PI / 10;

		double delta_nearby = 10;

		if (!((b.index - a2.index) == 1 || (a2.index == 227 && b.index == 220)))
			return false;

		{
			if (b.width / a2.width > threshold || a2.width / b.width > threshold)
			{
				return false;
			}

			if (Geometry.angleDifference(a2.angle, b.angle) > delta_angle)
			{
				return false;
			}

			// A neighbor lying side by side within the same row gives a small angle here and is
			// rejected.
			Line ac = new Line(a2.center, b.center);
			Line bc = new Line(b.leftBound.start, b.rightBound.start);

			if (Geometry.angleBetween(ac, bc) < angle)
			{
				return false;
			}


			{
				double a2s, a2e;
				double b2s, b2e;

				// Four distances, each pairing one end of an a2 bound with the opposite end of the
				// same bound on b; the shortest is tested.
				a2s = Geometry.distance(a2.leftBound.start, b.leftBound.end);
				a2e = Geometry.distance(a2.leftBound.end, b.leftBound.start);

				b2s = Geometry.distance(a2.rightBound.start, b.rightBound.end);
				b2e = Geometry.distance(a2.rightBound.end, b.rightBound.start);

				double d1 = MathUtils.min(MathUtils.min(a2s, a2e), MathUtils.min(b2s, b2e));

				if (d1 > delta_nearby * a2.width)
				{
					return false;
				}
			}

			{
				double sqdist1 = Geometry.boundsDistance(new Bounds(a2.leftBound.start, b.rightBound.start),
						new Bounds(a2.rightBound.start, b.leftBound.start));

				if (sqdist1 > 1)
					return false;
			}
		}

		return true;
	}

	/**
	 * Tries every scanner on the same candidate and returns the stack chosen by selectBestResult,
	 * or null if no scanner decoded one.
	 */
	protected Code16KDecoder.StackedRow decodeWithScanners(DecodeCandidate candidate, BinaryImage image, BaseDecodeType decodeTypes, DecodeOptions options)
	{
		@SuppressWarnings("unused")
		Code16KDecoder.StackedRow res = null;

		Scanner[] scanners = createScanners(options);

		@SuppressWarnings("unused")
		List<Scanner> temp = null;

		List<Code16KDecoder.StackedRow> results = new ArrayList<Code16KDecoder.StackedRow>();

		for (int i = 0; i < scanners.length; i++)
		{
			options.groupingLimit.check(true);

			Code16KDecoder.StackedRow srow = decodeWithScanner(candidate, image, scanners[i], decodeTypes, options);

			if (srow != null)
			{
				results.add(srow);
			}
		}
		return selectBestResult(results);
	}

	/**
	 * Keeps the rows with the most segments, then picks the one with the largest averageHeight;
	 * the first one wins a tie.
	 */
	public static Code16KDecoder.StackedRow selectBestResult(List<Code16KDecoder.StackedRow> items)
	{
		if (items.size() <= 0)
			return null;

		List<Code16KDecoder.StackedRow> tempList = new ArrayList<Code16KDecoder.StackedRow>();

		// Example: segment counts 7, 7, 6 with averageHeight 3, 5, 9 keep the first two and return
		// the one with height 5.
		int maxSegments = items.get(0).segments.size();
		for (int i = 0; i < items.size(); i++)
		{
			maxSegments = MathUtils.max(maxSegments, items.get(i).segments.size());
		}
		for (int i = 0; i < items.size(); i++)
		{
			if (maxSegments <= items.get(i).segments.size())
				tempList.add(items.get(i));
		}
		if (items.size() <= 0)
			return null;

		Code16KDecoder.StackedRow best = tempList.get(0);

		for (int i = 0; i < tempList.size(); i++)
		{
			Code16KDecoder.StackedRow sr = tempList.get(i);
			if (best.averageHeight < sr.averageHeight)
			{
				best = sr;
			}
		}

		return best;
	}

	private Scanner[] createScanners(DecodeOptions options)
	{

		Scanner[] scanners;

		// The first matching branch wins, so LOW quality or SLOW deconvolution gets four scanners
		// whatever the other setting is. Every other case gets only SingleScan.
		if (options.barcodeQuality == BarcodeQualityMode.LOW || options.deconvolutionMode == DeconvolutionMode.SLOW)
		{
			scanners = new Scanner[] { new SingleScan(), new OffsetScanAlt(), 
                                       new SimpleScan(), new TripleScan() };
		}
		else if (options.barcodeQuality == BarcodeQualityMode.NORMAL || options.deconvolutionMode == DeconvolutionMode.NORMAL)
		{
			scanners = new Scanner[] { new SingleScan(), new TripleScan(),
					new SimpleScan() };
		}
		else
		{
			scanners = new Scanner[] { new SingleScan() };
		}
		return scanners;
	}

	protected Code16KDecoder.StackedRow decodeWithScanner(DecodeCandidate candidate, BinaryImage image, Scanner scanner, BaseDecodeType decodeTypes, DecodeOptions options)
	{

		Code16KDecoder.StackedRow res = null;

		float maxGap2 = settings.threshold2;
		float offset2 = settings.strictMode;
		float delta = settings.minLength;

		Code16KDecoder decoder = new Code16KDecoder();

		// This reader is passed to traceSegments and findCandidates reads stage and patterns, so
		// both are set before each trace: the stop table first, then the data table.
		stage = 2;
		patterns = settings.getStopPatterns();

		options.groupingLimit.check(true);

		List<DecodeCandidate> segments = new ArrayList<DecodeCandidate>();
		segments.add(candidate);

		List<DecodeCandidate> newSegments = traceSegments(candidate, image, this, scanner, true, maxGap2, offset2, false, 5, 0.0f, -1.0, options.groupingLimit);
		segments.addAll(newSegments);

		stage = 2;
		patterns = settings.getDataPatterns();

		// The data trace continues from the last segment found, and runs only if the stop trace
		// added at least one segment.
		if (1 < segments.size())
		{
			options.groupingLimit.check(true);
			candidate = segments.get(segments.size() - 1);
			newSegments = traceSegments(candidate, image, this, scanner, true, delta, delta, false, 1, 0.0f, -1.0, options.groupingLimit);
			segments.addAll(newSegments);
		}

		// A stack is decoded only with exactly seven segments, counting the start candidate. Any
		// other count returns null.
		if (segments.size() != 7)
			return res;

		Integer[] row = BarcodeUtils.toIntegerArray(segments);

		Decoder.DecodeResult dr = decoder.decode(row, decodeTypes, options);

		if (null == dr)
			return res;

		res = new Code16KDecoder.StackedRow(segments, dr);

		options.groupingLimit.check(true);

		return res;
	}


	@Override
	protected List<Decoder> createReaders(BaseDecodeType decodeTypes)
	{
		List<Decoder> readers = new ArrayList<Decoder>();

		if (decodeTypes.containsAny(DecodeType.CODE_16_K))
		{
			readers.add(new Code16KDecoder());
		}
		return readers;
	}

	@Override
	public boolean supports(BaseDecodeType decodeTypes)
	{
		return decodeTypes.containsAny(DecodeType.CODE_16_K);
	}

	/**
	 * The copy constructor shares this object rather than copying it, so all worker copies read
	 * the same settings.
	 */
	protected Code16KSettings settings;

	@Override
	protected SingleDecodeType getDecodeType()
	{
		return settings.decodeType;
	}

	@Override
	public BarcodeReader copy(){
	 return new Code16KReader(this);
	}

	public Code16KReader(DecodeOptions options)
	{
		super(options);
		settings = new Code16KSettings(options);
	}

	/**
	 * Copies stage and patterns, so a worker starts in the same state but then changes them on its
	 * own.
	 */
	public Code16KReader(Code16KReader source)
	{
		super(source);

		patterns = source.patterns;
		stage = source.stage;
		settings = source.settings;
	}

	/**
	 * Pairs a segment with the used flag that removeOverlapping sets. Its location is the segment
	 * center, which the spatial index searches by.
	 */
	private static class ScanCandidate implements Locatable
	{
		public boolean used;
		public DecodeCandidate candidate;

		public ScanCandidate()
		{
			used = false;
		}

		@Override
		public Point getLocation()
		{
			return candidate.center;
		}
	}

	protected static class ParallelCandidateTask extends SegmentRecognizer.SegmentDecoder
	{

		public List<Code16KDecoder.StackedRow> results = new ArrayList<Code16KDecoder.StackedRow>();

		public ParallelCandidateTask(SegmentRecognizer owner, List<DecodeCandidate> candidates, BinaryImage image, BaseDecodeType decodeTypes, DecodeOptions options)
		{
			super(owner, candidates, image, decodeTypes, options);
		}

		/**
		 * Results are reset on each call. With no segments, Parallel is never invoked and an empty
		 * list is returned.
		 */
		public List<Code16KDecoder.StackedRow> decodeAll()
		{
			results = new ArrayList<Code16KDecoder.StackedRow>();
			if (segments.size() <= 0)
				return results;

			int count = segmentCount();

			Parallel.instance.run(count, this);
			return results;
		}

		@Override
		public void process(Range range)
		{
			// If check(false) returns true, the range stops early and its partial results are
			// discarded.
			if (options.groupingLimit.check(false))
				return;

			Code16KReader reader;
			synchronized (range.lock)
			{
				reader = (Code16KReader)owner.copy();
			}

			List<Code16KDecoder.StackedRow> tempResults = new ArrayList<Code16KDecoder.StackedRow>();
			// Strided loop: this range handles indices start, start+step, start+2*step and so on.
			for (int i = range.start; i < segments.size(); i += range.step)
			{
				if (options.groupingLimit.check(false))
					return;

				Code16KDecoder.StackedRow srow = reader.decodeWithScanners(segments.get(i), context, decodeTypes, options);
				if (srow != null)
				{
					tempResults.add(srow);
				}
			}
			if (options.groupingLimit.check(false))
				return;

			// Rows are merged under the shared lock, so their order depends on which worker
			// finishes first.
			synchronized (range.lock)
			{
				results.addAll(tempResults);
			}
		}
	}
}
