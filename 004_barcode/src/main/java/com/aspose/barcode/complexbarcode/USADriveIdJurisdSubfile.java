/*
 * Keeps an ordered list of ID/value data elements for a USA driver ID jurisdiction subfile. Each
 * lookup scans the list with a predicate that compares element IDs through StringHelper.isEqual,
 * so ID uniqueness is kept by the adding methods rather than by the list. Elements can be read,
 * replaced, inserted and removed by index or by ID, and created on demand by ID.
 */
package com.aspose.barcode.complexbarcode;

import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.Predicate;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.core.SystemException;

public class USADriveIdJurisdSubfile
{

    /**
     * One-element array holding this instance; the predicates' key strings read its identity hash
     * from here.
     */
    public USADriveIdJurisdSubfile[] subfiles = new USADriveIdJurisdSubfile[]{this};

    public ObjectList<DataElement> elements;

    public USADriveIdJurisdSubfile()
    {
        elements = new ObjectList<DataElement>();
    }

    public final DataElement get(final String id)
    {
        // Yields null when no element has the ID, the same result findDataElement tests for.
        DataElement result = elements.find(new Predicate<DataElement>()
        {
            public String key()
            {
                return String.valueOf(System.identityHashCode(subfiles[0])) + "-2147483449";
            }

            public boolean accept(DataElement o)
            {
                return StringHelper.isEqual(o.getElementID(), id);
            }
        });
        return result;
    }

    /**
     * Appends value only when no element has the ID id; an existing element is left as it is and
     * nothing is reported.
     */
    public final void set(final String id, DataElement value)
    {
        DataElement item = elements.find(new Predicate<DataElement>()
        {
            public String key()
            {
                return String.valueOf(System.identityHashCode(subfiles[0])) + "-2147483329";
            }

            public boolean accept(DataElement o)
            {
                return StringHelper.isEqual(o.getElementID(), id);
            }
        });
        if (item != null) return;
        elements.add(value);
    }

    public final DataElement get(int index)
    {
        // Indexes at or past the end are rejected with an ArgumentException.
        if (elements.size() > index)
            return elements.get(index);
        throw new ArgumentException("Wrong index of USADriveId DataElement");
    }

    public final void set(final int index, final DataElement value)
    {
        DataElement item = elements.find(new Predicate<DataElement>()
        {
            public String key()
            {
                return String.valueOf(System.identityHashCode(subfiles[0])) + "-447391923";
            }

            public boolean accept(DataElement o)
            {
                return StringHelper.isEqual(o.getElementID(), value.getElementID());
            }
        });
        // Any element with value's ID blocks the write, even the one at index, so putting an
        // element with the same ID back in its own slot throws.
        if (item != null) throw new ArgumentException(StringHelper.concat(new String[] { "ID ", value.getElementID(), " already exists." }));
        if (elements.size() > index)
            elements.setItem(index, value);
        else
            throw new ArgumentException("Wrong index of USADriveId DataElement");
    }

    public final DataElement findDataElement(final String id, boolean isOpenOrCreate)
    {
        DataElement df = elements.find(new Predicate<DataElement>()
        {
            public String key()
            {
                return String.valueOf(System.identityHashCode(subfiles[0])) + "-2147481754";
            }

            public boolean accept(DataElement o)
            {
                return StringHelper.isEqual(o.getElementID(), id);
            }
        });
        // With isOpenOrCreate a missing ID gets a new element appended at the end with no value
        // set; without it the result is null.
        if (df == null && isOpenOrCreate)
        {
            df = new DataElement();
            df.setElementID(id);
            elements.add(df);
        }
        return df;
    }

    public final int size()
    {
        return elements.size();
    }

    public final void clear()
    {
        elements.clear();
    }

    public final boolean remove(int index)
    {
        try
        {
            // Any failure of removeAt, such as an out-of-range index, makes this method return
            // false instead of throwing.
            elements.removeAt(index);
            return true;
        }
        catch (Throwable e)
        {
            new SystemException(e.getMessage(), e);
            return false;
        }
    }

    public final boolean remove(final String id)
    {
        int index = elements.findIndex(new Predicate<DataElement>()
        {
            public String key()
            {
                return String.valueOf(System.identityHashCode(subfiles[0])) + "894788369";
            }

            public boolean accept(DataElement o)
            {
                return StringHelper.isEqual(o.getElementID(), id);
            }
        });
        // Only the first element with the ID is removed; false means none matched.
        if (index < 0) return false;
        elements.removeAt(index);
        return true;
    }

    public final DataElement insert(final int index, final DataElement node)
    {
        DataElement item = elements.find(new Predicate<DataElement>()
        {
            public String key()
            {
                return String.valueOf(System.identityHashCode(subfiles[0])) + "-178953142";
            }

            public boolean accept(DataElement o)
            {
                return StringHelper.isEqual(o.getElementID(), node.getElementID());
            }
        });
        // When the ID already exists the node is returned without being inserted, so the return
        // value alone does not tell whether the list changed.
        if (item != null) return node;
        elements.insert(index, node);
        // After insertion the element at index is the node just added.
        return elements.get(index);
    }

    public final DataElement addOrReplace(final DataElement node)
    {
        int index = elements.findIndex(new Predicate<DataElement>()
        {
            public String key()
            {
                return String.valueOf(System.identityHashCode(subfiles[0])) + "-178952496";
            }

            public boolean accept(DataElement o)
            {
                return StringHelper.isEqual(o.getElementID(), node.getElementID());
            }
        });
        // An existing element with the same ID is replaced by node at its position.
        if (index >= 0)
        {
            elements.setItem(index, node);
            return node;
        }
        // With no match the node goes to the end of the list.
        elements.add(node);
        return node;
    }

    public final DataElement addOrReplace(final String id, final String value)
    {
        DataElement df = elements.find(new Predicate<DataElement>()
        {
            public String key()
            {
                return String.valueOf(System.identityHashCode(subfiles[0])) + "894790865";
            }

            public boolean accept(DataElement o)
            {
                return StringHelper.isEqual(o.getElementID(), id);
            }
        });
        // Here an existing element is updated in place.
        if (df != null)
        {
            df.setValue(value);
            return df;
        }
        df = new DataElement();
        df.setElementID(id);
        df.setValue(value);
        elements.add(df);
        // The new element was appended, so the last position holds it.
        return elements.get(elements.size() - 1);
    }


    /**
     * Pairs an element ID with its string value; the fields are public as well as exposed through
     * the accessors.
     */
    public static class DataElement
    {
        public String elementID;
        public String value;

        public final String getElementID()
        {
            return elementID;
        }

        public final void setElementID(String value)
        {
            elementID = value;
        }

        public final String getValue()
        {
            return value;
        }

        public final void setValue(String value)
        {
            this.value = value;
        }

    }
}
