package com.aspose.barcode.internal.tiff;

/**
 * Creates fields by tag ID.
 */
class FieldFactory implements TagFactoryBase
{
	/**
	 * Creates a field for the given tag.
	 *
	 * @param tagId ID of the tag to create the field for.
	 * @return the created field.
	 */
	public TiffDataType create(int tagId)
	{
		return new ByteField(tagId);
	}
}
