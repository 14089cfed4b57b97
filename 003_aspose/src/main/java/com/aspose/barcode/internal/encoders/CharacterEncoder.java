package com.aspose.barcode.internal.encoders;

import com.aspose.barcode.internal.symbology.CharacterEncoderConfig;
import com.aspose.barcode.internal.symbology.Code39Encoder;

/**
 * The character-table encoder between start and stop symbols (symbology.Code39Encoder) under the
 * names the encoders package uses.
 */
public class CharacterEncoder extends Code39Encoder {
    private final CharacterEncoderConfig config;

    public CharacterEncoder(CharacterEncoderConfig config) {
        super(config);
        this.config = config;
    }

    public CharacterEncoderConfig getConfig() {
        return config;
    }

    public void setDisplayText(String text) {
        setEncodedText(text);
    }
}
