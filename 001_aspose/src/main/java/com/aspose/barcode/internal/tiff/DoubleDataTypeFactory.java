/*
 * Tag factory that builds an empty DoubleDataType for the given tag.
 */
package com.aspose.barcode.internal.tiff;

class DoubleDataTypeFactory implements TagFactoryBase {
    DoubleDataTypeFactory() {
    }

    @Override // com.aspose.barcode.internal.tiff.TagFactoryBase
    public TiffDataType create(int tag) {
        return new DoubleDataType(tag);
    }
}
