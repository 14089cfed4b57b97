package com.aspose.barcode.internal.ccitt;

/**
 * Registered for TIFF type 5 (RATIONAL). Creates a RationalEntry for the given tag.
 */
class LongRationalTagFactory implements ReaderProvider
{
    @Override
    public TiffDataType getReader(final int tag) {
        return new RationalEntry(tag);
    }
}
