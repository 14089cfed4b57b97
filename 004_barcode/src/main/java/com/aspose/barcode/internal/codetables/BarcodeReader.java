/*
 * Decodes postal barcodes from one page region in up to three passes, the number set by the
 * deconvolution mode, then merges the results. decodeRow copies checksum, Australia Post,
 * incorrect-barcode and listener settings into one DecodeOptions that all passes share. Each pass
 * takes the region's gray bitmap from the reader, optionally transforms it, and hands it to
 * PostalDecoder.decodeAllDirections. scan drives the reader through a BarcodeScanner.ScanTask.
 * supports limits it to postal decode types, and getBoundaries limits it to the Gray filter. The
 * context is checked for cancellation between steps.
 */
package com.aspose.barcode.internal.codetables;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.barcode.internal.recognition3.AustraliaPostSettingsFactory;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.decoderesult.DecodeResult;
import com.aspose.barcode.internal.imagefilter.ImageQualityChecker;
import com.aspose.barcode.internal.scanning.BarcodeScanner;
import com.aspose.barcode.internal.threshold.Binarizer;
import com.aspose.barcode.internal.threshold.BitmapUtils;
import com.aspose.barcode.internal.tracing.RegionTracer;

import java.util.ArrayList;
import java.util.List;

public class BarcodeReader extends BarcodeScanner 	
{
	@Override
	public List<DecodeResult> decodeRow(int offset)
	{
		getContext().shouldAbort(true);
		DecodeOptions dst = new DecodeOptions();
		dst.decodeType = getOptions().decodeType;
		
		dst.checksumValidation = getOptions().barcode.getChecksumValidation();
		dst.australiaPostSettings = AustraliaPostSettingsFactory.copySettings(getOptions().barcode.getAustraliaPost());
		dst.allowIncorrect = getOptions().quality.getAllowIncorrectBarcodes();
		// The context serves both as the decoder's listener and as the abort check used throughout
		// this method.
		dst.listener = getContext();

		List<DecodeResult> decodeResults = new ArrayList<DecodeResult>();
		// First pass, run in every deconvolution mode: the gray bitmap as the reader returns it,
		// decoded in all directions.
		decodeResults.addAll(PostalDecoder.decodeAllDirections(getReader().decodeRegion(offset, FilterType.Gray, false), dst));

		// Second pass, for NORMAL and SLOW only. The gray bitmap is binarized with Otsu's method
		// and then passed through RegionTracer.fillEdgeGaps before decoding, so a mode other than
		// these two gets just the first pass.
		if (DeconvolutionMode.NORMAL == getOptions().quality.getDeconvolution() || DeconvolutionMode.SLOW == getOptions().quality.getDeconvolution())
		{
			getContext().shouldAbort(true);
			ByteBitmap bi = getReader().decodeRegion(offset, FilterType.Gray, false);
			getContext().shouldAbort(true);
			bi = Binarizer.otsuBinarize(bi);
			getContext().shouldAbort(true);
			bi = RegionTracer.fillEdgeGaps(bi, getContext());
			getContext().shouldAbort(true);
			decodeResults.addAll(PostalDecoder.decodeAllDirections(bi, dst));
		}

		// Third pass, SLOW only. The Otsu threshold and the dark-pixel fraction of the raw gray
		// bitmap decide whether the pass runs at all.
		if (DeconvolutionMode.SLOW == getOptions().quality.getDeconvolution())
		{
			getContext().shouldAbort(true);
			ByteBitmap oldbi = getReader().decodeRegion(offset, FilterType.Gray, false);
			getContext().shouldAbort(true);
			byte otsu = Binarizer.otsuThreshold(oldbi);
			getContext().shouldAbort(true);
			float darkPercentage = ImageQualityChecker.measureDarkFraction(oldbi);

			// The border-clearing pass runs on images whose dark fraction lies between 0.20 and
			// 0.50, and on binary ones (Otsu split at 0) whose dark fraction is within 0.08 of 1.0.
			if ((darkPercentage > 0.20 && darkPercentage < 0.50) || (darkPercentage > 0.80
				&& (otsu & 0xff) == 0
				&& MathUtil.abs(darkPercentage - 1.0f) < 0.08))
			{
				getContext().shouldAbort(true);
				// A one-element array lets clearBorderAndCount hand back a count alongside the
				// bitmap it returns.
				int[] count = {0};
				ByteBitmap bi1 = RegionTracer.clearBorderAndCount(oldbi, count, getContext());
				
				// With a count of 10 or fewer the pass is dropped, so SLOW mode may still end
				// after two passes.
				if (count[0] > 10)
				{
					getContext().shouldAbort(true);
					ByteBitmap b1 = BitmapUtils.applyIntegralFilter(bi1, 1);
					getContext().shouldAbort(true);
					decodeResults.addAll(PostalDecoder.decodeAllDirections(b1, dst));
				}
			}
		}
		getContext().shouldAbort(true);
		// Every pass appends to one list in pass order, and mergeResults receives them all at
		// once.
		List<DecodeResult> r = mergeResults(decodeResults);
		getContext().shouldAbort(true);
		return r;
	}

	@Override
	public boolean supports(BaseDecodeType decodeType)
	{
		// Only decode types that DecodeTypeSupport classes as postal are handled by this reader.
		return DecodeTypeSupport.isPostal(decodeType);
	}

	@Override
	public List<DecodeResult> scan()
	{
		getContext().shouldAbort(true);
		// The task is built around this reader, so its scan reaches decodeRow for the work on each
		// region.
		BarcodeScanner.ScanTask task = new BarcodeScanner.ScanTask(this);
		List<DecodeResult> decodeResults = task.scan();
		getContext().shouldAbort(true);
		return decodeResults;
	}

	@Override
	public List<FilterType> getBoundaries()
	{
		// A new list is built on each call, holding Gray as its only entry.
		ArrayList<FilterType> defaultFilters = new ArrayList<FilterType>();
		defaultFilters.add(FilterType.Gray);
		return defaultFilters;
	}
}
