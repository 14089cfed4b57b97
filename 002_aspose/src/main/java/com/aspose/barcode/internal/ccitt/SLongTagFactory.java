package com.aspose.barcode.internal.ccitt;

/**
 * Builds a new SLongTagValue for a tag; TagValueRegistry registers it under type code 9.
 */
class SLongTagFactory implements ReaderProvider
{
    @Override
    public TiffDataType getReader(final int tag) {
        return new SLongTagValue(tag);
    }
}
