package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.symbology2.DataBarSettings;

/**
 * GS1 DataBar Truncated: the omnidirectional symbol, drawn at a reduced height.
 */
public class DataBarTruncatedEncoder extends DataBarOmniDirectionalEncoder {
    public DataBarTruncatedEncoder(DataBarSettings settings) {
        super(settings);
    }
}
