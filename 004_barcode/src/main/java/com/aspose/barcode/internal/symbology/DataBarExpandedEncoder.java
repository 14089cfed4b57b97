package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.databarexpanded.ExpandedBitEncoder;
import com.aspose.barcode.internal.databarexpanded.Gs1DataBarEncoder;
import com.aspose.barcode.internal.numeric.IntListCollection;
import com.aspose.barcode.internal.symbology2.DataBarSettings;

/**
 * Encoder built on the GS1 DataBar pattern helpers.
 */
public class DataBarExpandedEncoder extends SymbologyBase {
    public boolean linked = false;
    public boolean strict = false;

    /**
     * Creates an instance of the class with the specified settings.
     *
     * @param settings Barcode settings.
     */
    public DataBarExpandedEncoder(DataBarSettings settings) {
        super(settings);
        // The GS1-only flag is passed as the strict option.
        linked = settings.is2DCompositeComponent();
        strict = settings.isAllowOnlyGS1Encoding();
    }

    @Override
    public String encode(String code) {
        // Steps run in order: the GS1 data bits, their element patterns, the patterns as module
        // bits, then the guards.
        String value = Gs1DataBarEncoder.encode(code, linked, strict);
        IntListCollection patterns = ExpandedBitEncoder.encodeBinaryData(value);
        value = ExpandedBitEncoder.flattenToBits(patterns, '0');
        value = ExpandedBitEncoder.determineMode(value);
        return value;
    }
}
