/*
 * Converts the public QualitySettings into the fields the matrix decoder reads: the quality and
 * deconvolution modes as they are, the X dimension choice as a number, and a grouping limit that
 * is never null. The copy constructor carries these values over and shares the same limit object.
 */
package com.aspose.barcode.internal.detection3;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.barcode.barcoderecognition.QualitySettings;
import com.aspose.barcode.internal.limits.DefaultGroupingLimit;
import com.aspose.barcode.internal.limits.GroupingLimit;

public class DecodeSettings {
    public boolean largeXDimension = false;
    public float xDimension = 3;
    public BarcodeQualityMode quality;
    public DeconvolutionMode deconvolution;
    public GroupingLimit groupingLimit;

    /**
     * A null grouping limit is replaced by a fresh DefaultGroupingLimit, so groupingLimit is never null
     * after construction.
     */
    public DecodeSettings(QualitySettings qs, GroupingLimit groupingLimit) {
        quality = qs.getBarcodeQuality();
        deconvolution = qs.getDeconvolution();
        // Named sizes map to fixed numbers (SMALL gives 1, LARGE gives 5, any other choice gives
        // 3). USE_MINIMAL_X_DIMENSION takes the number stored in the settings unchanged.
        switch (qs.getXDimension()) {
            case SMALL:
            {
                xDimension = 1;
                break;
            }
            case LARGE:
            {
                xDimension = 5;
                break;
            }
            case USE_MINIMAL_X_DIMENSION:
            {
                xDimension = qs.getMinimalXDimension();
                break;
            }
            default:
            {
                xDimension = 3;
                break;
            }
        }
        // Derived from the number, not from the choice, so a minimal X dimension of 6 also counts
        // as large while 3 does not.
        largeXDimension = xDimension >= 5;
        if (groupingLimit == null) {
            groupingLimit = new DefaultGroupingLimit();
        }
        this.groupingLimit = groupingLimit;
    }

    /**
     * Shallow copy: the grouping limit is shared with the source, not duplicated.
     */
    public DecodeSettings(DecodeSettings sourceSettings) {
        quality = sourceSettings.quality;
        deconvolution = sourceSettings.deconvolution;
        largeXDimension = sourceSettings.largeXDimension;
        xDimension = sourceSettings.xDimension;
        groupingLimit = sourceSettings.groupingLimit;
    }

}
