package com.aspose.barcode.internal.tiff;

import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.collections.Dictionary;
import net.sf.retrotranslator.runtime.java.lang._Integer;
import net.sf.retrotranslator.runtime.java.lang._Iterable;

import java.util.Iterator;

/**
 * IFD.
 */
public class Ifd
{
	/**
	 * Instantiates a new object.
	 */
	public Ifd()
	{
		fields = new Dictionary<>();
	}

	/**
	 * The fields, keyed by tag ID.
	 */
	protected Dictionary<Integer, TiffDataType> fields;

	/**
	 * Replaces the fields with the given <see cref="TiffDataType"/> records.
	 */
	public void setFields(TiffDataType[] tiffDataTypes)
	{
		fields.clear();
		if (tiffDataTypes != null)
		{
			for(TiffDataType tiffDataType : tiffDataTypes)
			{
				fields.add(_Integer.valueOf(tiffDataType.getTagId()), tiffDataType);
			}
		}
	}

	private boolean loaded = true;

    public boolean hasNextIfd;

	/**
	 * Gets the <see cref="TiffDataType"/> records of group 1.
	 */
	public TiffDataType[] getFields()
	{
		return findFields(1);
	}

	/**
	 * Gets the <see cref="TiffDataType"/> records of group 2.
	 */
	public TiffDataType[] getFieldsOfType()
	{
		return findFields(2);
	}

	protected TiffDataType[] findFields(int type)
	{
		ObjectList<TiffDataType> foundFields = new ObjectList<>();
		Iterator iterator = _Iterable.iterator(fields.values());
		while (iterator.hasNext())
		{
			TiffDataType tiffDataType = (TiffDataType) iterator.next();
			if (TagRegistry.tagGroups.containsKey(_Integer.valueOf(tiffDataType.getTagCode()))
					&& TagRegistry.tagGroups.get(_Integer.valueOf(tiffDataType.getTagCode())).intValue() == type)
			{
				foundFields.addItem(tiffDataType);
			}
		}
		if(foundFields.size() > 0) {
			return foundFields.toArray(new TiffDataType[0]);
		}
		return null;
	}
}
