/*
 * Creates a ByteArrayValue for whatever tag id it is given.
 */
package com.aspose.barcode.internal.tiff;

class ByteValueFactory implements TagFactoryBase
{
    public TiffDataType create(int tagId)
	{
        return new ByteArrayValue(tagId);
	}
}
