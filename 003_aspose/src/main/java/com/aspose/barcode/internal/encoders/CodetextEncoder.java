package com.aspose.barcode.internal.encoders;

import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.barcode.internal.symbology.EncoderConfig;
import com.aspose.barcode.internal.symbology.SymbologyBase;

/**
 * The symbology encoder base (symbology.SymbologyBase) under the names the encoders package uses:
 * the display text is SymbologyBase's encoded text, the checksum text its check digits.
 */
public abstract class CodetextEncoder extends SymbologyBase {
    private final EncoderConfig config;

    public CodetextEncoder(EncoderConfig config) {
        super(config);
        this.config = config;
    }

    public EncoderConfig getConfig() {
        return config;
    }

    /**
     * The codetext as the encoder takes it; by default unchanged.
     */
    protected String prepareData(String codetext) {
        return codetext;
    }

    public String getDisplayText() {
        return getTitle();
    }

    public void setDisplayText(String text) {
        setEncodedText(text);
    }

    public void setChecksumText(String text) {
        setCheckDigits(text);
    }

    public String getErrorMessage() {
        return getInvalidCodeTextMessage();
    }

    public EnableChecksum getEnableChecksum() {
        return getChecksumMode();
    }
}
