/*
 * Base for row-based linear readers. decodePatterns finds candidate rows, narrows them through a
 * fixed chain of filters, and passes the survivors to a DecodeWorker. The worker tries every
 * RegionScanner strategy on each line, using the subclass's decodeSingle. The fields config and
 * scanStep are shared mutable state: decodePatterns points them at the stop table and gap count,
 * decodeCandidates at the char table and minimum repeats. findPatterns reads whichever was set
 * last. Cancellation is polled through options.tableProvider between stages.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.core.ArrayBase;
import com.aspose.barcode.internal.decoderesult.ExtendedResult;
import com.aspose.barcode.internal.linear.PatternDecoder;
import com.aspose.barcode.internal.linear.ZebraBuilder;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.threshold.BitMatrixScan.Run;
import com.aspose.barcode.internal.parallel.LoopState;
import com.aspose.barcode.internal.raster.RegionScanner;
import com.aspose.barcode.internal.raster.CandidateFactory.BinaryPassVariants;
import com.aspose.barcode.internal.raster.CandidateFactory.ChannelVariants;
import com.aspose.barcode.internal.raster.CandidateFactory.CubeVariants;
import com.aspose.barcode.internal.raster.CandidateFactory.DistanceBlendVariants;
import com.aspose.barcode.internal.raster.CandidateFactory.InvertedDoubledVariants;
import com.aspose.barcode.internal.raster.CandidateFactory.ScaleTripleVariants;
import com.aspose.barcode.internal.raster.CandidateFactory.ScaledMixVariants;
import com.aspose.barcode.internal.raster.CandidateFactory.SingleBinaryVariants;

import java.util.ArrayList;
import java.util.List;

/**
 *  Base for linear decoders that collect candidate rows and decode them with several region scanners.
 */
public abstract class RowWindow extends ScanLineBuilder
{

	/**
	 * Reader parameters that almost every method reads; it is null until set, so it must be
	 * assigned before any decoding call.
	 */
	public ReaderParams options3 = null;
	/**
	 * Pattern table read by findPatterns; null until decodePatterns or decodeCandidates assigns
	 * the stop table or the char table.
	 */
	public ZebraBuilder config = null;
	/**
	 * Step passed to findPatterns; the default 2 is overwritten with options3.gapCount or
	 * options3.minRepeats by the same methods that set config.
	 */
	public int scanStep = 2;

	public RowWindow(RecognitionParams options)
	{ 
		super(options);
	}

	/**
	 * The copy shares the same config and options3 objects with rhs rather than duplicating them,
	 * so per-thread copies still see one parameter set.
	 */
	public RowWindow(RowWindow rhs)
	{
		super(rhs);
		this.config = rhs.config;
		this.scanStep = rhs.scanStep;
		this.options3 = rhs.options3;
	}

	/**
	 * Creates vector of candidates with the current table and scan step
	 */
	@Override
	public List<ScanCandidate> findPatterns(List<Run> patternModules)
	{
		// Uses whatever table and step are current. The last two arguments are fixed at 0f and 0,
		// whereas findInvertedPatterns passes 3 or 2 depending on options3.enabled.
		return PatternDecoder.findCandidatesForSpecs(
				patternModules,
				config.matrixGroups,
				scanStep,
				options3.minScale,
				options3.sizeRatio,
				0f,
				0);

	}

	/**
	 * Creates vector of candidates with the stop table
	 */
	@Override
	public  List<ScanCandidate> findInvertedPatterns(List<Run> patternModules)
	{
		// Unlike findPatterns, this ignores config and scanStep and always reads the stop table
		// and gap count directly from options3.
		return PatternDecoder.findCandidatesForSpecs(
				patternModules,
				options3.getStopTable().matrixGroups,
				options3.gapCount,
				options3.minScale,
				options3.sizeRatio,
				0f,
				 options3.enabled ? 3 : 2);
	}

