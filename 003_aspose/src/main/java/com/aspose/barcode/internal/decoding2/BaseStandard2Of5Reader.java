/*
 * Recognizes linear bar-and-space symbologies from candidate segments, such as MSI and the 2 of 5
 * family, as the MSI and 2 of 5 checks in filterResults show. decode narrows the candidates
 * through ratio, acceptability, selection and union filters, then runs DecodeRangeTask, which
 * decodes each candidate through decodeWithDecoders, decodeSingle, decodeSymbols and verifySymbols
 * before filterResults drops weak results. readRegions reads currentConfig and currentPass, which
 * decode, decodeSymbols and verifySymbols set before each trace that is handed this reader.
 * Because tracing mutates that state, each parallel worker decodes with its own recognizer copy.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.core.ArrayBase.ArrayWrapper;
import com.aspose.barcode.internal.util.MathUtils;
import com.aspose.barcode.internal.ms.lang.Casts;
import com.aspose.barcode.internal.geometry3.Geometry;
import com.aspose.barcode.internal.geometry3.primitives.Line;
import com.aspose.barcode.internal.imaging.ScanImage;
import com.aspose.barcode.internal.limits.GroupingLimit;
import com.aspose.barcode.internal.parallel.ParallelLoopState;
import com.aspose.barcode.internal.rowdecoder.RowDecoder;
import com.aspose.barcode.internal.rowdecoder.ScanCollector;
import com.aspose.barcode.internal.scanning.Scanner;
import com.aspose.barcode.internal.scanning.InvertedScaledScan;
import com.aspose.barcode.internal.scanning.OffsetScan;
import com.aspose.barcode.internal.scanning.RawSegmentScan;
import com.aspose.barcode.internal.scanning.ScaledMixScan;
import com.aspose.barcode.internal.scanning.ScaledSingleScan;
import com.aspose.barcode.internal.scanning.ScaledTwoPassScan;

import java.util.ArrayList;
import java.util.List;

/**
*A base class for linear symbologies that consist of bars and spaces.

*/
abstract class BaseStandard2Of5Reader extends SegmentRecognizer {
	/**
	 * Pairs the traced symbol list with the decoder outcome; the constructor copies the list into
	 * a new ArrayList, so later changes to the caller's list do not reach it. decodeSingle sets
	 * result to null to mark a pass that failed verification.
	 */
	protected static class DecodePassResult {
		public List<DecodeCandidate> symbols;
		public Decoder.Result result;

		public DecodePassResult(List<DecodeCandidate> symbols, Decoder.Result result) {
			this.symbols = new ArrayList<DecodeCandidate>();
			this.symbols.addAll(symbols);

			this.result = result;
		}
	}

	/**
	 * Result of verifySymbols; symbol is the traced end segment, and valid stays false when that
	 * trace returns null.
	 */
	protected static class VerifiedSymbol {
		public boolean valid;
		public DecodeCandidate symbol;

		public VerifiedSymbol(boolean valid, DecodeCandidate symbol) {
			this.valid = valid;
			this.symbol = symbol;
		}
	}

	/**
	 * Parallel worker that decodes a strided slice of the candidates and adds its results to the
	 * shared results list.
	 */
	protected static class DecodeRangeTask extends SegmentResultCollector {

		protected List<Decoder> decodersCopy;
		protected Scanner[] decoderChain;

		public DecodeRangeTask(SegmentRecognizer reader, List<DecodeCandidate> segments, ScanImage image, BaseDecodeType type,
				DecodeOptions readOptions, List<Decoder> decoders, Scanner[] scanners) {

			super(reader, segments, image, type, readOptions);
			decodersCopy = Decoder.copyAll(decoders);
			decoderChain = Casts.cast(ArrayWrapper.wrap((Object) scanners).deepClone(), Scanner[].class);
		}

		@Override
		public void processRange(ParallelLoopState parallelLoopState) {
			// Returns early, adding nothing, whenever the grouping limit check reports true; the
			// same check repeats before each candidate and before merging.
			if (options.groupingLimit.check(false)) {
				return;
			}
			BaseStandard2Of5Reader localRaeder = null;
			List<Decoder> localDecoders = null;

			// Copies are taken under the shared lock because decodeWithDecoders mutates
			// currentPass and currentConfig on the reader, so workers must not share one
			// recognizer.
			synchronized (parallelLoopState.lock) {
				localRaeder = (BaseStandard2Of5Reader) reader.copyRecognizer();
				localDecoders = Decoder.copyAll(decodersCopy);
			}

			List<DecodeResult> segmentsResults = new ArrayList<DecodeResult>();
			// Strided walk: with start 1 and step 4 this worker handles indices 1, 5, 9 and so on.
			for (int i = parallelLoopState.start; i < candidates.size(); i += parallelLoopState.step) {
				if (options.groupingLimit.check(false)) {
					return;
				}
				segmentsResults.addAll(localRaeder.decodeWithDecoders(candidates.get(i), scanImage, decodeType, options,
						decoderChain, localDecoders));
			}
			if (options.groupingLimit.check(false)) {
				return;
			}
			// Results are merged once per worker under the lock, so a worker stopped by the limit
			// contributes none of its partial results.
			synchronized (parallelLoopState.lock) {
				results.addAll(segmentsResults);
			}
		}
	}

