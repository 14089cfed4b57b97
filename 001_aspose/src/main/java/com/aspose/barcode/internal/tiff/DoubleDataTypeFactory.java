package com.aspose.barcode.internal.tiff;

class DoubleDataTypeFactory implements TagFactoryBase {
    DoubleDataTypeFactory() {
    }

    @Override // com.aspose.barcode.internal.tiff.TagFactoryBase
    public TiffDataType createValue(int tag) {
        return new DoubleDataType(tag);
    }
}
