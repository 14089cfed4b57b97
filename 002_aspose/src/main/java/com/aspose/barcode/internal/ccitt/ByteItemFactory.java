/*
 * Supplies a new ByteDataItem for whatever tag it is asked to read.
 */
package com.aspose.barcode.internal.ccitt;

class ByteItemFactory implements ReaderProvider {
    @Override
    public TiffDataType getReader(final int tag) {
        return new ByteDataItem(tag);
    }
}
