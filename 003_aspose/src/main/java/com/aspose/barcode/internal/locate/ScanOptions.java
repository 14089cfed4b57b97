/*
 * Carries the detection settings that HanXinBarcodeReader fills from its context before each
 * PatternDetector.detect call. The no-argument constructor leaves every field at the default shown
 * here.
 */
package com.aspose.barcode.internal.locate;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.XDimensionMode;
import com.aspose.barcode.internal.limits.DefaultGroupingLimit;
import com.aspose.barcode.internal.limits.GroupingLimit;

public class ScanOptions {
    public boolean hanXinEnabled = true;

    public BarcodeQualityMode quality = BarcodeQualityMode.NORMAL;

    public XDimensionMode xDimension = XDimensionMode.NORMAL;

    public float minXDimension = 1.0f;

    GroupingLimit groupingLimit = new DefaultGroupingLimit();

    public ScanOptions() {}

    /**
     * The copy holds the same grouping limit object as the source, so both count against one
     * limit.
     */
    public ScanOptions(ScanOptions options) {
        hanXinEnabled = options.hanXinEnabled;
        quality = options.quality;
        xDimension = options.xDimension;
        minXDimension = options.minXDimension;
        groupingLimit = options.groupingLimit;
    }
}
