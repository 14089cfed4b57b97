/*
 * Supplies a new LongEntry for whatever tag number it is given.
 */
package com.aspose.barcode.internal.ccitt;

class LongEntryFactory implements ReaderProvider {
    @Override
    public TiffDataType getReader(int tag) {
        return new LongEntry(tag);
    }
}