	/**
	 * Search barcodes and check them
	 */
	@Override
	public List<ExtendedResult> decodePatterns(List<ScanCandidate> candidates, ByteBitmap data, BaseDecodeType decodeType,
			RecognitionParams options)
	{
		List<ExtendedResult> barcodes = new ArrayList<ExtendedResult>();

		// Create vector decoders
		List<DecodeVariant> decoders = createDecoders(decodeType);

		// The first narrowing happens before any line is collected, using the reader threshold and
		// a fixed 0.77 ratio.
		List<ScanCandidate> values = BarcodeCandidateFilters.filterByRatioRange(candidates, options3.threshold, 0.77f);
		
		// collectLinesInRange receives this reader, so these assignments decide which table and
		// step findPatterns sees during line collection.
		config = options3.getStopTable(); 
		scanStep = options3.gapCount;
		
		options.tableProvider.shouldAbort(true);

		// Collect lines from the candidates
		List<BarcodeCandidate> decodedCandidates = ScanLineBuilder.collectLinesInRange(
			values,
			data,
			this,
			options,
			options3.enabled ? 3 : 2,
			options3.minBarCount,
			options3.minModules);
		
		// The filters run in a fixed order, each taking the previous list: extent, large confident
		// removal, confidence, scale, rescan, then top-N. Reordering changes which candidates
		// reach the costlier stages.
		decodedCandidates = BarcodeCandidateFilters.filterByExtent(decodedCandidates, options3.threshold, 0.77f);

		options.tableProvider.shouldAbort(true);
		
		decodedCandidates  = BarcodeCandidateFilters.removeLargeConfident(decodedCandidates, options);

		options.tableProvider.shouldAbort(true);
		
		// Filter decoded barcodes by confidence parameter
		decodedCandidates  = BarcodeCandidateFilters.filterByConfidence(decodedCandidates, options3.sizeRatio);

		options.tableProvider.shouldAbort(true);
		
		decodedCandidates  = BarcodeCandidateFilters.filterByScale(data, decodedCandidates, options3.maxRatio, options);

		options.tableProvider.shouldAbort(true);
		
		decodedCandidates  = BarcodeCandidateFilters.scanCandidates(decodedCandidates, data, options3.minBarCount, options3.minModules, options3.enabled ? 3 : 2, 2, options.tableProvider);

		options.tableProvider.shouldAbort(true);
		 
		// Keeping only the top candidates bounds the work of the next stage, which runs every
		// strategy on every remaining line.
		decodedCandidates = BarcodeCandidateFilters.keepTopCandidates(decodedCandidates, options);

		// Strategies are built per call from the quality settings, so changing options between
		// calls changes the scanner set.
		RegionScanner[] strategies = createStrategies(options);
		options.tableProvider.shouldAbort(true);

		// decode the remaining lines with every strategy
		barcodes = new DecodeWorker(
										  this,
										  decodedCandidates,
										  data,				
										  decodeType,
										  options,
										  decoders,
										  strategies).collectResults();

		options.tableProvider.shouldAbort(true);
		 
		// filter supplemental barcodes for single bars
		barcodes = filterSupplements(barcodes, options);

		return barcodes;
	}

	/**
	 *  Filter supplemental barcodes for single bars
	 */
	public  List<ExtendedResult> filterSupplements(List<ExtendedResult> barcodes, RecognitionParams options)
	{
		// With allowAlternate set, an unfiltered copy is returned.
		if (options.allowAlternate)
			return new ArrayList<ExtendedResult>(barcodes);

		// Results are copied into a new list, so the caller's list is never modified here.
		List<ExtendedResult> barcodes2 = new ArrayList<ExtendedResult>();

		for (int i = 0; i < barcodes.size(); i++)
		{
			// A result is dropped only when all four tests hold. For example, a SUPPLEMENT result
			// "12" with confidence 0.80 and endOffset 5 is skipped, while the same result with
			// confidence 0.85 or endOffset 2 is kept.
			ExtendedResult barcode = barcodes.get(i);

            // this is known pattern for extra code
            if (barcode.type.containsAny(DecodeType.SUPPLEMENT) && barcode.text.length() <= 2 && barcode.confidence < 0.82 && 2 < barcode.endOffset)
            	continue;

            barcodes2.add(barcode);
		}

		return barcodes2;
	}


