package com.aspose.barcode;

/**
 * The SCC-14 check character; it carries only the text and adds nothing to Gs1Code128Checksum.
 */
class Scc14Checksum extends Gs1Code128Checksum {
    public Scc14Checksum(String text)
    {
        super(text);
    }
}
