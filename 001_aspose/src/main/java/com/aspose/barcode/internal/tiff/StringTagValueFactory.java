package com.aspose.barcode.internal.tiff;

class StringTagValueFactory implements TagFactoryBase {
    public TiffDataType create(int tagId) {
        return new StringTagValue(tagId);
    }
}
