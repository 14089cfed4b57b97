/*
 * Drives the search for linear barcodes shared by its subclasses. decodePatterns narrows the scan
 * candidates through a chain of ratio, extent, confidence and scale filters, then a DecodeTask
 * spreads the surviving lines across parallel workers, each with its own copy of the decoder. For
 * each line, decodeWithScanners tries region scanners chosen by quality and deconvolution mode.
 * decodeWithRetries combines decodeSequence, which grows and decodes the symbol lines, with
 * validateCandidate, which traces and checks the start pattern, and retries once with the text
 * offset. The mutable pattern and scanPosition fields steer findPatterns, so each step sets them
 * before passing this decoder to the line helpers; the workers copy the builder because of this
 * mutation.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.core.ArrayBase;
import com.aspose.barcode.internal.decoderesult.ExtendedResult;
import com.aspose.barcode.internal.linear.LinearBarcodeDecoder;
import com.aspose.barcode.internal.linear.ZebraBuilder;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.parallel.LoopState;
import com.aspose.barcode.internal.raster.CandidateFactory;
import com.aspose.barcode.internal.raster.RegionScanner;
import com.aspose.barcode.internal.threshold.BitMatrixScan;
import com.aspose.barcode.internal.threshold.GeometryUtil;

import java.util.ArrayList;
import java.util.List;

/// <summary>
/// Base class for linear barcodes decoders.
/// </summary>
public abstract class LinearDecoderBase extends ScanLineBuilder
{
    public PatternSymbology settings;
    public ZebraBuilder pattern = null;
    public int scanPosition = 0;
    /**
     * Builds the decoders whose supports accepts the hints, in the fixed order MSI, Standard 2 of
     * 5, ItfFamilyProcessor, DataLogic, IATA 2 of 5. The list is empty when none match.
     */
    public static List<SymbologyDecoder> createDecoders3(BaseDecodeType hints, RecognitionParams settings)
	{
		List<SymbologyDecoder> decoders = new ArrayList<SymbologyDecoder>();

        MsiDecodeOptions msi0;
		if ((msi0 = new MsiDecodeOptions(settings)).supports(hints))
		{
			decoders.add(msi0);
		}

        Standard2Of5Decoder stdDecoder;
        if ((stdDecoder = new Standard2Of5Decoder(settings)).supports(hints))
		{
			decoders.add(stdDecoder);
		}

        ItfFamilyProcessor code11Decoder2;
        if ((code11Decoder2 = new ItfFamilyProcessor(settings)).supports(hints))
		{
			decoders.add(code11Decoder2);
		}

        DataLogicDecoder dataLogicDecoder;
        if ((dataLogicDecoder = new DataLogicDecoder(settings)).supports(hints))
        {
            decoders.add(dataLogicDecoder);
        }

        Iata2Of5Processor iataOptions1;
        if ((iataOptions1 = new Iata2Of5Processor(settings)).supports(hints))
        {
            decoders.add(iataOptions1);
        }
        return decoders;
	}

	/**
	 * Parallel job in which each worker decodes a strided share of the job's lines with private
	 * copies of the decoder and variants, then merges its results into the shared found list.
	 */
	public static class DecodeTask extends ScanLineBuilder.ScanJob
	{
		public List<DecodeVariant> variants;
		public RegionScanner[] scanners;

		public DecodeTask(final ScanLineBuilder scanBuilder,
						  final List<BarcodeCandidate> foundCandidates,
						  final ByteBitmap bitmap,
						  final BaseDecodeType hints,
						  final RecognitionParams rp,
						  final List<DecodeVariant> codes,
						  final RegionScanner[] scanners) {
			super(scanBuilder, foundCandidates, bitmap, hints, rp);
			// Copying the list and the array keeps the task from sharing the caller's variant list
			// or scanner array.
			this.variants = DecodeVariant.copyAll(codes);
			this.scanners = NumberUtil.cast(ArrayBase.<RegionScanner>wrapArray(scanners).get(), RegionScanner[].class);
		}

		@Override
		public void run(final LoopState loopState) {
			if (settings.tableProvider.shouldAbort(false)) {
				return;
			}

			LinearDecoderBase scanner;
			List<DecodeVariant> localCandidates;
			List<ExtendedResult> results = new ArrayList<ExtendedResult>();
			// builder.copy and copyAll run under the loop target's lock, the same lock used for
			// merging. Each worker thus gets a private decoder whose pattern and scanPosition it
			// can change freely.
			synchronized (loopState.target) {
				scanner = (LinearDecoderBase) builder.copy();
				localCandidates = DecodeVariant.copyAll(variants);
			}
			for (int i = loopState.index; i < lines.size(); i += loopState.count) {
				// An abort returns before merging, so everything this worker gathered so far is
				// dropped.
				if (settings.tableProvider.shouldAbort(false)) {
					return;
				}

				List<ExtendedResult> singleCodes;
				singleCodes = scanner.decodeWithScanners(lines.get(i), context, decodeType, settings, scanners, localCandidates);
				results.addAll(singleCodes);
			}

			if (settings.tableProvider.shouldAbort(false)) {
				return;
			}

			// Results are merged once per worker, under the shared lock, after all of its lines
			// are done.
			synchronized (loopState.target) {
				found.addAll(results);
			}
		}
	}

	/**
	 * Outcome of validateCandidate: the traced start line, which may be null, and whether it
	 * passed the quiet-zone check. The line is kept even when it is invalid.
	 */
	public static class ScanResult {
		public boolean valid;
		public BarcodeCandidate pattern;

		public ScanResult(boolean validity, BarcodeCandidate pat) {
			valid = validity;
			pattern = pat;
		}
	};

	/**
	 * Pairs the grown scan lines with the decode result. The lines are copied into a new list, and
	 * result is null when decoding failed or was skipped.
	 */
	public static class CandidateSet {
        public List<BarcodeCandidate> candidates = new ArrayList<BarcodeCandidate>();

		public DecodeVariant.DecodedBarcode result = null;

		public CandidateSet(List<BarcodeCandidate> scanLines, DecodeVariant.DecodedBarcode code) {
			candidates.addAll(scanLines);
			result = code;
		}
	}

	/**
	 * Shares the pattern and settings references with the source and copies scanPosition.
	 */
	public LinearDecoderBase(final LinearDecoderBase other)
	{
		super(other);

		this.pattern = other.pattern;
		this.scanPosition = other.scanPosition;
		this.settings = other.settings;
	}

	public LinearDecoderBase(final RecognitionParams rp)
	{
		super(rp);
	}

    /**
     * Searches with whatever pattern and scanPosition currently hold, so callers set both fields
     * before the line helpers call back here.
     */
    @Override
    public List<ScanCandidate> findPatterns(final List<BitMatrixScan.Run> lines) {
		return LinearBarcodeDecoder.scanAll(
				lines,
				pattern.widthGroups,
				1,
				settings.threshold,
				settings.minRatio,
				settings.maxRatio,
				scanPosition,
				settings.showText,
				false,
				0);
	}

    /**
     * Always searches for the stop code map at gapWidth, whatever the mutable fields hold, and
     * passes 3 rather than 0 as the last argument.
     */
    @Override
    public List<ScanCandidate> findInvertedPatterns(final List<BitMatrixScan.Run> lines)
	{
		return LinearBarcodeDecoder.scanAll(
				lines,
				settings.getStopCodeMap().widthGroups,
				1,
				settings.barRatio,
				settings.minRatio,
				settings.maxRatio,
				settings.gapWidth,
				false,
				false,
				3);
	}

    @Override
    public SingleDecodeType getSingleDecodeType() { return settings.decodeType; }

	@Override
	public List<ExtendedResult> decodePatterns(
			List<ScanCandidate> sorted,
			ByteBitmap origin,
			BaseDecodeType codes,
			RecognitionParams rp)
	{
		List<ExtendedResult> results = new ArrayList<ExtendedResult>();
        List<DecodeVariant> variants;
		variants = createDecoders(codes);

		final float maxQuiet = 8f;
		final float quietRatio = 0.8f;
		float minModule = 0.75f;
		List<ScanCandidate> linearCandidates;
		List<ScanCandidate> mixedCandidates;
		List<BarcodeCandidate> extentCandidates;
		List<BarcodeCandidate> safeCandidates;
		List<BarcodeCandidate> confidentCandidates;
		List<BarcodeCandidate> largeCandidates;
		List<BarcodeCandidate> topCandidates;
		List<BarcodeCandidate> baseCandidates;
		List<BarcodeCandidate> scanCandidates40;
		// maxQuiet 8 and quietRatio 0.8 bound the first filter. forceHighQuality raises the second
		// filter's lower value from 0.75 to 1.
		linearCandidates = BarcodeCandidateFilters.filterByRatioLimit(sorted, maxQuiet, quietRatio);
		mixedCandidates = BarcodeCandidateFilters.filterByRatioRange(linearCandidates, settings.threshold, (rp.forceHighQuality ? 1 : minModule));
		// Lines are collected while this decoder searches for the stop code at gapWidth.
		// scanPosition is reset to 0 before the task is created, so worker copies start from the
		// default position.
		pattern = settings.getStopCodeMap();
		scanPosition = settings.gapWidth;
		// Cancellation is polled between stages; the returned value is not used here.
		rp.tableProvider.shouldAbort(true);
		baseCandidates = collectLinesInRange(
				mixedCandidates,
				origin,
				this,
				rp,
				3,
				settings.leftQuietZone,
				settings.rightQuietZone);
		rp.tableProvider.shouldAbort(true);
		extentCandidates = BarcodeCandidateFilters.filterByExtent(baseCandidates, settings.threshold, minModule);
		rp.tableProvider.shouldAbort(true);
		safeCandidates = BarcodeCandidateFilters.removeLargeConfident(extentCandidates, rp);
		rp.tableProvider.shouldAbort(true);
		confidentCandidates = BarcodeCandidateFilters.filterByConfidence(safeCandidates, settings.barRatio);
		rp.tableProvider.shouldAbort(true);
		largeCandidates = BarcodeCandidateFilters.filterByScale(origin, confidentCandidates, settings.extraWidth, rp);
		rp.tableProvider.shouldAbort(true);
		scanCandidates40 = BarcodeCandidateFilters.scanCandidates(
				largeCandidates,
				origin,
				settings.leftQuietZone,
				settings.rightQuietZone,
				3,
				2,
				rp.tableProvider);
		rp.tableProvider.shouldAbort(true);
		topCandidates = BarcodeCandidateFilters.keepTopCandidates(scanCandidates40, rp);
		scanPosition = 0;
		RegionScanner rs0[];
		rs0 = createScanners(rp.barcodeQuality, rp.deconvolutionMode);
		rp.tableProvider.shouldAbort(true);
		DecodeTask t0 = new DecodeTask(
				this,
				topCandidates,
				origin,
				codes,
				rp,
				variants,
				rs0);

		// collectResults runs the workers over topCandidates, and their merged results then pass
		// through filterCandidates.
		results = t0.collectResults();
		rp.tableProvider.shouldAbort(true);
		results = filterCandidates(results, rp, origin);
		rp.tableProvider.shouldAbort(true);
		return results;
	}

	/**
	 * LOW quality or SLOW deconvolution gives six scanners, including SquareVariants. Otherwise,
	 * NORMAL quality or NORMAL deconvolution gives five, and any other combination gives three.
	 * Order matters because decodeWithScanners stops at the first scanner that yields a positive
	 * multiplier.
	 */
	public RegionScanner[] createScanners(BarcodeQualityMode barcodeQuality, DeconvolutionMode deconvolution)
	{
		if (barcodeQuality != BarcodeQualityMode.LOW && deconvolution != DeconvolutionMode.SLOW)
		{
			if (barcodeQuality != BarcodeQualityMode.NORMAL && deconvolution != DeconvolutionMode.NORMAL)
			{
				return new RegionScanner[] {
						new CandidateFactory.PlainScaleVariants(),
						new CandidateFactory.ShiftedVariants(),
						new CandidateFactory.ScaleMixVariants()
				};
			}
			return new RegionScanner[] {
					new CandidateFactory.PlainScaleVariants(),
					new CandidateFactory.ShiftedVariants(),
					new CandidateFactory.ScaleBlendVariants(),
					new CandidateFactory.ZeroPassVariants(),
					new CandidateFactory.ScaleMixVariants()
			};
		}

		return new RegionScanner[] {
				new CandidateFactory.PlainScaleVariants(),
				new CandidateFactory.SquareVariants(),
				new CandidateFactory.ShiftedVariants(),
				new CandidateFactory.ScaleBlendVariants(),
				new CandidateFactory.ZeroPassVariants(),
				new CandidateFactory.ScaleMixVariants()
		};
	}

	/**
	 * Drops results with a non-positive multiplier and fewer than 4 characters, single-character
	 * results unless the multiplier is 3, and results under 3 characters with confidence below 0.8
	 * or quality below 0.85.
	 */
	public List<ExtendedResult> filterCandidates(List<ExtendedResult> codes, final RecognitionParams rp, final ByteBitmap bmp)
	{
        if (rp.allowAlternate)
		{
			new ArrayList<ExtendedResult>(codes);
		}
        List<ExtendedResult> results = new ArrayList<ExtendedResult>();

		for(int i0 = 0; i0 < codes.size(); i0++)
		{
			ExtendedResult result0;
			result0 = codes.get(i0);

			final double badConfidence = 0.8;
			final double goodConfidence = 0.9;
			final double badQuality = 0.85;
			final int minAngled = 8;
			final int minSkewed = 5;
			if (result0.multiplier <= 0 && result0.text.length() < 4)
			{
				continue;
			}
			if (result0.text.length() < 2 && 3 != result0.multiplier)
			{
				continue;
			}
			if (result0.text.length() < 3 && (badConfidence > result0.confidence || badQuality > result0.quality))
			{
				continue;
			}
			/* Additional geometry and contrast checks for MSI and 2 of 5 codes. */
			if (result0.type.containsAny(DecodeType.MSI, DecodeType.DATA_LOGIC_2_OF_5, DecodeType.STANDARD_2_OF_5))
			{
				// For MSI, DataLogic 2 of 5 and Standard 2 of 5, the share of '0' characters sets
				// how strict the geometry checks are. Text made only of zeros is always rejected.
				if (result0.text.length() > 0)
				{
					final double zeroNum = countChar(result0.text, '0');
					final double zeroRatio = zeroNum / result0.text.length();
					final double minExtra = 0.49;
					final double manyZeros = 0.79;
					if (minExtra <= zeroRatio)
					{
						if (result0.text.length() < 2)
						{
							continue;
						}
					}

					if (1.0 == zeroRatio)
					{
						continue;
					}
					// avgEdge is the mean of the left and right edge lengths, and diameter divides
					// it by skew, which decodeWithRetries fills with the average line height.
					// Edges of 40 and 44 with skew 6 give 42 / 6 = 7, which is below 8, so the
					// result is dropped unless confidence is at least 0.9.
					final double avgEdge = (GeometryUtil.distance(result0.geometry.topLeft, result0.geometry.bottomLeft)
							+ GeometryUtil.distance(result0.geometry.topRight, result0.geometry.bottomRight)) / 2.0;
					final double minEdge = Math.min(GeometryUtil.distance(result0.geometry.topRight, result0.geometry.bottomRight), GeometryUtil.distance(result0.geometry.topLeft, result0.geometry.bottomLeft));
					final float dt0 = result0.skew;
                    double diameter = avgEdge / dt0;
					// A result is rejected when diameter is below 5 without allowAlternate, below
					// 8 with confidence under 0.9, or when skew exceeds 3 with confidence under
					// 0.8.
					if ((!rp.allowAlternate && diameter < minSkewed) ||
						(diameter < minAngled && goodConfidence > result0.confidence) ||
						(dt0 > 3 && badConfidence > result0.confidence))
					{
						continue;
					}
					// Above 79 percent zeros with confidence under 0.9, the shorter edge must be
					// at least 10 and at least 4 times skew.
					if (manyZeros < zeroRatio && goodConfidence > result0.confidence)
					{
						if (10 > minEdge || 4 > minEdge / dt0)
						{
							continue;
						}
					}
					// When the scaled skew is below 1.5 or zeros make up at least 49 percent, the
					// second value from computeDecodedRange must reach 20. The text 1000 has a
					// ratio of 0.75, so it takes this check.
					if (rp.scale * dt0 < 1.5f || minExtra <= zeroRatio)
					{
						final int minDiffer = 20;
						if (minDiffer > BarcodeRegionUtils.computeDecodedRange(result0.geometry, bmp).second)
						{
							continue;
						}
					}
				}
			}
			results.add(result0);
		}
		return results;
	}

	public int countChar(final String text, final char chr)
	{
        int result = 0;
        int i;
		for (i = 0; i < text.length(); ++i)
		{
			if (text.charAt(i) == chr)
			{
				++result;
			}
		}
		return result;
	}

	/**
	 * Traces the start pattern from the last line in codes, so codes must not be empty; both
	 * callers check for at least one line first. textOffset moves scanPosition to lineWidth before
	 * the trace.
	 */
	public ScanResult validateCandidate(
			final List<BarcodeCandidate> codes,
			final ByteBitmap origin,
			final RegionScanner scanner,
			final boolean inverted,
			final boolean textOffset,
			final AbortCheck tableProvider)
	{
		if (textOffset)
		{
			scanPosition = settings.lineWidth;
		}
		else
		{
			scanPosition = 0;
		}
		tableProvider.shouldAbort(true);
		pattern = settings.getStartCodeMap();
		BarcodeCandidate startPattern;
		startPattern = ScanLineBuilder.traceLine(
				codes.get(codes.size() - 1),
				origin,
				this,
				scanner,
				inverted,
				settings.checksumMode,
				10000,
				true,
				tableProvider);
		tableProvider.shouldAbort(true);
		boolean valid;
		valid = false;
		// Valid only when tracing found a line and isScanLineValidWide accepts it, with
		// leftQuietZone passed for both quiet-zone arguments.
		if (startPattern != null)
		{
			valid = BarcodeCandidateFilters.isScanLineValidWide(
					startPattern,
					origin,
					inverted,
					settings.leftQuietZone,
					settings.leftQuietZone,
					0);
		}
		return new ScanResult(valid, startPattern);
	}

	/**
	 * Grows lines from the candidate with the symbol patterns, adds the candidate's own segment,
	 * and hands the collected indices to decodeFirst over the variant list.
	 */
	public CandidateSet decodeSequence(
			final BarcodeCandidate candidate,
			final ByteBitmap bmp,
			final BaseDecodeType codes,
			final RecognitionParams rp,
			final RegionScanner scanner,
			List<DecodeVariant> variants,
			final boolean inverted,
			final boolean textOffset)
	{
        List<BarcodeCandidate> scanLines;
        if (textOffset)
		{
			scanPosition = settings.textOffset;
			// A zero textOffset means there is no offset pass, so an empty set with no result is
			// returned.
			if (0 == scanPosition)
			{
				return new CandidateSet(new ArrayList<BarcodeCandidate>(), null);
			}
		}
		else
		{
			scanPosition = 0;
		}
		pattern = settings.getSymbolPatterns();
		scanLines = growLines(
				candidate,
				bmp,
				this,
				scanner,
				inverted,
				settings.moduleHeight,
				settings.moduleWidth,
				true,
				-1,
				0.0f,
				-1.0,
				rp,
				rp.tableProvider);
		scanLines = ScanLineBuilder.addSegment(scanLines, candidate, inverted);
		DecodeVariant.DecodedBarcode code;
		Integer[] centers;
		centers = BarcodeRegionUtils.collectIndices(scanLines);
		code = ScanLineBuilder.decodeFirst(variants, centers, codes, rp);
		// On the offset pass, a decoded position of 1 or less is normalized to 0.
		if (textOffset && null != code)
		{
			if (code.position <= 1)
			{
				code.position = 0;
			}
		}
		CandidateSet set;
		set = new CandidateSet(scanLines, code);
		return set;
	}

    /**
     * Runs decodeSequence first without the text offset and then, if that gives no valid result,
     * with it, always scanning inverted. After each pass validateCandidate checks the start
     * pattern, called with textOffset true both times. Returns null when both passes fail.
     */
    public ExtendedResult decodeWithRetries(
			final BarcodeCandidate candidate,
			final ByteBitmap bmp,
			final BaseDecodeType codes,
			final RecognitionParams rp,
			final RegionScanner scanner,
			final List<DecodeVariant> variants)
	{
        List<BarcodeCandidate> scanLines;
        ExtendedResult result0 = null;
        boolean inverted = true;
		scanPosition = 0;
		ScanResult check = null;

		rp.tableProvider.shouldAbort(true);
		CandidateSet chosen;
		chosen = decodeSequence(candidate, bmp, codes, rp, scanner, variants, inverted, false);
		if (null != chosen.result && 1 <= chosen.candidates.size())
		{
			rp.tableProvider.shouldAbort(true);
			check = validateCandidate(chosen.candidates, bmp, scanner, inverted, true, rp.tableProvider);
			/* Got bad line? */
			if (!check.valid)
			{
				chosen.result = null;
			}
		}
		if (null == chosen.result)
		{
			rp.tableProvider.shouldAbort(true);
			chosen = decodeSequence(candidate, bmp, codes, rp, scanner, variants, inverted, true);
			if (null != chosen.result && 1 <= chosen.candidates.size())
			{
				rp.tableProvider.shouldAbort(true);
				check = validateCandidate(chosen.candidates, bmp, scanner, inverted, true, rp.tableProvider);
				/* Got bad line? */
				if (!check.valid)
				{
					chosen.result = null;
				}
			}
		}
		if (null == chosen.result)
		{
			return result0;
		}
		rp.tableProvider.shouldAbort(true);
		scanLines = new ArrayList<BarcodeCandidate>();
		scanLines.addAll(chosen.candidates);
		// The start pattern is added only to the lines used for geometry. Quality is the average
		// score of the symbol lines, confidence their minimum and skew their average height.
		if (null != check.pattern)
		{
			scanLines.add(check.pattern);
		}
		result0 = new ExtendedResult(chosen.result);
		BarcodeRegionUtils.populateResult(result0, scanLines);
		result0.quality = BarcodeRegionUtils.computeAverageScore(chosen.candidates);
		result0.confidence = BarcodeRegionUtils.computeMinScore(chosen.candidates);
		result0.skew = BarcodeRegionUtils.computeAverageHeight(chosen.candidates);
		rp.tableProvider.shouldAbort(true);
		return result0;
	}

	/**
	 * Tries the scanners in order, and the first result with a positive multiplier ends the loop.
	 * Otherwise every non-null result is kept and selectBestLongest picks one, so the returned
	 * list holds zero or one result.
	 */
	public List<ExtendedResult> decodeWithScanners(
			BarcodeCandidate candidate,
			final ByteBitmap bmp,
			final BaseDecodeType codes,
			final RecognitionParams rp,
			RegionScanner[] scanners,
			List<DecodeVariant> variants)
	{
		List<ExtendedResult> results = new ArrayList<ExtendedResult>();
		ExtendedResult result0 = null;
		List<ExtendedResult> opposedCodes = new ArrayList<ExtendedResult>();
		for (int i0 = 0; i0 < scanners.length; ++i0)
		{
			rp.tableProvider.shouldAbort(true);
			ExtendedResult single;
			single = decodeWithRetries(candidate, bmp, codes, rp, scanners[i0], variants);
			/* Valid line. */
			if (null != single)
			{
				/* Good code, we can stop. */
				if (0 < single.multiplier)
				{
					result0 = single;
					break;
				}
				else
				{
					opposedCodes.add(single);
				}
			}
		}
		if (null == result0 && 0 < opposedCodes.size())
		{
			result0 = RowSelector.selectBestLongest(opposedCodes);
		}

		if (null != result0)
		{
			results.add(result0);
		}
		return results;
	}
}
