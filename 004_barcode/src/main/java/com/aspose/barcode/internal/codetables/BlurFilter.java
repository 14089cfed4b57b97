/*
 * A delegating filter that blurs the bitmap of the filter it wraps and serves a histogram of the
 * blurred image. Grid requests fetch the parent's kind-1 grid and run it through
 * BitmapUtils.applyIntegralFilter with argument 3. The result is cached under kind 1 for the
 * offset.
 */
package com.aspose.barcode.internal.codetables;

import com.aspose.barcode.internal.recognition3.ScanSettings;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.core.EnumHelper;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.imaging.GridValue;
import com.aspose.barcode.internal.imaging.ImageKind;
import com.aspose.barcode.internal.imaging.Value;
import com.aspose.barcode.internal.threshold.BitmapUtils;
import com.aspose.barcode.barcoderecognition.BarCodeRecognitionException;

public class BlurFilter extends DelegatingSource
{
	public BlurFilter(ImageFilter source, ScanSettings settings, AbortCheck progress)
	{
		super(source, settings, progress);
	}
	
	@Override
	public Value computeFilter(int offset, int imageKind)
	{
		// Offsets above getSize() are rejected with an exception that names the offset.
		if (getSize() < offset)
		{
			throw new BarCodeRecognitionException(StringHelper.concat(new String[]{"Incorrect region value:", Int32Helper.toText(offset)}));
		}

		progress.shouldAbort(true);
		switch (imageKind)
		{
			// Kinds 0 and 1 both produce the blurred grid, and both store it under kind 1.
			case 0:
			case 1:
				// The parent's result comes through its own getOrCompute, so the parent's cache
				// and lock apply to the source grid.
				Value src = wrapped.getOrCompute( offset, 1);
				if (src != null)
				{
					final ByteBitmap bmp = ((GridValue)src).grid;
					final ByteBitmap bmp2 = BitmapUtils.applyIntegralFilter(bmp, 3);
					Value value =(Value)new GridValue(bmp2);

					putCached( offset, 1, value);
					progress.shouldAbort(true);
					return value;
				}
				else 
				{
					throw new BarCodeRecognitionException("Cannot extract bitmap from parent filter");
				}

			// Kind 2 is the histogram, built by the base class from this filter's blurred kind-1
			// grid.
			case 2:
				return getHistogram(offset);

			default:
				throw new BarCodeRecognitionException(StringHelper.concat(new String[]{EnumHelper.toEnumName(ImageKind.class, imageKind), " entity is not supported by BlurFilter."}));
		}
	}
}
