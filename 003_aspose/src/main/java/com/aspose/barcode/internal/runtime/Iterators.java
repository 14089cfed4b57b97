package com.aspose.barcode.internal.runtime;

import com.aspose.barcode.internal.math.NumberUtil;

/**
 * The boxing, casting and number conversion helpers under 003's name: they are NumberUtil's, plus
 * the few other names 003's callers use. A typeCode names the type of src, as in NumberUtil.
 */
public class Iterators extends NumberUtil
{
    /** src as a type, or null when it is not one (NumberUtil.cast). */
    public static <T> T findInstance(Object src, Class<T> type) {
        return cast(src, type);
    }

    public static int changeType(Object src, int typeCode) {
        return toInt32(src, typeCode);
    }

    public static int limit(double src, int typeCode) {
        return toInt32(src, typeCode);
    }

    public static long toTimeout(Object src, int typeCode) {
        return toInt64(src, typeCode);
    }

    public static Integer boxingInt(int i) {
        return box(i);
    }

    public static Integer boxInteger(int i) {
        return box(i);
    }

    public static Integer boxInt32(int i) {
        return box(i);
    }

    public static Float boxSingle(float f) {
        return box(f);
    }

    public static Boolean boxBoolean(boolean b) {
        return box(b);
    }

    public static Float boxing(float f) {
        return box(f);
    }

    public static Character boxing(char c) {
        return box(c);
    }

    public static Boolean boxing(boolean b) {
        return box(b);
    }

    /** Enum values are objects already, so boxing returns the value itself. */
    public static Object boxing(Enum<?> value) {
        return boxEnum(value);
    }

    public static String intToString(int i) {
        return String.valueOf(i);
    }

    public static String boolToString(boolean b) {
        return String.valueOf(b);
    }

    public static String floatToString(float f) {
        return String.valueOf(f);
    }

    public static String enumToString(Enum<?> value) {
        return value.toString();
    }

    public static com.aspose.barcode.internal.core.RuntimeType forClass(Class<?> type) {
        return typeOf(type);
    }

    /** Objects (enum values, colours) are boxed already, so boxing returns the value itself. */
    public static Object box(Object value) {
        return value;
    }

    public static boolean is(Object src, Class<?> type) {
        return isInstanceOf(src, type);
    }

    public static <T> T as(Object src, Class<T> type) {
        return cast(src, type);
    }

    public static String valueOf(char c) {
        return String.valueOf(c);
    }

    public static String formatChar(char c) {
        return String.valueOf(c);
    }
}