	/**
	 * Extracts code for BarcodeCandidate object by list of DecodeVariant objects
	 */
	public List<ExtendedResult> decodeWithStrategies(
		BarcodeCandidate decoded,
		ByteBitmap data,
		BaseDecodeType decodeType,
		RecognitionParams options,
		List<DecodeVariant> decoders, 
		RegionScanner[] dx)
	{
		// Returns zero or one result: the first strategy result with multiplier above 1, otherwise
		// the largest of the other results.
		List<ExtendedResult> barcodes = new ArrayList<ExtendedResult>();
		ExtendedResult decodedResult = null;
		List<ExtendedResult> duplicates = new ArrayList<ExtendedResult>();

		for (int l=0; l < dx.length; l++)
		{
			options.tableProvider.shouldAbort(true);
			decodedResult = decodeSingle(decoded, data, decodeType, options, decoders, dx[l]);
			
			if (decodedResult != null)
			{
				// a result with multiplier above 1 ends the search
				if (decodedResult.multiplier > 1)
					break;
				else
				{
					duplicates.add(decodedResult);
					// Resetting to null means decodedResult is non-null after the loop only when
					// the break was taken, which lets the check below tell the two cases apart.
					decodedResult = null;
				}
			}
		}

		// otherwise select best candidate from the collected results
		if (decodedResult == null && duplicates.size() > 0)
			decodedResult = RowSelector.selectLargest(duplicates);

		// strategy decoded still null, so barcode not decoded
		if (decodedResult != null)
			barcodes.add(decodedResult);

		return barcodes;
	}

	/**
	 * Creates list of strategies for current decoding mode
	 */
	private RegionScanner[] createStrategies(RecognitionParams options)
	{
		// The conditions use OR and are checked in order. LOW quality or SLOW deconvolution gives
		// seven scanners, even when the other setting is NORMAL. NORMAL quality or NORMAL
		// deconvolution gives six. Anything else gives three.
		if (options.barcodeQuality == BarcodeQualityMode.LOW || options.deconvolutionMode == DeconvolutionMode.SLOW)
		{
			return new RegionScanner[] {
				new SingleBinaryVariants(),
				new CubeVariants(),
				new ScaledMixVariants(),
				new ChannelVariants(),
				new DistanceBlendVariants(),
				new BinaryPassVariants(),
				new ScaleTripleVariants()
			};
		}
		else if (options.barcodeQuality == BarcodeQualityMode.NORMAL || options.deconvolutionMode == DeconvolutionMode.NORMAL)
		{
			return new RegionScanner[] {
				new SingleBinaryVariants(),
				new ChannelVariants(),
				new DistanceBlendVariants(),
				new ScaledMixVariants(),
				new CubeVariants(),
				new InvertedDoubledVariants(),
			};
		}

		return new RegionScanner[] {
			new SingleBinaryVariants(),
			new ChannelVariants(),
			new ScaledMixVariants(),
			
		};
	}

	/**
	 * Creates the row readers that support the given decode type
	 */
	public static List<RowWindow> createReaders(BaseDecodeType decodeType, RecognitionParams options)
	{
		// Three readers are tried in a fixed order, and each is added only if it supports the
		// decode type, so the list may be empty.
		List<RowWindow> readers = new ArrayList<RowWindow>();

		EanUpcReader primary = new EanUpcReader(options);
		if (primary.supports(decodeType))
			readers.add(primary);

		UpceReader secondary = new UpceReader(options);
		if (secondary.supports(decodeType))
			readers.add(secondary);

		SupplementAwareDecoder tertiary = new SupplementAwareDecoder(options);
		if (tertiary.supports(decodeType))
			readers.add(tertiary);

		return readers;
	}

	/**
	 * Decodes one line with one scanner. decodeWithStrategies treats a null return as no result
	 * for that scanner.
	 */
	public abstract ExtendedResult decodeSingle(
		BarcodeCandidate decoded,
		ByteBitmap data,
		BaseDecodeType decodeType, 
		RecognitionParams params,
		List<DecodeVariant> decoders,
		RegionScanner scanner);


	/**
	 * Creates result from specified candidates
	 */
	public ExtendedResult assembleResult(
		List<BarcodeCandidate> values,
		List<DecodeVariant> decoders, 
		BaseDecodeType decodeType,
		RecognitionParams options
		)
	{
		// Get list of indexes from vector
		Integer[] list = BarcodeRegionUtils.collectIndices(values);

		// Decode barcode.
		DecodeVariant.DecodedBarcode code = ScanLineBuilder.decodeFirst(decoders, list, decodeType, options);

		// if result is null then return null as result
		if (code == null)
			return null;

		// Create return value
		ExtendedResult barcode = new ExtendedResult(code);

		// fill values of barcode parameters
		BarcodeRegionUtils.populateResult(barcode, values);

		// Null is returned earlier when no decoder accepts the collected indices.
		return barcode;
	}

