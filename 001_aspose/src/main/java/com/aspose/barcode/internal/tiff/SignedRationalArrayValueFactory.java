/*
 * Creates a SignedRationalArrayValue for a tag id, registered for type 10.
 */
package com.aspose.barcode.internal.tiff;

class SignedRationalArrayValueFactory implements TagFactoryBase
{
    public TiffDataType create(int tagId)
    {
        return new SignedRationalArrayValue(tagId);
    }
}
