package com.aspose.barcode.internal.checksums;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.internal.checksum.ChecksumFactory;

/**
 * Works out the check value of a decoded codetext for its symbology (over ChecksumFactory):
 * null when the symbology has no check value.
 */
public class ChecksumCalculator {
    public Checksum calculate(BaseDecodeType type, String codetext) {
        com.aspose.barcode.internal.checksum.ChecksumCalculator calculator = ChecksumFactory.createChecksum(type, codetext);
        return calculator == null ? null : calculator::calculate;
    }
}
