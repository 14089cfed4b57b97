package com.aspose.barcode.internal.ms.System.Runtime.Serialization;

import com.aspose.barcode.internal.ms.System.Type;

/**
 * One value recorded in a {@link SerializationInfo}: its name, its type and the value itself. A
 * value type: {@link #copy()} gives a separate, equal entry.
 */
public final class SerializationEntry
{
    private final String name;
    private final Type objectType;
    private final Object value;

    public SerializationEntry(String name, Type objectType, Object value)
    {
        this.name = name;
        this.objectType = objectType;
        this.value = value;
    }

    public SerializationEntry copy()
    {
        return new SerializationEntry(name, objectType, value);
    }
}
