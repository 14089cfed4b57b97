/*
 * Median-smooths a page's grid, taking its input from the parent source. A Bitmap or Grid request
 * fetches the parent's Grid value through getOrCompute. It then runs MedianSmoother.apply with
 * parameters built from source.smoothingMode and caches the output under the Grid kind. Histogram
 * requests go to getHistogram. Region indices above getSize fail, and the abort check is called
 * before and after the work.
 */
package com.aspose.barcode.internal.codetables;

import com.aspose.barcode.barcoderecognition.BarCodeRecognitionException;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.core.EnumHelper;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.filtering.FilterParameters;
import com.aspose.barcode.internal.imaging.GridValue;
import com.aspose.barcode.internal.imaging.ImageKind;
import com.aspose.barcode.internal.imaging.Value;
import com.aspose.barcode.internal.recognition3.ScanSettings;
import com.aspose.barcode.internal.smoothing.MedianSmoother;

public class MedianSmoothingFilter extends DelegatingSource
{
    public MedianSmoothingFilter(ImageFilter imageFilter, ScanSettings options, AbortCheck abortCheck)
    {
        super(imageFilter, options, abortCheck);
    }

    // Also support ImageKinds: "Grid", "Histogram"
    @Override
    public Value filter(int pageIndex, int filterType)
    {
        if (getSize() >= pageIndex)
        {
            this.abortCheck.shouldAbort(true);
            switch (filterType)
            {
                case ImageKind.Bitmap:
                case ImageKind.Grid:
                    // Bitmap and Grid both ask the parent for Grid, so a Bitmap request also gets
                    // a smoothed grid, which is cached under Grid and not under Bitmap.
                    Value parentEntity = parent.getOrCompute(pageIndex, ImageKind.Grid);
                    if (parentEntity != null)
                    {
                        ByteBitmap targetMatrix = MedianSmoother.apply(((GridValue)parentEntity).grid, FilterParameters.from(this.source.smoothingMode), this.abortCheck);
                        Value result = new GridValue(targetMatrix);
                        putCached(pageIndex, ImageKind.Grid, result);
                        this.abortCheck.shouldAbort(true);
                        return result;
                    }
                    // A null parent value ends in an exception, so this branch never returns null.
                    throw new BarCodeRecognitionException("Cannot extract bitmap from parent filter");
                case ImageKind.Histogram:
                    return getHistogram(pageIndex);
                default:
                    // Validation
                    throw new BarCodeRecognitionException(StringHelper.concat(new String[]{EnumHelper.getName(ImageKind.class, filterType), " entity is not supported by MedianSmoothingFilter."}));
            }
        }
        // Validation
        throw new BarCodeRecognitionException(StringHelper.concat(new String[]{"Incorrect region value:", Int32Helper.toText(pageIndex)}));
    }
}
