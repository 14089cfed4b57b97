package com.aspose.barcode.internal.checksum;

/**
 * The modulo 43 check character (Code39Checksum2) under the name the encoders package uses.
 */
public class CheckSymbolCalculator extends Code39Checksum2 {
    public CheckSymbolCalculator(String data) {
        super(data);
    }
}
