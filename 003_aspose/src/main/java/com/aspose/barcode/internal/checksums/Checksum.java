package com.aspose.barcode.internal.checksums;

/**
 * A check value worked out for a codetext.
 */
public interface Checksum {
    String getValue();
}
