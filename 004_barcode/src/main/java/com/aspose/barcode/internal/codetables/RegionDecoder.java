/*
 * Supplies per-region image data from a page renderer. For depth 0 or 1 it takes the region's bit
 * matrix, quantizes it with the argument 5, caches the result and returns it as a GridValue. Depth
 * 2 returns the region's histogram, and any other depth throws. The abort check is polled before
 * and after the quantization step.
 */
package com.aspose.barcode.internal.codetables;

import com.aspose.barcode.barcoderecognition.BarCodeRecognitionException;
import com.aspose.barcode.internal.recognition3.ScanSettings;
import com.aspose.barcode.internal.bitmap.BitMatrix;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.core.EnumHelper;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.imaging.GridValue;
import com.aspose.barcode.internal.imaging.ImageKind;
import com.aspose.barcode.internal.imaging.Value;
import com.aspose.barcode.internal.recognition4.PageRenderer;
import com.aspose.barcode.internal.quantize.Quantizer;

public class RegionDecoder extends ScanDecoder {
    public RegionDecoder(PageRenderer strategy, ScanSettings options, AbortCheck progress) {
        super(strategy, options, progress);
    }

    @Override
    public Value computeFilter(int regionId, int depth) {
        // Only a regionId greater than the region count is rejected. A value equal to the count,
        // or a negative one, passes this check.
        if (this.strategy.getRegionCount() < regionId) {
            throw new BarCodeRecognitionException(StringHelper.concat("Incorrect region value:", Int32Helper.toText(regionId)));
        }

        this.progress.shouldAbort(true);

        // Kinds 0 and 1 are color-quantized and cached as kind 1; kind 2 is passed through.
        switch (depth) {
            case 0:
            case 1: {
                BitMatrix region = this.getRegion(regionId);

                this.progress.shouldAbort(true);

                // The abort check is passed in as well, so the quantizer can also be interrupted
                // partway through.
                ByteBitmap quantized = Quantizer.quantize(region, 5, this.progress);

                GridValue value;
                // The value is stored under kind 1 whichever of depths 0 and 1 was asked for.
                this.putCached(regionId, 1, value = new GridValue(quantized));

                this.progress.shouldAbort(true);

                return value;
            }

            case 2: {
                return this.getHistogram(regionId);
            }

            default:
                // The message uses the ImageKind name for depth, so the error names the
                // unsupported kind.
                throw new BarCodeRecognitionException(StringHelper.concat(EnumHelper.toEnumName(ImageKind.class, depth), " entity is not supported by ColorQuantizationBitmapFilter."));
        }
    }
}
