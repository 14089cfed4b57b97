package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.generation.BaseEncodeType;
import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.barcode.internal.symbology2.BarcodeSettings2;

/**
 * The symbology settings (symbology2.BarcodeSettings2) under the name the encoders package uses;
 * strict is the throw-on-incorrect-codetext flag.
 */
public class EncoderConfig extends BarcodeSettings2 {
    public EncoderConfig(BaseEncodeType encodeType, boolean strict, boolean checksumAlwaysShow, EnableChecksum checksum) {
        super(encodeType, strict, checksumAlwaysShow, checksum);
    }

    public EncoderConfig() {
    }

    public boolean isStrict() {
        return isStrictCodeText();
    }
}
