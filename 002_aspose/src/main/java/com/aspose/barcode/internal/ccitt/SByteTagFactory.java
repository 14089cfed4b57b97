package com.aspose.barcode.internal.ccitt;

/**
 * Registered for TIFF type 6 (SBYTE). Creates a SByteTagValue for the given tag.
 */
class SByteTagFactory implements ReaderProvider
{
    @Override
    public TiffDataType getReader(final int tag) {
        return new SByteTagValue(tag);
    }
}
