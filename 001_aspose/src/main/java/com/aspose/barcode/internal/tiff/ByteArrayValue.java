/*
 * Holds the raw bytes of one TIFF tag and reads or writes them either inline or through an offset,
 * depending on their length. readValue reads four bytes or fewer straight from the entry. For
 * anything longer it reads an offset, seeks there and reads dataLength bytes.
 */
package com.aspose.barcode.internal.tiff;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArrayCopier;
import com.aspose.barcode.internal.core.ArrayBase.ArrayWrapper;

final class ByteArrayValue extends AbstractTiffBlock
{

    private byte[] data;

    public ByteArrayValue(int tag)
	{
        super(tag);
	}
	
	public void setData(byte[] value)
	{
		data = value;
	}

    public ArrayWrapper getSource()
    {
        if (data == null) return null;
        return ArrayWrapper.wrap(data);
    }


	public long getLength()
	{
		return 1;
	}

    public int getType()
	{
		return 1;
	}

    public Object getValue() {
        return this.data;
    }

	public void writeInline(TiffDataReader dataStream)
	{
		if (dataStream == null) {
			throw new ArgumentNullException("dataStream");
        }
		if (data != null && data.length > 4) {
			dataStream.writeBytes(data);
        }
	}

    protected void readValue(TiffDataReader reader, long dataLength)
	{
        // Only the low 32 bits of dataLength count; for example, a length of 3 reads three bytes
        // directly from the entry.
        if ((dataLength & 4294967295L) <= 4)
		{
            data = new byte[(int)(dataLength & 4294967295L)];
            reader.read(data);
		}
		else
		{
            long offset = (reader.readUnsignedInt() & 4294967295L);
            reader.seek(offset, 0);
            data = reader.readBytes(dataLength);
		}
	}

    protected TiffDataType createCopy()
	{
        return new ByteArrayValue(getTagId());
	}

    protected void copyTo(TiffDataType copy)
	{
		((ByteArrayValue)copy).data = ArrayCopier.copy(data);
		super.copyTo(copy);
	}

    protected void writeContent(TiffDataReader dataStream)
	{
		dataStream.writeBytes(data);
		// Pads the inline field to four bytes, so two data bytes are followed by two zero bytes.
		dataStream.writeBytes(new byte[4-data.length]);
	}

}
