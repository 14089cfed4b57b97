/*
 * Builds a new RationalTagValue for a tag; TagValueRegistry registers it under type code 10.
 */
package com.aspose.barcode.internal.ccitt;

class RationalTagFactory implements ReaderProvider
{
    @Override
    public TiffDataType getReader(final int tag) {
        return new RationalTagValue(tag);
    }
}
