package com.aspose.barcode.internal.checksum;

/**
 * A check digit worked out for a codetext.
 */
public interface ChecksumResult {
    String getCheckDigit();
}
