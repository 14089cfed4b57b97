/*
 * Tag factory that builds an empty FloatDataType for the given tag id.
 */
package com.aspose.barcode.internal.tiff;

class FloatDataTypeFactory implements TagFactoryBase {
    FloatDataTypeFactory() {
    }

    @Override // com.aspose.barcode.internal.tiff.TagFactoryBase
    public TiffDataType create(int tag) {
        return new FloatDataType(tag);
    }
}
