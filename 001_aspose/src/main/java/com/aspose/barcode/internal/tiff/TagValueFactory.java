package com.aspose.barcode.internal.tiff;

class TagValueFactory implements TagFactoryBase {
    public TiffDataType createValue(int tagId) {
        return new StringTagValue(tagId);
    }
}
