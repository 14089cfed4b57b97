/*
 * Collects named serialization entries, each paired with a Type. addValue rejects a null name or
 * type and any name already present, then stores an entry under its name for lookup and appends
 * another to a list that keeps insertion order. The int and float overloads pass their value with
 * the matching primitive Type.
 */
package com.aspose.barcode.internal.ms.System.Runtime.Serialization;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.serialization.SerializationException;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.collections.ValueMap;
import com.aspose.barcode.internal.ms.System.Type;
import com.aspose.barcode.internal.ms.lang.TypeOf;

public final class SerializationInfo
{
    private ValueMap values = new ValueMap();
    private ObjectList valueList = new ObjectList();

    public void addValue(String name, Object value, Type type)
    {
        if (name == null)
        {
            throw new ArgumentNullException("name is null");
        }

        if (type == null)
        {
            throw new ArgumentNullException("type is null");
        }

        // Duplicates are checked only against the map, so the map and the list stay in step with
        // one entry per name.
        if (values.containsKey(name))
        {
            throw new SerializationException("Value has been serialized already.");
        }

        SerializationEntry entry = new SerializationEntry(name, type, value);
        values.add(name, entry.copy());
        valueList.add(entry.copy());
    }

    public void addValue(String s, int i32)
    {
        addValue(s, i32, TypeOf.fromClass(int.class));
    }

    public void addValue(String s, float value)
    {
        addValue(s, value, TypeOf.fromClass(float.class));
    }
}
