/*
 * Runs linear barcode recognition. decode narrows the candidates into ordered segments and hands
 * them to DecodeTask, which decodes ranges of segments in parallel on copies of this processor.
 * Per segment, decodeWithDecoders tries each Scanner variant through decodeWithDecoder.
 * decodeWithDecoder traces scan lines, slices them into groups, searches for groupings and decodes
 * them with the Decoder list. The session field is reassigned along the way: decode sets it to the
 * primary session and decodeWithDecoder to the secondary session. toScanResults reads session, so
 * one of those methods must have run first.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.imaging.BinaryImage;
import com.aspose.barcode.internal.lines.tracing.ScanLine;
import com.aspose.barcode.internal.rowdecoder.ScanCollector;
import com.aspose.barcode.internal.rowdecoder.ZebraDecoder;
import com.aspose.barcode.internal.runtime.Iterators;
import com.aspose.barcode.internal.scanning.RecognitionVariants;
import com.aspose.barcode.internal.scanning.Scanner;
import com.aspose.barcode.internal.parallel.Range;
import com.aspose.barcode.internal.utils.Cloner;

import java.util.ArrayList;
import java.util.List;

abstract class LinearProcessor extends SegmentRecognizer
{
	/**
	 * Assigned a Code93Reader by the options constructor; it supplies the margins, size factor,
	 * score and spacing limits and the reverse flag used throughout.
	 */
	protected DecodeSettings settings;
	/**
	 * Stays null until decode or decodeWithDecoder assigns it, and toScanResults dereferences it.
	 */
	protected ScanCollector session = null;
	
	@Override
	public List<BarcodeCandidate> toScanResults(List<ScanLine> list)
	{
		// Uses the current session's groups with the configured scan threshold, whereas
		// extractSymbols always reads settings.getSession() and passes a threshold of 0.
		return ZebraDecoder.decodeAllLists(list, session.groupsByValue, 1, settings.minElements, settings.maxElements, settings.scanThreshold);
	}
	
	@Override
	public List<BarcodeCandidate> extractSymbols(List<ScanLine> list)
	{
		return ZebraDecoder.decodeAllLists(list, settings.getSession().groupsByValue, 1, settings.minElements, settings.maxElements, 0f);
	}
	
	@Override
	public List<BarcodeResult> decode(List<BarcodeCandidate> barcodes, BinaryImage image, BaseDecodeType decodeTypes, DecodeOptions options)
	{
		List<BarcodeResult> result = new ArrayList<>();
		List<Decoder> decoders = createReaders(decodeTypes);
		// Decoding starts on the primary session; decodeWithDecoder later switches this shared
		// field to the secondary session.
		this.session = settings.getSession();
		// Each stage is followed by an interrupt check on the grouping limit, so a long run can
		// stop between stages.
		options.groupingLimit.checkInterrupted(true);
		List<BarcodeCandidate> candidates = BarcodeUtils2.selectCandidates(barcodes, settings.sizeFactor, 0.79f);
		options.groupingLimit.checkInterrupted(true);
		List<DecodeCandidate> decodeCandidates = this.collectSegments(candidates,
				image, this, options,
				settings.reverse ? 3 : 2, settings.primaryMargin, settings.secondaryMargin);
		options.groupingLimit.checkInterrupted(true);
		decodeCandidates = BarcodeUtils2.selectSegments(decodeCandidates, settings.sizeFactor, 0.79f);
		options.groupingLimit.checkInterrupted(true);
		decodeCandidates = BarcodeUtils2.filterSegments(decodeCandidates, options);
		options.groupingLimit.checkInterrupted(true);
		decodeCandidates = BarcodeUtils2.limitSegments(decodeCandidates, settings.segmentLimit, options);
		options.groupingLimit.checkInterrupted(true);
		decodeCandidates = BarcodeUtils2.refineSegments(decodeCandidates, image, settings.primaryMargin, settings.secondaryMargin, (settings.reverse ? 3 : 2), 2, options.groupingLimit);
		options.groupingLimit.checkInterrupted(true);
		decodeCandidates = BarcodeUtils2.orderSegments(decodeCandidates, options);		
		// The scanner set depends on the quality and deconvolution options; see getDecoderSet.
		Scanner decoders2[] = getDecoderSet(options);
		options.groupingLimit.checkInterrupted(true);
		// Both flags are true here; they reach decodeWithDecoders as oneScan and verifyScore.
		result = new DecodeTask(this, decodeCandidates,
			image, decodeTypes, options, decoders, decoders2, true, true).collect();
		options.groupingLimit.checkInterrupted(true);
		result = this.copyResults(result, options);
		options.groupingLimit.checkInterrupted(true);
		return result;
	}
	
	/**
	 * LOW quality or SLOW deconvolution gives seven scanners, NORMAL in either option gives six,
	 * and anything else gives three. Order matters because decodeWithDecoders stops at the first
	 * result with more than one line.
	 */
	private Scanner[] getDecoderSet(DecodeOptions options)
	{
		Scanner decoders2[];
		if(options.barcodeQuality == BarcodeQualityMode.LOW || options.deconvolutionMode == DeconvolutionMode.SLOW)
			decoders2 = new Scanner[] { new RecognitionVariants.SingleScan(), new RecognitionVariants.OffsetScanAlt(),
					new RecognitionVariants.SimpleScan(), new RecognitionVariants.TripleScan(), new RecognitionVariants.PairScan(), new RecognitionVariants.EncodedSegmentScan(), new RecognitionVariants.DoubleScaleScan() };
		else if(options.barcodeQuality == BarcodeQualityMode.NORMAL || options.deconvolutionMode == DeconvolutionMode.NORMAL)
			decoders2 = new Scanner[] { new RecognitionVariants.SingleScan(), new RecognitionVariants.TripleScan(), new RecognitionVariants.PairScan(), new RecognitionVariants.SimpleScan(),
					new RecognitionVariants.OffsetScanAlt(),
					new RecognitionVariants.DoubledEncodingScan() };
		else
			decoders2 = new Scanner[] { new RecognitionVariants.SingleScan(), new RecognitionVariants.TripleScan(), new RecognitionVariants.SimpleScan() };
		return decoders2;
	}
	
	/**
	 * Returns a new list holding the same result objects; options is not used here.
	 */
	protected List<BarcodeResult> copyResults(List<BarcodeResult> list, DecodeOptions options)
	{
		List<BarcodeResult> results = new ArrayList<>();
		results.addAll(list);		
		return results;
	}
	
	/**
	 * Returns null in this class, and decodeWithDecoder passes that value to both findGrouping and
	 * findGroupings.
	 */
	protected Candidate.FinderBase createFinder()
	{
		return null;
	}
	
	protected Candidate.SegmenterBase createSegmenter()
	{
		return null;
	}
	
	/**
	 * Keeps results whose score is at least the threshold: with a threshold of 0.5, a score of 0.5
	 * is kept and 0.49 is dropped.
	 */
	protected List<Decoder.DecodeResult> filterByScore(List<Decoder.DecodeResult> list, float threshold)
	{
		List<Decoder.DecodeResult> result = new ArrayList<>();
		for(int i = 0; i < list.size(); i++)
			if(threshold <= list.get(i).score)
				result.add(list.get(i));
		return result;
	}
	
	protected static boolean isLowQualityMode(DecodeOptions options) 
	{
        return BarcodeQualityMode.LOW == options.barcodeQuality;
    }

	protected BarcodeResult decodeWithDecoder(DecodeCandidate candidate, BinaryImage source,
			BaseDecodeType decodeTypes, DecodeOptions options,
			Scanner decoder, List<Decoder> decoders, boolean oneScan,
			boolean verifyScore)
	{
		BarcodeResult result = null;
		boolean reverse = settings.reverse;
		Decoder.DecodeResult digits;
		float calibrationFactor = settings.calibrationFactor;
		// Switches the shared session to the secondary one for the rest of this segment's
		// decoding.
		this.session = settings.getSecondarySession();
		options.groupingLimit.checkInterrupted(true);
		
		// The same calibration factor is passed for both factor arguments; prependSegment adds the
		// candidate itself to the traced segments.
		List<DecodeCandidate> signals = prependSegment(this.traceSegments(candidate,
				source, this, decoder, reverse, calibrationFactor,
				calibrationFactor, oneScan, -1, settings.scanThreshold, 0.24, options.groupingLimit),
				candidate, reverse);
		options.groupingLimit.checkInterrupted(true);
		// Slicing is retried with the last argument set to true only when fewer than three groups
		// result and checksum validation is not OFF.
		List<DecodeCandidate> groups = GeometryUtils.sliceBetween(signals, settings.getMinSpacing(), settings.getMaxSpacing(), false);		
		if(groups.size() < 3 && ChecksumValidation.OFF != options.checksumValidation)
			groups = GeometryUtils.sliceBetween(signals, settings.getMinSpacing(), settings.getMaxSpacing(), true);
		// Fewer than three groups cannot be decoded, so null is returned.
		if(groups.size() < 3)
			return result;
		
		List<Decoder.DecodeResult> results = new ArrayList<>();
		options.groupingLimit.checkInterrupted(true);
		digits = null;
		// First, a single grouping is tried with the finder from createFinder.
		Candidate.GroupingResult data = Candidate.findGrouping(groups, createFinder(), null, null);
		if(null != data)
			digits = decodeWithReaders(decoders, data.values, decodeTypes, options);
		if(digits != null)
		{
			digits.quality = data.quality;
            digits.score = data.score;

            // A result scoring below minScore is demoted to confidence 1 and parked in results.
            // digits is cleared so that the wider scored search below can still run.
            if (data.score < settings.minScore)
            {
                digits.confidence = 1;
                results.add(digits);
                digits = null;
            }
		}
		// The wider search considers up to 4096 groupings in LOW quality mode and 256 otherwise,
		// keeping only results at or above minScore.
		if (null == digits && verifyScore)
        {
            options.groupingLimit.checkInterrupted(true);
            List<Decoder.DecodeResult> scored = filterByScore(decodeAll(Candidate.findGroupings(groups,
                            isLowQualityMode(options) ? 4096 : 256,
                            createFinder(), createSegmenter(), isLowQualityMode(options)),
                        decoders, decodeTypes, options
                    ),
                    settings.minScore);

            if (0 < scored.size())
            {
                results.add(Candidate.selectBest(scored));
            }

        }

        // If nothing better was found, a parked low-score result is used.
        if (null == digits && 0 < results.size())
        {
            digits = Candidate.selectPreferred(results);
        }

        if (null == digits)
        {
            return result;
        }

        BarcodeResult barcode = new BarcodeResult(digits);
        BarcodeUtils.fillResult(barcode, groups);
        // For results below confidence 2, width and height are overwritten with the grouping
        // quality and score.
        if (digits.confidence < 2 && 0 < digits.quality && 0 < digits.score)
        {
        	barcode.width = digits.quality;
        	barcode.height = digits.score;
        }

        // The edge segment is verified when the result spans at most one line, or when slicing
        // dropped signals and height is below 0.85. The last group is checked when reversed and
        // the first group otherwise; a failed check rejects the result.
        if (null != barcode && (barcode.lineCount <= 1 || (signals.size() != groups.size() && barcode.height < 0.85)))
        {
        	options.groupingLimit.checkInterrupted(true);
        	boolean flag = true;
        	if (reverse)
            {
                flag = BarcodeUtils2.verifySegment(groups.get(groups.size() - 1),
                        source, true,
                        settings.primaryMargin,
                        settings.primaryMargin, 0);
            }
            else
            {
                flag = BarcodeUtils2.verifySegment(groups.get(0),
                        source, false,
                        settings.primaryMargin,
                        settings.primaryMargin, 0);
            }

            if (!flag)
            {
            	return null;
            }
        }

        options.groupingLimit.checkInterrupted(true);

        return barcode;
	}
	
	/**
	 * Tries each scanner in order and stops at the first result spanning more than one line.
	 * Single-line results are collected so the best of them can be chosen. A result from a
	 * ScaledSingleScan scanner is remembered as barcode2 for the preference check below.
	 */
	protected List<BarcodeResult> decodeWithDecoders(DecodeCandidate candidate,
			BinaryImage segment, BaseDecodeType type,
			DecodeOptions options, Scanner[] decoders,
			List<Decoder> decoders2, boolean oneScan, boolean verifyScore)
	{
		List<BarcodeResult> result = new ArrayList<>();
		List<BarcodeResult> collection = new ArrayList<>();
		List<BarcodeResult> allResults = new ArrayList<>();
		BarcodeResult barcode = null;
		BarcodeResult barcode2 = null;
		for(int d = 0; d < decoders.length; d++)
		{
			options.groupingLimit.checkInterrupted(true);
			BarcodeResult barcode3 = decodeWithDecoder(candidate, segment, type, options,
					decoders[d], decoders2, oneScan, verifyScore);
			if(null != barcode3)
			{
				allResults.add(barcode3);
	            if (Iterators.isInstance(decoders[d], RecognitionVariants.ScaledSingleScan.class))
	            {
	                barcode2 = barcode3;
	            }

	            if (barcode3.lineCount > 1)
	            {
	                barcode = barcode3;
	                break;
	            }
	            else
	            {
	                collection.add(barcode3);
	                barcode3 = null;
	            }
			}
		}		

		// Only a multi-line result with height of at least 0.85 skips the extra wide-scale pass.
		boolean validate = true;
		if (null != barcode && 0.85 <= barcode.height)
        {
            validate = false;
        }
		
		options.groupingLimit.checkInterrupted(true);
		// The wide-scale pass runs when candidate width is below 2. It is skipped only when
		// quality is HIGH, deconvolution is FAST and sizeFactor is at least 1.
		if (validate && (options.barcodeQuality != BarcodeQualityMode.HIGH || (options.deconvolutionMode != DeconvolutionMode.FAST || settings.sizeFactor < 1))
                && candidate.width < 2)
        {
			options.groupingLimit.checkInterrupted(true);
            BarcodeResult barcode3 = decodeWithDecoder(candidate,
                    segment,
                    type,
                    options,
                    new RecognitionVariants.WideScaleScan(),
                    decoders2,
                    true,
                    true);

            if (null != barcode3)
            {
                allResults.add(barcode3);

                if (barcode3.lineCount <= 1)
                {
                	collection.add(barcode3);
                }
            }

        }
		
		options.groupingLimit.checkInterrupted(true);
		// Without a multi-line result, the best single-line result is chosen.
		if(null == barcode && 0 < collection.size())
			barcode = Candidate.selectBestResult(collection);
		// barcode2 wins when element counts match, height is lower by less than 0.03, width by
		// less than 0.02, and both are high. Example: barcode 0.90/0.90 against barcode2 0.88/0.89
		// gives differences of -0.02 and -0.01, both within bounds, so barcode2 is chosen.
		if(null != barcode2 && null != barcode && barcode2.elements.length == barcode.elements.length && -0.03f < barcode2.height - barcode.height  && -0.02 < barcode2.width - barcode.width  && 0.75 < barcode2.height && 0.8 < barcode2.width )
			barcode = barcode2;
		if(null != barcode)
		{
			// When the chosen result has fewer elements than Candidate.maxElementCount reports
			// over all results, the longest result replaces it.
			int maxRows = Candidate.maxElementCount(allResults);
			if(barcode.elements.length < maxRows)
				barcode = Candidate.selectLongestResult(allResults);
		}
		if(null != barcode)
			result.add(barcode);
		// The returned list holds at most one result.
		return result;
	}
	
	@Override
	protected SingleDecodeType getSingleDecodeType()
	{
		return settings.decodeType;
	}
	
	/**
	 * Adds, in this order, only the readers whose isSupported accepts restrict; an unsupported
	 * restriction yields an empty list.
	 */
	public static List<BarcodeReader> createDecoders(BaseDecodeType restrict, DecodeOptions options)
	{
		List<BarcodeReader> decoders = new ArrayList<>();
		BarcodeReader decoder = null;
		decoder = new MultiPassDecoder(options);
		if (decoder.isSupported(restrict))
        {
            decoders.add(decoder);
        }
		
		decoder = new Code93Processor(options);
        if (decoder.isSupported(restrict))
        {
            decoders.add(decoder);
        }

        decoder = new Code16KReader(options);
        if (decoder.isSupported(restrict))
        {
            decoders.add(decoder);
        }
        
        return decoders;
	}
	
	public LinearProcessor(DecodeOptions options)
	{
		super(options);
		settings = new Code93Reader(options);
	}
	
	/**
	 * The copy shares the same settings and session references with the source object.
	 */
	public LinearProcessor(LinearProcessor that)
	{
		super(that);
		this.session = that.session;
		this.settings = that.settings;		
	}
	
	/**
	 * Decodes segments in parallel ranges, merging per-range results into the collector under
	 * range.lock.
	 */
	protected static class DecodeTask extends SegmentResultCollector
	{
		protected List<Decoder> candidates;
		protected Scanner[] decoders;
		protected boolean firstPass;
		protected boolean secondPass;
		
		public DecodeTask(SegmentRecognizer scanner,
				List<DecodeCandidate> segments, BinaryImage source,
				BaseDecodeType decodeTypes, DecodeOptions options,
				List<Decoder> candidates, Scanner[] decoders,
				boolean firstPass, boolean secondPass)
		{
			super(scanner, segments, source, decodeTypes, options);
			// Decoders are copied with Decoder.copyAll and scanners deep-cloned with Cloner, so
			// the task does not hold the caller's instances.
			this.candidates = Decoder.copyAll(candidates);
			this.decoders = Iterators.cast(Cloner.of((Object) decoders).deepClone(), Scanner[].class);
			this.firstPass = firstPass;
			this.secondPass = secondPass;
		}
		
		@Override
		public void process(Range range)
		{
			if(options.groupingLimit.checkInterrupted(false))
				return;
			LinearProcessor scanner2;
			List<Decoder> candidates2;
			// Each range gets its own processor and decoder copies because decodeWithDecoder
			// reassigns the session field.
			synchronized(range.lock)
			{
				scanner2 = (LinearProcessor) recognizer.copy();// make a copy
				candidates2 = Decoder.copyAll(candidates);
			}
			List<BarcodeResult> results = new ArrayList<>();
			// Strided loop: a range starting at 1 with step 4 handles segments 1, 5, 9 and so on.
			for(int s = range.start; s < segments.size(); s += range.step)
			{
				if(options.groupingLimit.checkInterrupted(false))
					return;
				results.addAll(scanner2.decodeWithDecoders(segments.get(s), source, this.type,
						options, decoders, candidates2, 
						this.firstPass, this.secondPass));
			}
			// On interruption this range's results are dropped rather than merged.
			if(options.groupingLimit.checkInterrupted(false))
				return;
			synchronized(range.lock)
			{
				this.results.addAll(results);
			}
		}
	}
}
