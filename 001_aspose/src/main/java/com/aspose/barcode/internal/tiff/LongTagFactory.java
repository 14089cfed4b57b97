package com.aspose.barcode.internal.tiff;

class LongTagFactory implements TagFactoryBase {
    public TiffDataType create(int tag) {
        return new LongTag(tag);
    }
}
