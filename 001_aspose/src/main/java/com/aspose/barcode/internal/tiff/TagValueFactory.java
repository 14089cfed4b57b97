/*
 * Creates a StringTagValue for every tag id passed to create.
 */
package com.aspose.barcode.internal.tiff;

class TagValueFactory implements TagFactoryBase {
    public TiffDataType create(int tagId) {
        return new StringTagValue(tagId);
    }
}
