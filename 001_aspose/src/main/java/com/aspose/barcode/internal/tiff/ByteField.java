/*
 * Keeps a TIFF field value as raw bytes with field type 7 (UNDEFINED). Values of up to 4 bytes fit
 * in the entry's 4-byte value slot. Longer values live elsewhere behind a 32-bit offset: readValue
 * and writeValue handle the slot, writeInline emits only the out-of-line bytes, and getOffset
 * returns 0 when there are none.
 */
package com.aspose.barcode.internal.tiff;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArrayCopier;

final class ByteField extends TiffDataType
{
	public ByteField(int tagId)
	{
		super(tagId);
	}

	private byte[] data;

    public long getCount()
	{
		long count = 0;
		if (data != null)
		{
			count = data.length;
		}
		return count;
	}

	public int getType() {
		return 7;
	}

	public long getOffset()
	{
		long offset = getCount();
		// values of up to 4 bytes are stored inline
		if ((offset & 0xFFFFFFFFL) <= 4L)
		{
			offset = 0;
		}
		return offset;
	}

    public Object getValue()
	{
		return data;
	}

    public void writeInline(TiffDataReader dataReader)
	{
		if (dataReader == null) {
            throw new ArgumentNullException("dataStream");
		}
		if (data != null && data.length > 4)
		{
			dataReader.write(data);
		}
	}

	/**
	 * Count is treated as unsigned. Up to 4 bytes are read from the slot itself; otherwise the
	 * slot holds an unsigned offset, the reader seeks there from origin 0 and reads count bytes.
	 */
	protected void readValue(TiffDataReader dataReader, long count)
	{
		if ((count & 0xFFFFFFFFL) <= 4L)
		{
			data = new byte[(int) (count & 0xFFFFFFFFL)];
			dataReader.read(data);
		}
		else
		{
			dataReader.seek(dataReader.readUInt32() & 0xFFFFFFFFL, 0);
			data = dataReader.readBytes(count);
		}
	}

	/**
	 * Over 4 bytes, the count argument goes into the slot; otherwise the bytes are zero-padded to
	 * 4, so 3 bytes get one zero and null data gives four zeros.
	 */
	protected void writeValue(TiffDataReader dataReader, long count)
	{
		if ((getCount() & 0xFFFFFFFFL) > 4L)
		{
			dataReader.writeUInt32(count);
		}
		else
		{
			if (data != null)
			{
				dataReader.write(data);
				dataReader.write(new byte[4 - data.length]);
			}
			else
			{
				dataReader.write(new byte[4]);
			}
		}
	}

	protected TiffDataType createCopy()
	{
		return new ByteField(getTagId());
	}

	protected void copyTo(TiffDataType target)
	{
		ByteField field = (ByteField) target;
		field.data = ArrayCopier.copy(data);
		super.copyTo(target);
	}
}
