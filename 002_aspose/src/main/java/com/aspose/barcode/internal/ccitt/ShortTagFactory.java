package com.aspose.barcode.internal.ccitt;

/**
 * Builds a new ShortTagValue for a tag; TagValueRegistry registers it under type code 3.
 */
class ShortTagFactory implements ReaderProvider
{
    @Override
    public TiffDataType getReader(final int tag) {
        return new ShortTagValue(tag);
    }
}
