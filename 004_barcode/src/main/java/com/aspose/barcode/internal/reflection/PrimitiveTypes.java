package com.aspose.barcode.internal.reflection;

/**
 * Maps a primitive type to its wrapper class, for example int.class to Integer.class; any other
 * class is returned as it is.
 */
public final class PrimitiveTypes {
    @SuppressWarnings("unchecked")
    public static <T> Class<T> toWrapper(Class<T> type) {
        if (type == int.class) return (Class<T>) Integer.class;
        if (type == long.class) return (Class<T>) Long.class;
        if (type == short.class) return (Class<T>) Short.class;
        if (type == byte.class) return (Class<T>) Byte.class;
        if (type == char.class) return (Class<T>) Character.class;
        if (type == boolean.class) return (Class<T>) Boolean.class;
        if (type == float.class) return (Class<T>) Float.class;
        if (type == double.class) return (Class<T>) Double.class;
        if (type == void.class) return (Class<T>) Void.class;
        return type;
    }
}
