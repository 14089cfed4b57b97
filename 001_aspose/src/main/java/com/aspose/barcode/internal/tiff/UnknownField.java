/*
 * Stands for a directory entry whose type has no handler here. It keeps the raw type, tag ID,
 * count and the entry's undefined 32-bit value so the entry can be described and copied. Only
 * getCount, getType, toString and createCopy return results; value access and serialization throw
 * NotImplementedException, so callers cannot read or write such a field like a normal one.
 */
package com.aspose.barcode.internal.tiff;

import com.aspose.barcode.internal.core.NotImplementedException;
import com.aspose.barcode.internal.enums.EnumRegistry;
import com.aspose.barcode.internal.ms.System.StringFormatter;
import net.sf.retrotranslator.runtime.java.lang._Long;

final class UnknownField extends TiffDataType
{
	private final TiffDataReader stream;
	private final long count;
	private final long undefinedValue;
	private final int type;

	public UnknownField(TiffDataReader stream, int type, int tagId, long count, long undefinedValue)
	{
		super(tagId);
		this.stream = stream;
		this.count = count;
		this.type = type;
		this.undefinedValue = undefinedValue;
	}

	public long getCount()
	{
		return count;
	}

	/**
	 * Masks to 16 bits, the width of a TIFF entry's type field; a stored -1 reads as 65535.
	 */
	public int getType()
	{
		return type & 0xFFFF;
	}

	public long getOffset()
	{
        throw new NotImplementedException();
	}

    public Object getValue()
	{
        throw new NotImplementedException();
	}

    public void writeInline(TiffDataReader dataReader)
	{
        throw new NotImplementedException();
	}

    /**
     * Prints tag and type by their EnumRegistry names, and prints count and the undefined value as
     * unsigned 32-bit numbers.
     */
    public String toString()
	{
		return StringFormatter.concat(new Object[]{"Tag: ", EnumRegistry.getName(TiffTag.class, getTagId()),
				" Type: ", EnumRegistry.getName(TiffFieldType.class, getType()),
				" Count: ", _Long.valueOf(getCount() & 0xFFFFFFFFL),
				" Undefined value: ", _Long.valueOf(undefinedValue & 0xFFFFFFFFL)});
	}

    protected void readValue(TiffDataReader dataReader, long dataOffset)
	{
        throw new NotImplementedException();
	}

	protected void writeValue(TiffDataReader dataReader, long dataOffset)
	{
        throw new NotImplementedException();
	}

	/**
	 * The copy shares the same stream reader reference as the original.
	 */
	protected TiffDataType createCopy()
	{
		return new UnknownField(stream, type, getTagId(), count, undefinedValue);
	}
}
