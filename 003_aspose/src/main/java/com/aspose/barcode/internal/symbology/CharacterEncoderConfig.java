/*
 * Gives encoder settings a subtype for character-table encoders without adding fields; both
 * constructors pass straight to EncoderConfig.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.generation.BaseEncodeType;
import com.aspose.barcode.generation.EnableChecksum;

/**
 * The settings of a character-table encoder (encoders.CharacterEncoder).
 */
public class CharacterEncoderConfig extends EncoderConfig {
    public CharacterEncoderConfig(BaseEncodeType encodeType, boolean strict, boolean checksumAlwaysShow, EnableChecksum checksum) {
        super(encodeType, strict, checksumAlwaysShow, checksum);
    }

    /**
     * Leaves every setting as EncoderConfig's no-argument constructor sets it.
     */
    public CharacterEncoderConfig() {
    }
}
