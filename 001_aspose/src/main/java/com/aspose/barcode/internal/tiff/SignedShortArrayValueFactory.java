/*
 * Creates a SignedShortArrayValue for a tag id, registered for type 8.
 */
package com.aspose.barcode.internal.tiff;

class SignedShortArrayValueFactory implements TagFactoryBase
{
    
    public TiffDataType create(int tagId)
    {
        return new SignedShortArrayValue(tagId);
    }
}
