package com.aspose.barcode.internal.reflection;

/**
 * Maps a primitive type to its wrapper class, for example int.class to Integer.class; any other
 * class is returned as it is.
 */
public final class PrimitiveTypes {
    public static Class<?> toWrapper(Class<?> type) {
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        if (type == char.class) return Character.class;
        if (type == boolean.class) return Boolean.class;
        if (type == float.class) return Float.class;
        if (type == double.class) return Double.class;
        if (type == void.class) return Void.class;
        return type;
    }
}
