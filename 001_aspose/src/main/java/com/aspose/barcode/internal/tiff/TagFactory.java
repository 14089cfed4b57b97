/*
 * Creates every entry as a LongTag, whatever tag number it is given.
 */
package com.aspose.barcode.internal.tiff;

class TagFactory implements TagFactoryBase {
    public TiffDataType create(int tag) {
        return new LongTag(tag);
    }
}
