package com.aspose.barcode.internal.tiff;

/**
 * Makes the empty tag value of one TIFF field type for a tag id; TagValueRegistry keeps one per
 * type code.
 */
interface TagFactoryBase
{
    TiffDataType create(int tagId);
}
