/*
 * Creates a ShortArrayValue for a tag id, registered for type 3.
 */
package com.aspose.barcode.internal.tiff;

class ShortArrayValueFactory implements TagFactoryBase
{
    public TiffDataType create(int tagId)
    {
        return new ShortArrayValue(tagId);
    }
}