	/**
	 * Tuning values: thresholds, tolerances, pass numbers, limits and the finder, data and check
	 * tables.
	 */
	protected ScanProcessorBase settings;
	/**
	 * Table whose groupsByLength readRegions uses; it is switched to the finder, check or data
	 * table before each trace.
	 */
	protected ScanCollector currentConfig = null;
	/**
	 * Pass number handed to RowDecoder by readRegions; 0 for a stable line, or the unstable decode
	 * or verify pass.
	 */
	protected int currentPass = 0;

	@Override
	public List<BarcodeCandidate> readRegions(List<Line> values) {

		// Uses whatever table and pass the current step set, unlike readRegionsAlternate, which
		// always uses the finder table, the initial pass and the alternate start threshold.
		int preload = 1;
		return RowDecoder.decodeAllRows(values, currentConfig.groupsByLength, preload,
				settings.startThreshold,
				settings.tolerance,
				settings.threshold3,
				currentPass, settings.trimEdges, false);
	}

	@Override
	public List<BarcodeCandidate> readRegionsAlternate(List<Line> values) {

		int preload = 1;

		return RowDecoder.decodeAllRows(values, settings.getFinderTable().groupsByLength, preload,
				settings.alternateStartThreshold,
				settings.tolerance,
				settings.threshold3,
				settings.initialPass, false, false);
	}

	@Override
	protected SingleDecodeType getSingleDecodeType() {
		return settings.singleDecodeType;
	}

	@Override
	public List<DecodeResult> decode(List<BarcodeCandidate> segments, ScanImage image, BaseDecodeType allowedTypes,
			DecodeOptions options) {

		List<DecodeResult> passResult = new ArrayList<DecodeResult>();

		List<Decoder> passDecoders = createReaders(allowedTypes);

		// Drops candidates outside settings.maxRatio with a 0.77 factor before any tracing; the
		// same filter is applied again to the collected segments.
		List<BarcodeCandidate> passSegments = BarcodeUtils2.filterCandidatesByRatio(segments, settings.maxRatio, 0.77f);

		// Finder table and initial pass must be set before collectSegments, which is given this
		// reader.
		this.currentConfig = this.settings.getFinderTable();
		this.currentPass = settings.initialPass;

		options.groupingLimit.check(true);
		List<DecodeCandidate> segmentsCollection = collectSegments(passSegments, image, this, options, 3,
				this.settings.lowerLimit, this.settings.upperLimit);
		options.groupingLimit.check(true);
		List<DecodeCandidate> normalSegmentsCollection = BarcodeUtils2.filterSegmentsByRatio(segmentsCollection,
				settings.maxRatio, 0.77f);
		options.groupingLimit.check(true);
		List<DecodeCandidate> acceptableSegmentsCollection = BarcodeUtils2.filterAcceptable(normalSegmentsCollection,
				options);
		options.groupingLimit.check(true);
		List<DecodeCandidate> filteredSegmentsCollection = BarcodeUtils2
				.filterSegments(acceptableSegmentsCollection, settings.alternateStartThreshold);

		options.groupingLimit.check(true);
		List<DecodeCandidate> bestSegmentsCollection = BarcodeUtils2.selectBestSegments(filteredSegmentsCollection,
				settings.selectionLimit, options);
		options.groupingLimit.check(true);
		List<DecodeCandidate> segmentsUnion = BarcodeUtils2
				.unionSegments(bestSegmentsCollection, image, this.settings.lowerLimit, this.settings.upperLimit, 3, 2,
						options.groupingLimit);

		options.groupingLimit.check(true);
		List<DecodeCandidate> filteredSegmentsUnion = BarcodeUtils2.filterUnion(segmentsUnion, options);

		// Resets the pass before decoding; decodeSymbols and verifySymbols set their own pass
		// anyway.
		currentPass = 0;
		Scanner[] decoders = createDecoders(options.barcodeQuality, options.deconvolutionMode);
		options.groupingLimit.check(true);
		// Scanners are chosen by quality before the task is built, because the task holds its own
		// copy of that chain.
		List<DecodeResult> decodeResults = new DecodeRangeTask(this, filteredSegmentsUnion, image, allowedTypes,
				options, passDecoders, decoders).collect();

		options.groupingLimit.check(true);
		// Only results that survive filterResults are returned.
		passResult = filterResults(decodeResults, options, image);
		options.groupingLimit.check(true);
		return passResult;
	}

