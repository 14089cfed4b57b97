package com.aspose.barcode.internal.ms.lang;

import com.aspose.barcode.internal.math.NumberUtil;

/**
 * The .NET type operators (is, as, casts, typeof, boxing) under the name these callers use; the
 * casts and typeof are TypeHelper's, castTo converts as NumberUtil does.
 */
public class Operators extends TypeHelper
{
    public static boolean is(Object obj, Class<?> type)
    {
        return type.isInstance(obj);
    }

    public static <T> T asType(Object obj, Class<T> type)
    {
        return cast(obj, type);
    }

    public static <T> T castAs(Object obj, Class<T> type)
    {
        return cast(obj, type);
    }

    public static <T> T castTo(Object obj, Class<T> type)
    {
        return NumberUtil.castTo(obj, type);
    }

    public static Object box(Object value)
    {
        return value;
    }

    public static Object boxEnum(Object value)
    {
        return NumberUtil.boxEnum(value);
    }
}
