package com.aspose.barcode.internal.checksum;

import com.aspose.barcode.generation.BaseEncodeType;

/**
 * ChecksumFactory under the name the encoders package uses: create gives the check digit of the
 * codetext for the symbology, or null when the symbology has no check digit.
 */
public class ChecksumProvider extends ChecksumFactory {
    public ChecksumResult create(BaseEncodeType type, String codetext) {
        ChecksumCalculator calculator = createEncoder(type, codetext);
        return calculator == null ? null : calculator::calculate;
    }
}
