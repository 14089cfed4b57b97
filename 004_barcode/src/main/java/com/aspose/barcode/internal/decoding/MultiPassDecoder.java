/*
 * Finds and decodes the barcode types listed in supports in several passes. decodePatterns narrows
 * scanned patterns into line candidates through a chain of filters, builds a primary and a
 * secondary set, and decodes them on parallel tasks whose results are filtered and merged. Each
 * candidate is decoded by trying region scanners in turn. For each scanner, splitCandidates grows
 * the line sideways while rewriting the instance's scan fields (context, candidates, rowStep,
 * extraPass, scale, mode), so each parallel worker decodes on its own copy.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.core.ArrayBase;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.Line;
import com.aspose.barcode.internal.threshold.LineSegment;
import com.aspose.barcode.internal.threshold.LineSegment2;
import com.aspose.barcode.internal.threshold.BitMatrixScan;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.linear.LinearBarcodeDecoder;
import com.aspose.barcode.internal.linear.ZebraBuilder;
import com.aspose.barcode.internal.parallel.ItemTask;
import com.aspose.barcode.internal.parallel.LoopState;
import com.aspose.barcode.internal.parallel.ParallelExecutor;
import com.aspose.barcode.internal.decoderesult.ExtendedResult;
import com.aspose.barcode.internal.raster.RegionScanner;
import com.aspose.barcode.internal.raster.BitmapOps;
import com.aspose.barcode.internal.tuples.Pair2;

import java.util.ArrayList;
import java.util.List;

public class MultiPassDecoder extends DecoderStrategy {
	/**
	 * Second pattern source for findPatterns, scanned with mode; null except while splitCandidates
	 * sets it for a side scan.
	 */
	public ZebraBuilder candidates = null;
	public float scale = 0.0F;
	public LinearBarcodeDecoder.SplitMode mode = LinearBarcodeDecoder.SplitMode.Both;

	public static boolean isLowQuality(RecognitionParams options) {
		if (options != null) {
			if (BarcodeQualityMode.LOW == options.barcodeQuality) {
				return true;
			}
		}
		return false;
	}
	/**
	 * Matching limits for pairing primary and secondary candidates; HIGH quality uses the tighter
	 * height ratio and angle deviation, every other quality the looser ones.
	 */
	public static class DecodeSettings extends CandidatePairMatcher.MatchSettings {
		public DecodeSettings(RecognitionParams options) {
			maxHeightRatio = (options.barcodeQuality == BarcodeQualityMode.HIGH) ? 1.25 : 1.45;
			maxAngleDeviation = (options.barcodeQuality == BarcodeQualityMode.HIGH) ? 0.3141592653589793 : 0.5817764173314431;
			maxAngleDifference = 0.24933275028490423;
			minWidthFactor = 15;
			maxWidthFactor = Integer.MAX_VALUE;
			maxWidthScale = 0.9;
			minWidthScale = 1;
			useRelativeDensity = true;
			expectedSampleCount = 9;
			densityFactor = 0.85;
		}
	}
	/**
	 * Parallel job used for the low-quality extra pass; it decodes each of its candidate lines
	 * through decodeCandidates and appends what it finds to the shared result list.
	 */
	public static class CandidateTask extends ScanJob {
		public CandidateTask(ScanLineBuilder decoder, List<BarcodeCandidate> candidates, ByteBitmap bitmap, BaseDecodeType type, RecognitionParams options, List<DecodeVariant> decoders, RegionScanner[] scanners, boolean extra) {
			super(decoder, candidates, bitmap, type, options);
			this.decoders = DecodeVariant.copyAll(decoders);
			this.candidateConfigs = NumberUtil.convertArray(ArrayBase.fromArray(scanners).copyArray(), RegionScanner[].class);
			useSecondPass = extra;
		}
		public List<DecodeVariant> decoders;
		public RegionScanner[] candidateConfigs;
		public boolean useSecondPass;
		@Override
		public void run(LoopState state) {
			if (settings.tableProvider.shouldAbort(false)) {
				return;
			}
			MultiPassDecoder localDecoder = null;
			List<DecodeVariant> localDecoders = null;
			List<ExtendedResult> localFound = new ArrayList<ExtendedResult>();
			// The decoder and its variants are copied under the shared lock because
			// splitCandidates rewrites the decoder's fields while decoding; one instance shared
			// across threads would mix their scan state.
			synchronized (state.target) {
				localDecoder = (MultiPassDecoder) builder.copy();
				localDecoders = DecodeVariant.copyAll(decoders);
			}
			for (int i = state.index; i < lines.size(); i = i + state.count) {
				if (settings.tableProvider.shouldAbort(false)) {
					return;
				}
				List<ExtendedResult> results = localDecoder.decodeCandidates(lines.get(i), context, decodeType, settings, candidateConfigs, localDecoders, useSecondPass);
				localFound.addAll(results);
			}
			if (settings.tableProvider.shouldAbort(false)) {
				return;
			}
			synchronized (state.target) {
				found.addAll(localFound);
			}
		}
	}
	public MultiPassDecoder(RecognitionParams options) {
		super(options);
		readerOptions = new Code39Reader(options);
	}
	/**
	 * Copies the scan fields, but candidates and readerOptions are assigned by reference, so the
	 * copy shares those objects.
	 */
	public MultiPassDecoder(MultiPassDecoder original) {
		super(original);
		candidates = original.candidates;
		scale = original.scale;
		mode = original.mode;
		readerOptions = original.readerOptions;
	}
	@Override
	public List<ScanCandidate> findPatterns(List<BitMatrixScan.Run> runs) {
		List<ScanCandidate> result = new ArrayList<ScanCandidate>();
		if (candidates != null) {
			result.addAll(LinearBarcodeDecoder.scanAllWithMode(runs, candidates.widthGroups, rowStep, scale, extraPass, ((Code39Reader) readerOptions).offsetRatio, mode));
		}
		if (context != null) {
			result.addAll(LinearBarcodeDecoder.scanAll(runs, context.widthGroups, rowStep, scale, readerOptions.lowRatio, readerOptions.highRatio, extraPass, readerOptions.strictMatch, readerOptions.allowSplit, 0));
		}
		return result;
	}
	@Override
	public List<ScanCandidate> findInvertedPatterns(List<BitMatrixScan.Run> runs) {
		return LinearBarcodeDecoder.scanAll(runs, readerOptions.getBuilder().widthGroups, readerOptions.startRow, readerOptions.threshold, readerOptions.lowRatio, readerOptions.highRatio, readerOptions.passes, false, false, 1);
	}
	@Override
	public List<DecodeVariant> createDecoders(BaseDecodeType type) {
		// Code39Decoder is always first; the others are added only when the requested type
		// includes them, so a request for CODE_39 alone yields a single decoder.
		List<DecodeVariant> decoders = new ArrayList<DecodeVariant>();
		decoders.add(new Code39Decoder());
		if (isSpecialType(type)) {
			decoders.add(new EanBaseDecoder());
		}
		if (type.containsAny(DecodeType.CODE_32)) {
			decoders.add(new Code32Decoder());
		}

		if (type.containsAny(DecodeType.VIN)) {
			decoders.add(new VinDecoder());
		}
		if (type.containsAny(DecodeType.PZN)) {
			decoders.add(new PznDecoder());
		}
		if (type.containsAny(DecodeType.HIBC_CODE_39_LIC)) {
			decoders.add(new HibcCode39LicDecoder());
		}
		if (type.containsAny(DecodeType.HIBC_CODE_39_PAS)) {
			decoders.add(new HibcCode39PasDecoder());
		}

		return decoders;
	}
	@Override
	public List<ExtendedResult> decodePatterns(List<ScanCandidate> points, ByteBitmap bitmap, BaseDecodeType type, RecognitionParams options) {
		List<ExtendedResult> found = new ArrayList<ExtendedResult>();
		List<DecodeVariant> decoders = createDecoders(type);
		// Loads the default scan state from the reader options before this decoder is passed to
		// the line collection below.
		context = readerOptions.getBuilder();
		rowStep = readerOptions.startRow;
		extraPass = readerOptions.extraPassLimit;
		scale = readerOptions.threshold;
		options.tableProvider.shouldAbort(true);
		List<ScanCandidate> points1 = BarcodeCandidateFilters.filterByRatioRange(points, readerOptions.ratio, 0.77f);
		options.tableProvider.shouldAbort(true);
		// extraPass is raised to at least 1 only while lines are collected, then restored; a limit
		// of 0 collects with 1 and goes back to 0.
		extraPass = MathUtil.max(1, readerOptions.extraPassLimit);
		List<BarcodeCandidate> candidate = ScanLineBuilder.collectLinesInRange(points1, bitmap, this, options, 1, readerOptions.lineMin, readerOptions.lineMax);
		extraPass = readerOptions.extraPassLimit;
		options.tableProvider.shouldAbort(true);
		candidate = BarcodeCandidateFilters.filterByExtent(candidate, readerOptions.ratio, 0.77f);
		options.tableProvider.shouldAbort(true);
		candidate = BarcodeCandidateFilters.removeLargeConfident(candidate, options);
		options.tableProvider.shouldAbort(true);
		candidate = BarcodeCandidateFilters.filterByConfidence(candidate, readerOptions.minConfidence);
		options.tableProvider.shouldAbort(true);
		candidate = BarcodeCandidateFilters.filterByScale(bitmap, candidate, readerOptions.scaleFactor, options);
		// Two scans of the same filtered candidates with different parameters (3,2 and 2,2) give
		// the primary and secondary sets, each then trimmed to its top entries.
		List<BarcodeCandidate> finals = BarcodeCandidateFilters.scanCandidates(candidate, bitmap, readerOptions.lineMin, readerOptions.lineMax, 3, 2, options.tableProvider);
		options.tableProvider.shouldAbort(true);
		finals = BarcodeCandidateFilters.keepTopCandidates(finals, options);
		options.tableProvider.shouldAbort(true);
		List<BarcodeCandidate> secondary = BarcodeCandidateFilters.scanCandidates(candidate, bitmap, readerOptions.lineMin, readerOptions.lineMax, 2, 2, options.tableProvider);
		options.tableProvider.shouldAbort(true);
		secondary = BarcodeCandidateFilters.keepTopCandidates(secondary, options);
		options.tableProvider.shouldAbort(true);
		// Only when incorrect barcodes are disallowed are the two sets paired and replaced by the
		// matcher's output.
		if (options.allowIncorrectBarcodes == false) {
			Pair2 groups = CandidatePairMatcher.pairCandidates(bitmap, finals, secondary, new DecodeSettings(options));
			finals = (List<BarcodeCandidate>) groups.first;
			secondary = (List<BarcodeCandidate>) groups.second;
		}
		refineModules(secondary);
		List<ItemTask> tasks = new ArrayList<ItemTask>();
		RegionScanner[] configs = createReaders(options.barcodeQuality, options.deconvolutionMode);
		// The primary task always runs. The secondary task runs for any quality but HIGH, using
		// HIGH/FAST scanners and the opposite wide flag. LOW quality also adds an extra
		// candidate-based pass over the primary set, so LOW runs three tasks and HIGH only one.
		ResultListener finalsTask = new ResultListener(new DecodeTask(this, finals, bitmap, type, options, decoders, configs, readerOptions.wide));
		tasks.add(finalsTask);
		ResultListener secondaryTask = null;
		if (options.barcodeQuality != BarcodeQualityMode.HIGH) {
			configs = createReaders(BarcodeQualityMode.HIGH, DeconvolutionMode.FAST);
			secondaryTask = new ResultListener(new DecodeTask(this, secondary, bitmap, type, options, decoders, configs, !readerOptions.wide));
			tasks.add(secondaryTask);
		}
		ResultListener extraTask = null;
		if (isLowQuality(options)) {
			configs = createReaders(BarcodeQualityMode.HIGH, DeconvolutionMode.FAST);
			extraTask = new ResultListener(new CandidateTask(this, finals, bitmap, type, options, decoders, configs, readerOptions.wide));
			tasks.add(extraTask);
		}
		ParallelExecutor.DEFAULT.execute(tasks.toArray(new ItemTask[0]));
		List<ExtendedResult> results = filterResults(finalsTask.results, options, bitmap);
		options.tableProvider.shouldAbort(true);
		found.addAll(results);
		if (secondaryTask != null) {
			List<ExtendedResult> secondaryResults = secondaryTask.results;
			options.tableProvider.shouldAbort(true);
			results = filterResults(secondaryResults, options, bitmap);
			found.addAll(results);
		}
		if (extraTask != null) {
			results = filterResults(extraTask.results, options, bitmap);
			// Extra-pass results are ranked lower: quality 80 becomes 72.
			for (ExtendedResult result : results) {
				result.quality *= (float) 0.9;
			}
			found.addAll(results);
		}

		options.tableProvider.shouldAbort(true);
		return found;
	}
	/**
	 * Tries each scanner in order and stops at the first result with a positive multiplier.
	 * Results with a multiplier of zero or below are kept aside, and if no scanner gives a
	 * positive one the largest of those is used. The returned list holds at most one result.
	 */
	public List<ExtendedResult> decodeCandidates(BarcodeCandidate candidate, ByteBitmap bitmap, BaseDecodeType type, RecognitionParams options, RegionScanner[] scanners, List<DecodeVariant> decoders, boolean inverted) {
		List<ExtendedResult> found = new ArrayList<ExtendedResult>();
		ExtendedResult result = null;
		List<ExtendedResult> suboptimals = new ArrayList<ExtendedResult>();
		for (int i = 0; i < scanners.length; i++) {
			options.tableProvider.shouldAbort(true);
			result = decodeCandidate(candidate, bitmap, type, options, scanners[i], decoders, inverted);
			if (result != null) {
				if (result.multiplier <= 0) {
					suboptimals.add(result);
					result = null;
				}
				if (result != null) {
					break;
				}
			}
		}
		if (result == null && suboptimals.size() > 0) {
			result = RowSelector.selectLargest(suboptimals);
		}
		if (result != null) {
			found.add(result);
		}
		return found;
	}
	public ExtendedResult decodeCandidate(BarcodeCandidate candidate, ByteBitmap bitmap, BaseDecodeType type, RecognitionParams options, RegionScanner scanner, List<DecodeVariant> decoders, boolean inverted) {
		options.tableProvider.shouldAbort(true);
		// Splitting rewrites this instance's scan fields, which splitCandidates restores in its
		// finally block before the decoding below.
		List<BarcodeCandidate> candidates = splitCandidates(candidate, bitmap, scanner, inverted, options.tableProvider);
		options.tableProvider.shouldAbort(true);
		return decodeFromIntegers(candidates, type, options, decoders, BitmapOps.isBarcodeType(scanner), readerOptions.allowFallback, options.allowIncorrectBarcodes);
	}
	/**
	 * Builds the pieces to decode. Each round grows a line with two pattern setups, first plain
	 * context patterns, then the candidates builder with offset, and falls back to split mode with
	 * extra patterns when both fail. It then picks the better piece, appends it and continues from
	 * it until module sizes agree. The original candidate goes last, and any piece whose count
	 * exceeds the reader's upper bound becomes two copies carrying the counts from computeRange.
	 */
	public List<BarcodeCandidate> splitCandidates(BarcodeCandidate candidate, ByteBitmap bitmap, RegionScanner scanner, boolean inverted, AbortCheck tableProvider) {
		try {
			List<BarcodeCandidate> result = new ArrayList<BarcodeCandidate>();
			Code39Reader opt = (Code39Reader) this.readerOptions;
			float baseThreshold = opt.moduleWidth;
			BarcodeCandidate next = candidate;
			while (next != null) {
				tableProvider.shouldAbort(true);
				float threshold = baseThreshold;
				// Large counts swap the two radii: moduleWidth normally, getMaxRatio above the
				// upper bound; the split fallback below uses the reverse.
				if (opt.exceedsUpperBound(next.count)) {
					threshold = opt.getMaxRatio();
				}
				this.context = this.readerOptions.createBuilder();
				this.rowStep = this.readerOptions.rowStepSize;
				this.extraPass = opt.minWindow;
				this.scale = opt.narrowRatio;
				this.mode = com.aspose.barcode.internal.linear.LinearBarcodeDecoder.SplitMode.Both;
				this.candidates = null;
				BarcodeCandidate left = com.aspose.barcode.internal.decoding.ScanLineBuilder.growLine(next, bitmap, this, scanner, inverted, threshold, true, 0, tableProvider);
				this.context = null;
				this.candidates = opt.createBuilder();
				BarcodeCandidate right = com.aspose.barcode.internal.decoding.ScanLineBuilder.growLine(next, bitmap, this, scanner, inverted, threshold, true, opt.offsetRatio, tableProvider);
				// A grown line is rejected when its height differs from the original candidate's
				// by the tolerance fraction or more; with height 100 and tolerance 0.2, height 80
				// (0.2) is rejected and 85 (0.15) kept.
				if ((left != null) && (opt.heightTolerance <= MathUtil.abs(left.height - candidate.height) / candidate.height)) {
					left = null;
				}
				if ((right != null) && (opt.heightTolerance <= MathUtil.abs(right.height - candidate.height) / candidate.height)) {
					right = null;
				}
				BarcodeCandidate mid = null;
				if ((left == null) && (right == null)) {
					this.mode = com.aspose.barcode.internal.linear.LinearBarcodeDecoder.SplitMode.Split;
					float radius;
					if (opt.exceedsUpperBound(next.count)) {
						radius = opt.moduleWidth;
					} else {
						radius = opt.getMaxRatio();
					}
					this.candidates = opt.getExtraPatterns();
					mid = com.aspose.barcode.internal.decoding.ScanLineBuilder.growLine(next, bitmap, this, scanner, inverted, radius, true, opt.offsetRatio, tableProvider);
				}
				if ((mid != null) && (opt.heightTolerance <= MathUtil.abs(mid.height - candidate.height) / candidate.height)) {
					mid = null;
				}
				// After this step and the next, mid holds the right-hand result or, when there is
				// none, the split result.
				if ((right == null) && (mid != null)) {
					right = mid;
				}
				// keep the split result only when it scores better than the direct one
				if ((right == null) || (mid == null) || !(right.score < mid.score)) {
					mid = right;
				}
				if ((left != null) && (mid != null)) {
					// The side piece replaces the left one only when it scores higher by more than
					// widthTolerance; with scores 0.6 and 0.8 and tolerance 0.1 the gap of 0.2
					// wins.
					if (opt.widthTolerance < (mid.score - left.score)) {
						left = mid;
					}
				} else if (mid != null) {
					left = mid;
				}
				result = com.aspose.barcode.internal.decoding.ScanLineBuilder.addSegment(result, left, !inverted);
				// The loop ends once isModuleSizeConsistent accepts the list, or when no piece was
				// found, since next then becomes null.
				if (BarcodeCandidateFilters.isModuleSizeConsistent(10, result)) {
					next = null;
				} else {
					next = left;
				}
			}
			// Pieces from the loop were added with the inverted flag flipped; the original
			// candidate goes in with the flag as given.
			result = com.aspose.barcode.internal.decoding.ScanLineBuilder.addSegment(result, candidate, inverted);
			this.context = opt.createBuilder();
			this.rowStep = opt.rowStepSize;
			this.extraPass = 0;
			this.scale = opt.threshold;
			this.mode = com.aspose.barcode.internal.linear.LinearBarcodeDecoder.SplitMode.Both;
			this.candidates = null;
			List<BarcodeCandidate> final_ = new ArrayList<BarcodeCandidate>();
			for (int i = 0; i < result.size(); i++) {
				// A count above the bound yields two candidates, one with each count from
				// computeRange.
				if (opt.exceedsUpperBound(result.get(i).count)) {
					Pair2 counts = opt.computeRange((long) result.get(i).count);
					BarcodeCandidate item = new BarcodeCandidate(result.get(i));
					item.count = (Integer) counts.first;
					final_.add(item);
					item = new BarcodeCandidate(result.get(i));
					item.count = (Integer) counts.second;
					final_.add(item);
				} else {
					final_.add(result.get(i));
				}
			}
			return final_;
		} finally {
			// restore the default scan state
			this.context = readerOptions.createBuilder();
			this.rowStep = readerOptions.rowStepSize;
			this.extraPass = 0;
			this.scale = readerOptions.threshold;
			this.mode = com.aspose.barcode.internal.linear.LinearBarcodeDecoder.SplitMode.Both;
			this.candidates = null;
		}
	}
	/**
	 * True when any type that needs the EanBaseDecoder is requested.
	 */
	public boolean isSpecialType(BaseDecodeType type) {
		if (type.containsAny(DecodeType.PZN, DecodeType.VIN, DecodeType.CODE_32, DecodeType.CODE_39_FULL_ASCII)) {
			return true;
		}
		return false;
	}
	@Override
	public boolean supports(BaseDecodeType type) {
		// Accepts the seven types listed; any one of them is enough.
		if (type.containsAny(DecodeType.CODE_39, DecodeType.CODE_39_FULL_ASCII, DecodeType.CODE_32, DecodeType.VIN, DecodeType.PZN, DecodeType.HIBC_CODE_39_LIC, DecodeType.HIBC_CODE_39_PAS)) {
			return true;
		}

		return false;
	}
	@Override
	public void setVariant(int value) {
		this.context = Code39Reader.getPatternsFor(value);
	}
	@Override
	public SymbologyDecoder copy() {
		return new MultiPassDecoder(this);
	}
	/**
	 * For each candidate, the start line is extended with expandLinePair over the candidate's
	 * height. Each point's start is then recomputed from its own line angle, that height and the
	 * midpoint between the centres of the start and end lines. The start is replaced first, so the
	 * point updates already use the new start line.
	 */
	public final void refineModules(List<BarcodeCandidate> candidates) {
		for (int i = 0; i < candidates.size(); i++) {
			BarcodeCandidate barcode = candidates.get(i);
			BarcodeCandidate lastSegment = barcode;
			float length = (lastSegment).height;
			LineSegment second = BarcodeGeometry.expandLinePair(barcode.start, (lastSegment.end), (lastSegment).angle, 0, length, false, 10);
			barcode.start = new LineSegment2(second);
			for (int j = 0; j < lastSegment.points.size(); j++) {
				ScanCandidate segmentj = lastSegment.points.itemAt(j);
				segmentj.startPoint = GeometryUtil.toIntPoint(GeometryUtil.pointAtAngle(new Line(segmentj.startPoint, segmentj.endPoint).getAngle(), length, GeometryUtil.toFloatPoint(segmentj.startPoint), GeometryUtil.midpoint(GeometryUtil.midpoint(lastSegment.start), GeometryUtil.midpoint(lastSegment.end)), false));
			}
		}
	}
}
