/*
 * Builds cached image values for one page region on request. A Bitmap or Matrix request reads the
 * region through getRegion, wraps it in a MatrixValue and caches it under the Matrix kind. A Grid
 * or Histogram request reuses that cached matrix, calling computeFilter recursively to build it
 * first if it is absent, and runs toGrayscale once. Both outputs of that call are cached, so a
 * later request for the other kind is a cache hit. Each request checks the region index against
 * getRegionCount and calls the abort check around each stage; unsupported kinds raise
 * BarCodeRecognitionException.
 */
package com.aspose.barcode.internal.codetables;

import com.aspose.barcode.barcoderecognition.BarCodeRecognitionException;
import com.aspose.barcode.internal.bitmap.BitMatrix;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.core.EnumHelper;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.imaging.GridValue;
import com.aspose.barcode.internal.imaging.ImageKind;
import com.aspose.barcode.internal.imaging.IntArrayValue;
import com.aspose.barcode.internal.imaging.MatrixValue;
import com.aspose.barcode.internal.imaging.Value;
import com.aspose.barcode.internal.recognition4.PageRenderer;
import com.aspose.barcode.internal.recognition3.ScanSettings;

public class ARGBBitmapFilter extends ScanDecoder
{

    public ARGBBitmapFilter(PageRenderer pageRenderer, ScanSettings settings, AbortCheck abortCheck)
    {
        super(pageRenderer, settings, abortCheck);
    }

    // Also support ImageKinds: "Bitmap", "Histogram".
    @Override
    public Value computeFilter(int pageIndex, int filterType)
    {
        // Indices up to and including getRegionCount pass this check. With 3 regions, pageIndex 3
        // is accepted and 4 falls through to the "Incorrect region value" exception.
        if (strategy.getRegionCount() >= pageIndex)
        {
            this.progress.shouldAbort(true);
            switch (filterType)
            {
                case ImageKind.Bitmap:
                case ImageKind.Matrix:
                    BitMatrix bitMatrix = getRegion(pageIndex);
                    Value result = new MatrixValue(bitMatrix);
                    // A Bitmap request is also stored under the Matrix key, which is the key the
                    // Grid and Histogram branch looks up at getCached.
                    putCached(pageIndex, ImageKind.Matrix, result);
                    this.progress.shouldAbort(true);
                    return result;
                case ImageKind.Histogram:
                    // no break here, decode matrix first
                case ImageKind.Grid:
                    Value matrixEntity = getCached(pageIndex, ImageKind.Matrix);
                    if (matrixEntity == null) // decode matrix
                    {
                        matrixEntity = computeFilter(pageIndex, ImageKind.Matrix);
                    }

                    BitMatrix matrix = ((MatrixValue)matrixEntity).matrix;
                    // One conversion gives both results: point becomes the grid value and bits
                    // becomes the histogram value.
                    ScanResult scanResult = toGrayscale(matrix);

                    Value gridValue = new GridValue(scanResult.point);
                    Value intArrayValue = new IntArrayValue(scanResult.bits);

                    putCached(pageIndex, ImageKind.Grid, gridValue);
                    putCached(pageIndex, ImageKind.Histogram, intArrayValue);

                    this.progress.shouldAbort(true);

                    if (filterType == ImageKind.Grid)
                    {
                        return gridValue;
                    }
                    else if (filterType == ImageKind.Histogram)
                    {
                        return intArrayValue;
                    }
                    // Validation
                    throw new BarCodeRecognitionException(StringHelper.concat(new String[]{EnumHelper.toEnumName(ImageKind.class, filterType), " entity is not supported by ARGBBitmapFilter."}));
                default:
                    throw new BarCodeRecognitionException(StringHelper.concat(new String[]{EnumHelper.toEnumName(ImageKind.class, filterType), " entity is not supported by ARGBBitmapFilter."}));
            }
        }
        // Validation
        throw new BarCodeRecognitionException(StringHelper.concat(new String[]{"Incorrect region value:", Int32Helper.toText(pageIndex)}));
    }
}
