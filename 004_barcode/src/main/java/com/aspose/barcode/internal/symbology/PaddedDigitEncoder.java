package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.databarexpanded.DataBarUtils;
import com.aspose.barcode.internal.databarexpanded.Gs1DataBarEncoder;
import com.aspose.barcode.internal.symbology2.Code93Settings;

/**
 * Encoder built on the GS1 DataBar pattern helpers.
 */
public class PaddedDigitEncoder extends SymbologyBase {
    public boolean withChecksum = false;
    public boolean fullAscii = false;

    /**
     * Creates an instance of the class with the specified settings.
     *
     * @param settings Barcode settings.
     */
    public PaddedDigitEncoder(Code93Settings settings) {
        super(settings);
        // The Code93 compact flag is passed as the full-ASCII option.
        withChecksum = settings.isWithChecksum();
        fullAscii = settings.isCompact();
    }

    @Override
    public String encode(String code) {
        // Steps run in order: encode, normalize, left-pad with '0', then strip padding.
        String value = Gs1DataBarEncoder.encode(code, withChecksum, fullAscii);
        value = DataBarUtils.normalize(value);
        value = DataBarUtils.padLeft(value, '0');
        value = DataBarUtils.stripPadding(value);
        return value;
    }
}