	/**
	 * Builds the scanner chain tried in order by decodeWithDecoders, which stops at the first
	 * result with lines. LOW quality or SLOW deconvolution gives six scanners including
	 * OffsetScan; otherwise NORMAL quality or NORMAL deconvolution gives five; anything else gives
	 * three. The first branch wins, so LOW quality with NORMAL deconvolution still gets six, and
	 * HIGH quality with NORMAL deconvolution gets five.
	 */
	protected Scanner[] createDecoders(BarcodeQualityMode barcodeQuality, DeconvolutionMode deconvolutionMode) {
		if (barcodeQuality == BarcodeQualityMode.LOW || deconvolutionMode == DeconvolutionMode.SLOW) {
			return new Scanner[] { new ScaledSingleScan(), new OffsetScan(), new InvertedScaledScan(),
					new ScaledMixScan(), new RawSegmentScan(), new ScaledTwoPassScan() };
		} else if (barcodeQuality == BarcodeQualityMode.NORMAL || deconvolutionMode == DeconvolutionMode.NORMAL) {
			return new Scanner[] { new ScaledSingleScan(), new InvertedScaledScan(), new ScaledMixScan(),
					new RawSegmentScan(), new ScaledTwoPassScan() };
		}
		return new Scanner[] { new ScaledSingleScan(), new InvertedScaledScan(), new ScaledTwoPassScan() };
	}

	// Drops weak short results; MSI and 2 of 5 results also get geometric checks.
	protected List<DecodeResult> filterResults(List<DecodeResult> decodeResults, DecodeOptions options, ScanImage image) {

		List<DecodeResult> passResult = new ArrayList<DecodeResult>();

		boolean shouldAddResult = false;
		for (int i = 0; i < decodeResults.size(); i++) {
			shouldAddResult = true;

			final DecodeResult decodeResult = decodeResults.get(i);

			// A result with no lines needs at least 4 characters to be kept.
			if (decodeResult.lineCount <= 0) {
				if (decodeResult.data.length() < 4) {
					shouldAddResult = false;
				}
			}
			// Single-character data is kept only when exactly 3 lines were found.
			if (shouldAddResult && decodeResult.data.length() < 2) {
				if (3 != decodeResult.lineCount) {
					shouldAddResult = false;
				}
			}
			// Data under 3 characters also needs height of at least 0.8 and width of at least
			// 0.85, the values decodeSingle fills from minWidth and averageCenter.
			if (shouldAddResult && decodeResult.data.length() < 3) {
				if (decodeResult.height < 0.8 || decodeResult.width < 0.85) {
					shouldAddResult = false;
				}
			}

			if (shouldAddResult && decodeResult.decodeType.containsAny(DecodeType.MSI, DecodeType.DATA_LOGIC_2_OF_5,
					DecodeType.STANDARD_2_OF_5)) {
				// Empty data skips these checks and is kept.
				if (0 < decodeResult.data.length()) {
					final double zerosFract = countChar(decodeResult.data, '0') / (double) decodeResult.data.length();
					// A single character that is mostly zeros is rejected; for "0" the fraction is
					// 1.0.
					if (0.49 <= zerosFract && decodeResult.data.length() < 2) {
						shouldAddResult = false;
					} else {
						// Edge lengths of the bounds are divided by threshold, the average symbol
						// width, to get the height in widths. For example, left 40, right 50 and
						// threshold 5 give avCenter 45, shiftCenter 9 and shiftBox 10, so neither
						// skewed nor smallAndParal applies.
						final double left = Geometry.distance(decodeResult.bounds.topLeft, decodeResult.bounds.bottomLeft);
						final double right = Geometry.distance(decodeResult.bounds.topRight, decodeResult.bounds.bottomRight);
						final double avCenter = (left + right) / 2.0;
						final double centerPoint = MathUtils.max(right, left);
						final double shiftCenter = avCenter / (double) decodeResult.threshold;
						final double shiftBox = centerPoint / (double) decodeResult.threshold;

						// Any one of these flags rejects the result; skewed applies only when
						// tilted symbols are not allowed.
						final boolean skewed = !options.allowTiltedSymbols && shiftCenter < 5.0;
						final boolean smallAndParal = shiftCenter < 8.0 && decodeResult.height < 0.9;
						final boolean blurred = 3.0 < decodeResult.threshold && decodeResult.height < 0.8;
						final boolean allFull = 0.79 < zerosFract && decodeResult.height < 0.9
								&& (centerPoint < 10.0 || shiftBox < 4.0);
						// noZeroes holds when the scaled average width is under 1.5 or at least
						// 49% of the characters are zeros; in that case a histogram range below 20
						// over the bounds rejects the result.
						final boolean noZeroes = decodeResult.threshold * options.scaleFactor < 1.5f
								|| 0.49 <= zerosFract;
						final boolean isFlatHist = noZeroes
								&& (Double) BarcodeUtils.computeHistogramRange(decodeResult.bounds, image).b < 20.0;

						if (skewed || smallAndParal || blurred || allFull || isFlatHist) {
							shouldAddResult = false;
						}
					}
				}
			}
			if (shouldAddResult) {
				passResult.add(decodeResult);
			}
		}

		return passResult;
	}

