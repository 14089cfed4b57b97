package com.aspose.barcode.internal.ms.lang;

import com.aspose.barcode.internal.ms.System.Type;

/**
 * The Type of a Java class, as .NET's typeof gives it; TypeHelper holds the type table.
 */
public final class TypeOf {
    private TypeOf() {
    }

    public static Type forClass(Class<?> type) {
        return TypeHelper.getTypeInfo(type);
    }

    public static Type fromClass(Class<?> type) {
        return TypeHelper.getTypeInfo(type);
    }
}
