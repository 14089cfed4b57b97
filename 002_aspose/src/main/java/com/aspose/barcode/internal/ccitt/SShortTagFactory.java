package com.aspose.barcode.internal.ccitt;

/**
 * Builds a new SShortTagValue for a tag; TagValueRegistry registers it under type code 8.
 */
class SShortTagFactory implements ReaderProvider
{
    @Override
    public TiffDataType getReader(final int tag) {
        return new SShortTagValue(tag);
    }
}