	/**
	 * Counts occurrences of c in s; an empty string gives 0.
	 */
	protected int countChar(String s, char c) {
		int count = 0;

		for (int i = 0; i < s.length(); i++) {
			if (s.charAt(i) == c) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Checks a decoded pass by tracing onward from its last symbol with the data table, under the
	 * unstable verify pass or pass 0. symbols must not be empty; both callers check for at least
	 * one symbol first.
	 */
	protected VerifiedSymbol verifySymbols(List<DecodeCandidate> symbols, ScanImage image, Scanner decoder, boolean preferStart,
			boolean unstableLine, GroupingLimit deadline) {
		if (unstableLine) {
			currentPass = this.settings.unstableVerifyPass;
		} else {
			currentPass = 0;
		}
		deadline.check(true);
		currentConfig = this.settings.getDataTable();
		// Traces with settings.verifyTraceLimit and a fixed 10000 bound; the traced segment is
		// returned even when verifySegment rejects it.
		DecodeCandidate result = traceSegment(symbols.get(symbols.size() - 1), image, this, decoder, preferStart,
				this.settings.verifyTraceLimit, 10000, true, deadline);
		deadline.check(true);
		boolean valid = false;
		if (null != result) {
			valid = BarcodeUtils2.verifySegment(result, image, preferStart, settings.lowerLimit, settings.lowerLimit, 0);
		}

		return new VerifiedSymbol(valid, result);
	}

	/**
	 * Traces data points from the segment with the check table, prepends the segment to them and
	 * runs the decoder list on the resulting integer array.
	 */
	protected DecodePassResult decodeSymbols(DecodeCandidate segment, ScanImage image, BaseDecodeType allowedTypes,
			DecodeOptions options, Scanner decoder, List<Decoder> decoders, boolean preferStart,
			boolean unstableLine) {

		if (unstableLine) {
			currentPass = this.settings.unstableDecodePass;
		} else {
			currentPass = 0;
		}

		{
			this.currentConfig = this.settings.getCheckTable();
			List<Integer> points = traceSegments(segment, image, this, decoder, preferStart, settings.traceLowerLimit,
					settings.traceUpperLimit, true, -1, 0.0f, -1.0, options.groupingLimit);
			List<DecodeCandidate> result = prependSegment(points, segment, preferStart);

			final Decoder.Result pass = decodeWithReaders(decoders, BarcodeUtils.toIntegerArray(result), allowedTypes, options);
			// On an unstable line a pass with at most one error has its error count cleared, so it
			// counts as error-free downstream.
			if (unstableLine && null != pass && pass.errorCount <= 1) {
				/*an unstable line tolerates a single error*/
				pass.errorCount = 0;
			}

			return new DecodePassResult(result, pass);
		}
	}

	/**
	 * Makes up to two attempts with one scanner: first as a stable line, then, only if that fails
	 * or is not verified, as an unstable line with its own pass numbers. Returns null when neither
	 * attempt decodes and verifies.
	 */
	protected DecodeResult decodeSingle(DecodeCandidate segment, ScanImage image, BaseDecodeType allowedTypes,
			DecodeOptions options, Scanner decoder, List<Decoder> decoders) {

		DecodeResult decodeResult = null;
		boolean preferStart = true;
		currentPass = 0;
		List<DecodeCandidate> segmentsList = null;
		Decoder.Result pass = null;

		VerifiedSymbol verificationResult = null;

		options.groupingLimit.check(true);
		DecodePassResult result = decodeSymbols(segment, image, allowedTypes, options, decoder, decoders,
				preferStart, false);
		pass = result.result;
		if (null != pass && 1 <= result.symbols.size()) {
			options.groupingLimit.check(true);
			verificationResult = verifySymbols(result.symbols, image, decoder, preferStart, false,
					options.groupingLimit);
			if (!verificationResult.valid) {
				result.result = null;
			}
		}

		if (null == result.result) {
			options.groupingLimit.check(true);
			result = decodeSymbols(segment, image, allowedTypes, options, decoder, decoders, preferStart, true);
			pass = result.result;
			if (null != pass && 1 <= result.symbols.size()) {
				options.groupingLimit.check(true);
				verificationResult = verifySymbols(result.symbols, image, decoder, preferStart, true, options.groupingLimit);
				if (!verificationResult.valid) {
					result.result = null;
				}
			}
		}

		if (null == result.result) {
			return decodeResult;
		}
		options.groupingLimit.check(true);
		// The result's segments are the decoded symbols plus the verification segment when one was
		// traced.
		segmentsList = new ArrayList<DecodeCandidate>();
		segmentsList.addAll(result.symbols);
		if (null != verificationResult.symbol) {
			segmentsList.add(verificationResult.symbol);
		}

		decodeResult = new DecodeResult(result.result);

		BarcodeUtils.fillResult(decodeResult , segmentsList);
		// width, height and threshold store the average center, minimum width and average width of
		// the symbols; filterResults uses these to reject weak results.
		decodeResult.width = BarcodeUtils.averageCenter(result.symbols);
		decodeResult.height = BarcodeUtils.minWidth(result.symbols);
		decodeResult.threshold = BarcodeUtils.averageWidth(result.symbols);
		options.groupingLimit.check(true);
		return decodeResult;
	}

	/**
	 * Tries the scanners in order and stops at the first result that has lines. If none has lines,
	 * the best line-less result is picked by Candidate.pickBest. The returned list holds at most
	 * one result and is empty when every scanner fails.
	 */
	protected List<DecodeResult> decodeWithDecoders(DecodeCandidate segment, ScanImage image, BaseDecodeType allowedTypes,
			DecodeOptions options, Scanner[] decoders, List<Decoder> readers) {

		List<DecodeResult> passResults = new ArrayList<DecodeResult>();
		DecodeResult decodeResult = null;

		List<DecodeResult> raw = new ArrayList<DecodeResult>();
		int decoderIndex = 0;

		while (decoderIndex < decoders.length) {
			options.groupingLimit.check(true);
			DecodeResult result = decodeSingle(segment, image, allowedTypes, options, decoders[decoderIndex],
					readers);
			if (null != result) {
				if (result.lineCount > 0) {
					decodeResult = result;
					break;
				} else {
					raw.add(result);
				}
			}
			decoderIndex++;
		}
		if (null == decodeResult && 0 < raw.size()) {
			decodeResult = Candidate.pickBest(raw);
		}
		if (null != decodeResult) {
			passResults.add(decodeResult);
		}

		return passResults;
	}

	/**
	 * Builds MSI, Standard, Interleaved, DataLogic and Matrix 2 of 5 readers in that order and
	 * keeps only those supporting allowedTypes; the list is empty if none do.
	 */
	public static List<BarcodeReader> createPassDecoders(BaseDecodeType allowedTypes, DecodeOptions options) {

		List<BarcodeReader> passDecoders = new ArrayList<BarcodeReader>();
		BarcodeReader reader = null;

		reader = new MsiDecoder(options);
		if (reader.isSupported(allowedTypes)) {
			passDecoders.add(reader);
		}

		reader = new Standard2Of5Reader(options);
		if (reader.isSupported(allowedTypes)) {
			passDecoders.add(reader);
		}

		reader = new Interleaved2Of5Reader(options);
		if (reader.isSupported(allowedTypes)) {
			passDecoders.add(reader);
		}

		reader = new DataLogic2Of5Reader(options);
		if (reader.isSupported(allowedTypes)) {
			passDecoders.add(reader);
		}

		reader = new MatrixTwoOf5Reader(options);
		if (reader.isSupported(allowedTypes)) {
			passDecoders.add(reader);
		}

		return passDecoders;
	}

	public BaseStandard2Of5Reader(DecodeOptions options) {
		super(options);
	}

	/**
	 * Copies settings as a shared reference, along with the current table and pass, so a copy
	 * starts in the same tracing state as its source.
	 */
	public BaseStandard2Of5Reader(BaseStandard2Of5Reader copy) {
		super(copy);
		settings = copy.settings;
		currentConfig = copy.currentConfig;
		currentPass = copy.currentPass;
		settings = copy.settings;
	}
}
