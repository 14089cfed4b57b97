/*
 * Creates a SignedByteArrayValue for a tag id, registered for type 6.
 */
package com.aspose.barcode.internal.tiff;

class SignedByteArrayValueFactory implements TagFactoryBase
{
    public TiffDataType create(int tagId)
    {
        return new SignedByteArrayValue(tagId);
    }
}