	/**
	 * Returns the input list itself when it is no longer than size; otherwise returns a new list
	 * of the first size items (head) or the last size items. For example, 10 items with size 4 and
	 * head false gives items 6 to 9.
	 */
	public List<BarcodeCandidate> trimCandidates(List<BarcodeCandidate> line, int size, boolean head)
	{
		if (line.size() <= size)
			return line;

		List<BarcodeCandidate> chunk = new ArrayList<BarcodeCandidate>();

		if (head)
		{
			// take chunk
			chunk.addAll(line.subList(0, size));
		}
		else
		{
			chunk.addAll(line.subList(line.size() - size, line.size() - size + size));
		}

		return chunk;
	}

	public List<BarcodeCandidate> decodeCandidates(
		List<BarcodeCandidate> candidates,
		ByteBitmap data,
		RegionScanner scanner,
		boolean allowTrim,
		AbortCheck check)
	{
		List<BarcodeCandidate> decoded = new ArrayList<BarcodeCandidate>();

		// Empty input gives a fresh empty list, and config and scanStep stay unchanged.
		if (candidates.size() <= 0)
			return decoded;

		// copy candidates
		decoded.addAll(candidates); 

		// From here on, findPatterns uses the char table and minRepeats instead of the stop table
		// and gapCount.
		config = options3.getCharTable();
		scanStep = options3.minRepeats;

		boolean reversed = options3.enabled;

		// Get first point, or last one when reversed
		BarcodeCandidate point = decoded.get(0);
		// options3.enabled selects both the tracing direction and the starting point, the first
		// candidate normally or the last when reversed.
		if (reversed)
			point = decoded.get(decoded.size() - 1);

		check.shouldAbort(true);

		BarcodeCandidate value = ScanLineBuilder.traceLine(point, data, this, scanner, reversed, options3.maxLength, options3.maxWidth, options3.strictMode, check);

		// When tracing fails, the result depends on allowTrim: an empty list when trimming is
		// allowed, otherwise the unchanged copy of the input.
		if (value == null && allowTrim)
		{
			return new ArrayList<BarcodeCandidate>();
		}

		if (value == null)
			return decoded;

		// The traced candidate replaces the end of the copied list, the end chosen by the same
		// reversed flag.
		decoded = ScanLineBuilder.replaceEnd(decoded, value, reversed);

		return decoded;
	}


	@Override
	public SingleDecodeType getSingleDecodeType()
	{
		return options3.decodeType;
	}
	
	/**
	 * Parallel job in which each run handles lines state.index, state.index + state.count, and so
	 * on, so workers split the lines by stride without overlap.
	 */
	public static class DecodeWorker extends ScanLineBuilder.ScanJob
	{
		public List<DecodeVariant> decoders;
		public RegionScanner[] strategies;

		public DecodeWorker(
			ScanLineBuilder decoder,
			List<BarcodeCandidate> lines,
			ByteBitmap data,
			BaseDecodeType decodeType,
			RecognitionParams options,
			List<DecodeVariant> decoders,
			RegionScanner[] strategies)
		{
			super(decoder, lines, data, decodeType, options);

			// Decoders and strategies are copied once at construction, so later changes to the
			// caller's list or array do not reach the worker.
			this.decoders = DecodeVariant.copyAll(decoders);
			this.strategies = NumberUtil.copyOf(ArrayBase.wrapArray(strategies).get(), RegionScanner[].class);
		}

		@Override
		public void run(LoopState state)
		{
			// check if processing was canceled
			if (settings.tableProvider.shouldAbort(false))
				return;

			ScanLineBuilder decoder = null;
			List<DecodeVariant> decoders = null;

			// The reader is copied while holding state.target, the same lock used when merging
			// results into found.
			synchronized (state.target)
			{
				// clone decoder for use in multiple threads
				decoder = (RowWindow)this.builder.copy();

				// Clone decoders vector in any case because it can be changed 
				decoders = DecodeVariant.copyAll(this.decoders);
			}

			List<ExtendedResult> barcodes = new ArrayList<ExtendedResult>();

			// Try to decode barcode
			for (int index = state.index; index < lines.size(); index += state.count)
			{
				// Cancellation mid-loop returns without merging, so this worker's partial results
				// are discarded.
				if (settings.tableProvider.shouldAbort(false))
					return;

				List<ExtendedResult> results = ((RowWindow)decoder).decodeWithStrategies(
                    lines.get(index),
                    context,
                    decodeType,
                    settings,
                    decoders,
                    strategies);

				barcodes.addAll(results);
			}

			// check if processing was canceled
			if (settings.tableProvider.shouldAbort(false))
				return;

			synchronized (state.target)
			{
				// Results are merged only under the shared lock, since every worker appends to the
				// same found list.
				found.addAll(barcodes);
			}
		}
	}
}
