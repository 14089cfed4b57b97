/*
 * Finds stacked Code 16K symbols in an image and returns their decoded results. decodePatterns
 * finds row candidates, narrows them through a chain of filters, and keeps rows that link into
 * chains starting from rows counted 220. A DecodeWorker then decodes each remaining row in
 * parallel. Each row grows into a full stack under several image scanners, and the stack chosen by
 * pickBestCandidate goes to Code16KDecoder2.decodeAll. The pass and context fields pick the
 * pattern table used by findPatterns, and decoding reassigns them, so each worker decodes on its
 * own copy.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.collections.WorkQueue;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.decoderesult.ExtendedResult;
import com.aspose.barcode.internal.decoding.Code16KDecoder2.Segment;
import com.aspose.barcode.internal.decoding.DecodeVariant.DecodedBarcode;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.linear.PatternDecoder;
import com.aspose.barcode.internal.linear.ZebraBuilder;
import com.aspose.barcode.internal.parallel.LoopState;
import com.aspose.barcode.internal.parallel.ParallelExecutor;
import com.aspose.barcode.internal.raster.CandidateFactory;
import com.aspose.barcode.internal.raster.RegionScanner;
import com.aspose.barcode.internal.spatial.KdTree;
import com.aspose.barcode.internal.spatial.Located;
import com.aspose.barcode.internal.spatial.SpatialIndex;
import com.aspose.barcode.internal.threshold.BitMatrixScan.Run;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.Line;
import com.aspose.barcode.internal.threshold.LineSegment2;

import java.util.ArrayList;
import java.util.List;

public class Code16KDecoder extends ScanLineBuilder {
	public Code16KPatterns params;
	/**
	 * Pattern table that findPatterns matches against. decodePatterns sets it to the first table,
	 * decodeWithScanner switches it to the code table and then the third table, and setVariant
	 * replaces it by number.
	 */
	public ZebraBuilder context = null;
	/**
	 * Passed to the pattern search as its pass argument: 1 during the row search in
	 * decodePatterns, 2 while rows are grown in decodeWithScanner.
	 */
	public int pass = 1;

	/**
	 * Returns null for an empty list. Otherwise keeps the candidates with the fewest elements and
	 * returns the one among them with the largest moduleSize. For example, element counts 7, 7, 8
	 * with module sizes 2.0, 3.5, 4.0 drop the third candidate and return the second.
	 */
	public static Segment pickBestCandidate(List<Segment> candidates) {
		int minCount;
		if (candidates.size() <= 0)
			return null;
		List<Segment> kept = new ArrayList();
		minCount = candidates.get(0).elements.size();
		for (int i = 0; i < candidates.size(); i++)
			minCount = MathUtil.min(minCount, candidates.get(i).elements.size());
		for (int i = 0; i < candidates.size(); i++)
		{
			if (minCount == candidates.get(i).elements.size())
				kept.add(candidates.get(i));
		}
		if (candidates.size() <= 0)
			return null;
		Segment best = kept.get(0);
		// The strict comparison keeps the earliest candidate when module sizes tie.
		for (int i = 0; i < kept.size(); i++)
		{
			Segment cur = kept.get(i);
			if (best.moduleSize < cur.moduleSize)
				best = cur;
		}
		return best;
	}

	public Code16KDecoder(RecognitionParams settings)
	{
		super(settings);

		this.params = new Code16KPatterns(settings);
	}

	/**
	 * The copy refers to the same params and context objects but has its own fields, so
	 * reassigning pass or context on the copy leaves this instance unchanged.
	 */
	public Code16KDecoder(Code16KDecoder other)
	{
		super(other);

		this.context = other.context;
		this.pass = other.pass;
		this.params = other.params;
	}

	@Override
	public List<ScanCandidate> findPatterns(List<Run> runs)
	{
		// The result depends on whichever method last set context and pass.
		return PatternDecoder.findCandidatesForSpecs(runs, this.context.matrixGroups, this.pass, this.params.threshold, this.params.edgeFactor, 0.0f, 0);
	}

	@Override
	public List<ScanCandidate> findInvertedPatterns(List<Run> runs)
	{
		// Ignores the current context and pass: it always searches the first table with pass 1 and
		// final argument 3, then keeps only candidates that pass filterValidated.
		return filterValidated(PatternDecoder.findCandidatesForSpecs(runs, this.params.getFirstTable().matrixGroups, 1, this.params.threshold, this.params.edgeFactor, 0.0f, 3), runs);
	}

    /**
     * An empty input is returned as the same list. Otherwise a new list holds each candidate that
     * has a clear margin and for which the code table yields at least one candidate at its row.
     */
    public List<ScanCandidate> filterValidated(List<ScanCandidate> res, List<Run> runs) {
		List<ScanCandidate> result = res;
		if (res.size() <= 0)
			return result;
		result = new ArrayList<ScanCandidate>();
		for (int i = 0; i < res.size(); i++)
		{
			ScanCandidate candidate = res.get(i);
			if (! BarcodeCandidateFilters.hasClearMargin(candidate, runs, false, this.params.moduleCount, this.params.maxThreshold))
				continue;
			// The row searched is the candidate's rowCount plus its extraCount.
			int row = candidate.rowCount + candidate.extraCount;
			int moreFew = PatternDecoder.selectBestCandidates(runs, row, this.params.getCodeTable().matrixGroups, 2, this.params.threshold, this.params.edgeFactor, 0.0f, 0).size();
			if (0 < moreFew)
				result.add(candidate);
		}
		return result;
	}

	@Override
	public List<ExtendedResult> decodePatterns(List<ScanCandidate> patterns, ByteBitmap src,
			BaseDecodeType opts, RecognitionParams settings)
	{
		List<ExtendedResult> result = new ArrayList<ExtendedResult>();

		Code16KDecoder2 decoder = new Code16KDecoder2();

		// Resets the state that an earlier decodeWithScanner on this instance leaves at pass 2
		// with the third table, so the row search uses the first table.
		this.pass = 1;
		this.context = this.params.getFirstTable();

		// Cancellation is checked before and after every stage of the pipeline below.
		settings.tableProvider.checkCancel(true);
		List<ScanCandidate> ratioFiltered = BarcodeCandidateFilters.filterByRatioRange(patterns, this.params.edgeFactor, 0.85f);
		settings.tableProvider.checkCancel(true);
		// The module count is given as both the lower and the upper bound.
		List<BarcodeCandidate> lines = collectLinesInRange(ratioFiltered, src, this, settings, 3, this.params.moduleCount, this.params.moduleCount);

		settings.tableProvider.checkCancel(true);
		List<BarcodeCandidate> filtered = BarcodeCandidateFilters.filterByExtent(lines, this.params.edgeFactor, 0.85f);

		settings.tableProvider.checkCancel(true);
		filtered = BarcodeCandidateFilters.removeLargeConfident(filtered, settings);
		settings.tableProvider.checkCancel(true);
		filtered = BarcodeCandidateFilters.filterByScale(src, filtered, this.params.scaleFactor, settings);
		settings.tableProvider.checkCancel(true);
		// Passes 3 when params.enabled is set and 2 otherwise.
		List<BarcodeCandidate> update = BarcodeCandidateFilters.scanCandidates(filtered, src, this.params.moduleCount, this.params.moduleCount, this.params.enabled ? 3 : 2, 0, settings.tableProvider);
		settings.tableProvider.checkCancel(true);
		// Rows that do not join a chain are dropped here, before keepTopCandidates trims the list.
		update = chainSegments(update);
		settings.tableProvider.checkCancel(true);
		update = BarcodeCandidateFilters.keepTopCandidates(update, settings);
		settings.tableProvider.checkCancel(true);

		// Each remaining row is decoded on a separate copy of this decoder. decodeAll then
		// receives every segment collected across all rows.
		DecodeWorker worker = new DecodeWorker(this, update, src, opts, settings);

		List<Segment> candidates = worker.runParallel();
		settings.tableProvider.checkCancel(true);
		result.addAll(decoder.decodeAll(candidates, settings));
		settings.tableProvider.checkCancel(true);

		return result;
	}

	public Segment decodeAcrossScans(BarcodeCandidate candidate, ByteBitmap src, BaseDecodeType opts,
			RecognitionParams settings)
	{
		// Each scanner is tried in turn, and the non-null segments go to pickBestCandidate, which
		// returns null when none succeeded.
		RegionScanner[] scanners = getScanners(settings);
		List<Segment> results = new ArrayList<Segment>();
		for (int i = 0; i < scanners.length; i++)
		{
			Segment result;
			settings.tableProvider.checkCancel(true);
			if ((result = decodeWithScanner(candidate, src, scanners[i], opts, settings)) != null)
			{
				results.add(result);
			}
		}
		return pickBestCandidate(results);
	}

	public final RegionScanner[] getScanners(RecognitionParams settings)
	{
		// The checks run in order. LOW quality or SLOW deconvolution gives four scanners even when
		// the other setting is NORMAL. Otherwise NORMAL in either setting gives three, and any
		// other combination gives the single binary scanner only. For example, NORMAL quality with
		// SLOW deconvolution yields four scanners.
		if (settings.barcodeQuality == BarcodeQualityMode.LOW || settings.deconvolutionMode == DeconvolutionMode.SLOW)
			return new RegionScanner[] { new CandidateFactory.SingleBinaryVariants(), new CandidateFactory.CubeVariants(), new CandidateFactory.ScaledMixVariants(), new CandidateFactory.ChannelVariants() };
		if (settings.barcodeQuality == BarcodeQualityMode.NORMAL || settings.deconvolutionMode == DeconvolutionMode.NORMAL)
			return new RegionScanner[]  { new CandidateFactory.SingleBinaryVariants(), new CandidateFactory.ChannelVariants(), new CandidateFactory.ScaledMixVariants() };
		return new RegionScanner[] { new CandidateFactory.SingleBinaryVariants() };
	}

	/**
	 * Leaves this instance at pass 2 with the third table as its context, whether or not decoding
	 * succeeds.
	 */
	public Segment decodeWithScanner(BarcodeCandidate candidate, ByteBitmap src, RegionScanner scanner,
			BaseDecodeType opts, RecognitionParams settings)
	{
		float minimum = this.params.minModules;
		float narrow = this.params.narrowLimit;
		float wide = this.params.wideLimit;

		Code16KDecoder2 decoder = new Code16KDecoder2();
		this.pass = 2;
		this.context = this.params.getCodeTable();

		settings.tableProvider.checkCancel(true);
		List<BarcodeCandidate> patterns = new ArrayList<BarcodeCandidate>();
		patterns.add(candidate);
		// The list starts with the candidate row itself, followed by the rows grown from it using
		// the code table with the minModules and narrowLimit bounds.
		patterns.addAll(ScanLineBuilder.growLines(candidate, src, this, scanner, true, minimum, narrow, false, 5, 0.0f, -1.0, settings, settings.tableProvider));

		this.pass = 2;
		this.context = this.params.getThirdTable();
		// The second growth runs only if the first added at least one row. It starts from the last
		// row collected and uses the third table, with wideLimit as both bounds.
		if (1 < patterns.size()) {
			settings.tableProvider.checkCancel(true);
			patterns.addAll(ScanLineBuilder.growLines(patterns.get(patterns.size() - 1), src, this, scanner, true, wide, wide, false, 1, 0.0f, -1.0, settings, settings.tableProvider));
		}

		// Decoding is attempted only when exactly seven rows were collected; any other count
		// returns null.
		if (patterns.size() == 7)
		{
			DecodedBarcode code;
			if ((code = decoder.decode(BarcodeRegionUtils.collectIndices(patterns), opts, settings)) != null)
			{
				Segment result = new Segment(patterns, code);
				settings.tableProvider.checkCancel(true);
				return result;
			}
		}
		return null;
	}

	@Override
	public List<DecodeVariant> createDecoders(BaseDecodeType type)
	{
		List<DecodeVariant> result = new ArrayList<DecodeVariant>();

		// Types without CODE_16_K get an empty list.
		if (type.containsAny(DecodeType.CODE_16_K))
		{
			result.add(new Code16KDecoder2());
		}

		return result;
	}

	@Override
	public boolean supports(BaseDecodeType type)
	{
		return type.containsAny(DecodeType.CODE_16_K);
	}

	@Override
	public SingleDecodeType getSingleDecodeType()
	{
		return this.params.decodeType;
	}

	@Override
	public SymbologyDecoder copy()
	{
		return new Code16KDecoder(this);
	}

	@Override
	public void setVariant(int num)
	{
		// Only the table changes; pass keeps its current value.
		this.context = Code16KPatterns.getSubTable(num);
	}

	// Follows chains of adjacent rows, starting from rows with value 220.
	public final List<BarcodeCandidate> chainSegments(List<BarcodeCandidate> barcodes)
	{
		// Rows counted 220 seed the queue, and neighbours found through the k-d tree that pass
		// areAdjacent are enqueued in turn.
		List<BarcodeCandidate> result = new ArrayList<BarcodeCandidate>();
		WorkQueue<BarcodeCandidate> queue = filterStartBars(barcodes);
		SpatialIndex tree = wrapCandidates(barcodes);
		// The search radius is the row height times 36, so a row 12 high searches 432 around its
		// orientation point.
		double coef = 36.0;
		// Stays true until the first polled row whose count is not 220, then stays false. While it
		// is true, already visited neighbours are still tested and can mark a start row as kept.
		// Afterwards they are skipped and every polled row is kept.
		boolean startOnly = true;

		while (0 < queue.size()) {
			BarcodeCandidate candidate = queue.poll();
			boolean hidden = false;
			if (candidate.count != 220)
				startOnly = false;
			double layout = candidate.height * coef;
			for (Candidate item : (List<Candidate>) tree.searchRadius(candidate.orientation, layout)) {
				if (!startOnly && item.visited)
					continue;
				if (areAdjacent(candidate, item.item)) {
					hidden = true;
					// Setting visited before enqueuing means each row is enqueued from here at
					// most once.
					if (!item.visited) {
						item.visited = true;
						queue.add(item.item);
					}
				}
			}
			// A start row polled while startOnly holds is dropped unless it has an adjacent
			// neighbour.
			if (hidden || !startOnly)
				result.add(candidate);
		}
		return result;
	}

	/**
	 * Every row starts unvisited, and the tree locates each wrapper by its row's orientation
	 * point.
	 */
	public final KdTree<Candidate> wrapCandidates(List<BarcodeCandidate> barcodes) {
		List<Candidate> candidates = new ArrayList<Candidate>();
		for (int i = 0; i < barcodes.size(); i++)
		{
			Candidate candidate;
			candidates.add(candidate = new Candidate());

			candidate.item = barcodes.get(i);
			candidate.visited = false;
		}
		return new KdTree<Candidate>(candidates);
	}

	public final WorkQueue<BarcodeCandidate> filterStartBars(List<BarcodeCandidate> barcodes) {
		WorkQueue<BarcodeCandidate> queue = new WorkQueue<BarcodeCandidate>();
		for (BarcodeCandidate candidate : barcodes)
		{
			if (candidate.count == 220)
				queue.add(candidate);
		}
		return queue;
	}

	public final boolean areAdjacent(BarcodeCandidate first, BarcodeCandidate second) {
		// The counts must be consecutive, or must wrap from 227 to 220. So 223 followed by 224
		// passes, 227 followed by 220 passes, and 224 followed by 223 fails.
		if (second.count - first.count != 1 && (first.count != 227 || second.count != 220))
			return false;

		// Neither row may be more than 1.5 times the height of the other.
		if (second.height / first.height > 1.5 || first.height / second.height > 1.5)
			return false;

        // The rows' angles may differ by at most a tenth of pi, which is 18 degrees.
        if (GeometryUtil.angleDifference(first.angle, second.angle) > Math.PI / 10.0)
            return false;

		// The line joining the two orientation points must meet the second row's line at 45
		// degrees or more, so the rows lie side by side rather than end to end.
		if (GeometryUtil.angleBetween(new Line(
				first.orientation, second.orientation),
                new Line(
                		second.start.from, second.end.from)) < Math.PI / 4.0)
            return false;

        // The nearer of the two cross distances between the start points, and the same for the end
        // points, of the two rows; the larger of these two is checked.
        double maximum = MathUtil.max(
        		MathUtil.min(
        				GeometryUtil.distance(
        						first.start.from,
        						second.start.to),
                                GeometryUtil.distance(
                                		first.start.to,
                                        second.start.from)),
                MathUtil.min(
                		GeometryUtil.distance(
                				first.end.from,
                                second.end.to),
                        GeometryUtil.distance(
                        		first.end.to,
                                second.end.from)));
        // The pair is rejected when it exceeds ten module heights.
        if (maximum > first.height * 10.0)
            return false;

		// The two diagonals, from first start to second end and from first end to second start,
		// must come within 1.0 of each other.
		if (GeometryUtil.segmentDistance(
				new LineSegment2(first.start.from, second.end.from),
                new LineSegment2(first.end.from, second.start.from)) > 1.0)
            return false;

        return true;
	}

	/**
	 * Wraps a row for the k-d tree, adding the visited flag that chainSegments uses.
	 */
	public static class Candidate implements Located {
		public BarcodeCandidate item;
		public boolean visited = false;

		@Override
        public PointInt getPoint()
		{
            return item.orientation;
		}
	}

	public static class DecodeWorker extends ScanLineBuilder.ScanTask {
		public List<Segment> results = new ArrayList<Segment>();

		public DecodeWorker(ScanLineBuilder builder, List<BarcodeCandidate> lines, ByteBitmap src,
				BaseDecodeType opts, RecognitionParams settings)
		{
			super(builder, lines, src, opts, settings);
		}

		/**
		 * Replaces any earlier results on every call. With no lines the executor is never invoked
		 * and an empty list is returned.
		 */
		public List<Segment> runParallel() {
			this.results = new ArrayList<Segment>();

			if (this.lines.size() <= 0)
				return this.results;

			int end = this.lineCount();

			// Runs lineCount() iterations of this task. run spreads the lines across them by
			// index.
			ParallelExecutor.DEFAULT.execute(end, this);
			return this.results;
		}

		@Override
		public void run(LoopState data) {
			if (this.settings.tableProvider.checkCancel(false))
				return;

			Code16KDecoder decoder;
			// Copies the builder under the lock on data.target. Decoding reassigns pass and
			// context, so each worker needs its own decoder.
			synchronized (data.target) {
				decoder = ((Code16KDecoder) builder.copy());
			}

			List<Segment> foundCodes = new ArrayList<Segment>();
			// Stride loop: the worker handles indices data.index, data.index plus data.count, and
			// so on, so every line is taken by exactly one worker.
			for (int i = data.index; i < this.lines.size(); i += data.count) {
				if (this.settings.tableProvider.checkCancel(false))
					return;
				Segment arr;
				if ((arr = decoder.decodeAcrossScans(this.lines.get(i), this.context, this.decodeType, this.settings)) != null)
				{
					foundCodes.add(arr);
				}
			}
			// A cancellation at this point discards everything this worker found.
			if (this.settings.tableProvider.checkCancel(false))
				return;

			// The shared results list is appended to under the same lock as the copy.
			synchronized (data.target) {
				this.results.addAll(foundCodes);
			}
		}
	}
}
