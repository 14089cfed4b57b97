/*
 * Reads UPC-E starting from one detected bar. It traces neighbouring segments in one direction,
 * joins the starting bar, limits the window to six segments, extends the candidates and decodes
 * their codes with the UpceDecoder list. If that fails, variants from TurboCandidate that
 * UpceDecoder can decode are tried and the best is chosen. Results from a single line or with low
 * height must also pass edge checks and a minimum height-to-bar-width ratio. The grouping limit is
 * checked between stages.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.imaging.BinaryImage;
import com.aspose.barcode.internal.geometry3.Geometry;
import com.aspose.barcode.internal.scanning.Scanner;

import java.util.ArrayList;
import java.util.List;

class UpceReader2 extends ScanDecoder
{
	protected static class UpceChecksumFilter implements TurboCandidate.CodeFilter
	{
		/**
		 * Each filter owns an UpceDecoder that only tests whether a variant can be decoded, so
		 * variants that cannot are dropped before full decoding.
		 */
		public UpceDecoder decoder = new UpceDecoder();

		@Override
		public boolean accept(Integer[] codes)
		{
			return decoder.canDecode(codes);
		}
	}

	@Override
	protected ReaderResult decodeSingle(DecodeCandidate bar, BinaryImage image, BaseDecodeType decodeTypes, DecodeOptions options, List<Decoder> decoders, Scanner scanner)
	{
		// params.enabled sets the direction, and the same flag goes to tracing, prependSegment and
		// limitSegments so that all three work on the traced side.
		boolean toLeft = params.enabled;
		patterns = params.getDataPatterns();
		minLength = params.endSkip;
		options.groupingLimit.check(true);

		List<DecodeCandidate> window = traceSegments(bar, image, this, scanner, toLeft, params.startSkip, params.minLength, true, 6, 0.f, -1.0, options.groupingLimit);
		// With no traced neighbours, this bar yields no barcode.
		if (0 >= window.size())
			return null;

		options.groupingLimit.check(true);

		// The starting bar is joined to the traced window before limitSegments applies the same
		// count of six used in tracing.
		window = limitSegments(prependSegment(window, bar, toLeft), 6, toLeft);
		options.groupingLimit.check(true);

		List<DecodeCandidate> lbr = extendCandidates(window, image, scanner, true, options.groupingLimit);
		Decoder.DecodeResult result = decodeWithReaders(decoders, BarcodeUtils.toIntegerArray(lbr), decodeTypes, options);
		if (null == result)
		{
			options.groupingLimit.check(true);

			// This fallback runs only when decodeWithReaders returned null; it decodes the
			// filtered variants and keeps the best of any successes.
			List<Decoder.DecodeResult> lbd = decodeAll(TurboCandidate.generateVariants(lbr, 64, null, new UpceChecksumFilter(), false), decoders, decodeTypes, options);
			if (0 < lbd.size())
			{
				result = TurboCandidate.selectBest(lbd);
			}
		}

		if (null == result)
			return null;

		ReaderResult decodeResult = new ReaderResult(result);

		BarcodeUtils.fillResult(decodeResult, lbr);

		// For results at checkLevel 1 or below that report positive sizes, the decoder's own width
		// and height replace the values fillResult set.
		if (result.checkLevel <= 1 && 0 < result.width && 0 < result.height)
		{
			decodeResult.width = result.width;
			decodeResult.height = result.height;
		}

		if (null != decodeResult)
		{
			// Results from one line, or with height below 0.78, must pass the extra checks below;
			// all others are returned as they are.
			if (decodeResult.lineCount <= 1 || decodeResult.height < 0.78)
			{
				options.groupingLimit.check(true);

				// The non-short-circuit & evaluates both edge checks. The first candidate is
				// tested with false and maxWidth2, and the last with true and minWidth.
				boolean tick = BarcodeUtils2.checkEdge(lbr.get(0), image, false, params.maxWidth2, 0)
						& BarcodeUtils2.checkEdge(lbr.get(lbr.size() - 1), image, true, params.minWidth, 0);

				if (!tick)
					return null;

				double median = (Geometry.distance(decodeResult.bounds.topLeft, decodeResult.bounds.bottomLeft)
						+ Geometry.distance(decodeResult.bounds.topRight, decodeResult.bounds.bottomRight)) / 2.0;

				// median is the mean of the two side lengths of the box, and threshold is the
				// average candidate width. Example: sides of 30 and 34 give 32; a threshold of 4
				// gives 8 and is kept, while 6 gives about 5.3 and is rejected.
				double pxw = median / decodeResult.threshold;
				if (pxw < 6.0)
					return null;
			}
		}

		options.groupingLimit.check(true);

		return decodeResult;
	}

	/**
	 * Returns a value indicating whether given barcode is supported by this reader.
	 *
	 * @param decodeTypes Barcode format
	 * @return true if barcode type is supported by this reader
	 */
	@Override
	public boolean isSupported(BaseDecodeType decodeTypes)
	{
		return decodeTypes.containsAny(DecodeType.UPCE);
	}

	/**
	 * Creates the decoders for the requested formats.
	 *
	 * @param decodeTypes Selects barcode formats to detect.
	 * @return List of single-barcode readers
	 */
	@Override
	protected List<Decoder> createReaders(BaseDecodeType decodeTypes)
	{
		List<Decoder> result = new ArrayList<Decoder>();

		if (decodeTypes.containsAny(DecodeType.UPCE))
			result.add(new UpceDecoder());

		return result;
	}

	/**
	 * Clones the reader.
	 *
	 * @return Reader clone
	 */
	@Override
	public BarcodeReader copy()
	{
		return new UpceReader2(this);
	}

	public UpceReader2(DecodeOptions options)
	{
		super(options);
		// params is an UpceReader built from the same options, and decodeSingle reads its
		// direction, patterns, skips and width limits.
		params = new UpceReader(options);
	}

	public UpceReader2(UpceReader2 that)
	{
		super(that);
		// The copy shares its source's params object.
		params = that.params;
	}
}
