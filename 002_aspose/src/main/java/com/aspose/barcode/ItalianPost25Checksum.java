package com.aspose.barcode;

/**
 * Only passes the text on to Interleaved2of5Checksum.
 */
class ItalianPost25Checksum extends Interleaved2of5Checksum {
    public ItalianPost25Checksum(String text) {
        super(text);
    }
}
