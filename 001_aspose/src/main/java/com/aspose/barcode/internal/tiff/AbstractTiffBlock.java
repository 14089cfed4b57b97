/*
 * Base for TIFF values held in an array: subclasses give the element size and the source array,
 * and the count and byte size follow from them. The byte size then decides whether writeValue
 * writes a file offset, a zero, or the content itself.
 */
package com.aspose.barcode.internal.tiff;

import com.aspose.barcode.internal.core.ArrayBase.ArrayWrapper;

abstract class AbstractTiffBlock extends TiffDataType
{
	public abstract long getLength();

	@Override
	public final long getCount()
	{
		long count = 0L;
		if (getSource() != null)
		{
			count = getSource().getLongLength();
		}

		return count;
	}

	public abstract ArrayWrapper getSource();

	@Override
	public final long getOffset()
	{
		// Byte size is element size times count, tested on its low 32 bits: size 2 with count 2
		// gives 4 and so 0, while size 4 with count 3 gives 12, which is returned.
		long result = (getLength() & 0xffffffffL) * (getCount() & 0xffffffffL);
		return (result & 0xffffffffL) > 4 ? result : 0;
	}

	/**
	 * Initializes a new block with the given tag.
	 * 
	 * @param tag
	 *            The tag.
	 */
	protected AbstractTiffBlock(int tag)
	{
		super(tag);
	}

	@Override
	protected final void writeValue(TiffDataReader reader, long offset)
	{
		if ((getOffset() & 0xffffffffL) > 0)
		{
			reader.writeLong(offset);
		}
		else if (getSource() == null)
		{
			reader.writeInt(0);
		}
		else
		{
			writeContent(reader);
		}
	}

	/**
	 * Writes the block content.
	 * 
	 * @param reader
	 *            The reader.
	 */
	protected abstract void writeContent(TiffDataReader reader);
}
