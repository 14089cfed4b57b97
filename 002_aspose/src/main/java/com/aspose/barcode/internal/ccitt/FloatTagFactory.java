/*
 * Creates a FloatTag for the requested tag ID.
 */
package com.aspose.barcode.internal.ccitt;

class FloatTagFactory implements ReaderProvider {
    @Override
    public TiffDataType getReader(int tagID) {
        return new FloatTag(tagID);
    }
}
