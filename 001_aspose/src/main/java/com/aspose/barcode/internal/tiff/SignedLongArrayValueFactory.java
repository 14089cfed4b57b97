/*
 * Creates a SignedLongArrayValue for a tag id, registered for type 9.
 */
package com.aspose.barcode.internal.tiff;

class SignedLongArrayValueFactory implements TagFactoryBase
{
    public TiffDataType create(int tagId)
    {
        return new SignedLongArrayValue(tagId);
    }
}
