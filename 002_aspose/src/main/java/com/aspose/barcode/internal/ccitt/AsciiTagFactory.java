package com.aspose.barcode.internal.ccitt;

/**
 * Registered for TIFF type 2 (ASCII). Creates a AsciiTagValue for the given tag.
 */
class AsciiTagFactory implements ReaderProvider
{
    @Override
    public TiffDataType getReader(final int tag) {
        return new AsciiTagValue(tag);
    }
}
