package com.aspose.barcode.internal.ccitt;

import com.aspose.barcode.internal.collections.ArrayList2;
import com.aspose.barcode.internal.collections.Map2;

/**
 TIFF directory.
 */
public class IfdDirectory
{
    protected Map2<Integer, TiffDataType> entries;

    /**
     Initializes a new instance of the class.
     */
    public IfdDirectory()
    {
        entries = new Map2<Integer, TiffDataType>();
    }

    /**
     Sets the entries.

     @param value The entries.
     */
    public void setEntries(TiffDataType[] value)
    {
        entries.clear();
        if (value != null)
        {
            for (TiffDataType entry : value)
            {
                entries.put(entry.getTag(), entry);
            }
        }
    }

    public boolean flag;

    private boolean active = true;

    /**
     Gets the primary entries.

     @return Primary entries.
     */
    public TiffDataType[] getPrimaryEntries()
    {
        return getEntriesByGroup(1);
    }

    /**
     Gets the secondary entries.

     @return Secondary entries.
     */
    public TiffDataType[] getSecondaryEntries()
    {
        return getEntriesByGroup(2);
    }

    /**
     Gets the entries by group.

     @param primary Entry group.
     @return Result entries.
     */
    protected TiffDataType[] getEntriesByGroup(int primary)
    {
        ArrayList2<TiffDataType> result =
            new ArrayList2<TiffDataType>();

        for (TiffDataType tag : entries.getValues())
        {
            if (TagGroupTable.groups.containsKey(tag.getRawTag())
                && TagGroupTable.groups.get(tag.getRawTag()) == primary)
            {
                result.addItem(tag);
            }
        }

        if (result.size() > 0)
        {
            return result.toArray(new TiffDataType[0]);
        }

        return null;
    }
}
