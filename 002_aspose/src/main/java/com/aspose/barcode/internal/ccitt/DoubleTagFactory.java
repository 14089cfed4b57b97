/*
 * Creates a DoubleTag for the requested tag ID.
 */
package com.aspose.barcode.internal.ccitt;

class DoubleTagFactory implements ReaderProvider {
    @Override
    public TiffDataType getReader(int tagID) {
        return new DoubleTag(tagID);
    }
}
