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

    /**
     * The int value converted to the .NET type of the given TypeCode (4 Char, 5 SByte, 6 Byte,
     * 7 Int16, 8 UInt16, 9 Int32) and widened back to int; wider types keep the value.
     */
    public static int castInt(int value, int typeCode)
    {
        switch (typeCode)
        {
            case 4:
                return (char) value;
            case 5:
                return (byte) value;
            case 6:
                return value & 0xFF;
            case 7:
                return (short) value;
            case 8:
                return value & 0xFFFF;
            default:
                return value;
        }
    }

    public static int castObject(Object value, int typeCode)
    {
        return castInt(((Number) value).intValue(), typeCode);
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
