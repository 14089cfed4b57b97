package com.aspose.barcode.internal.core;

import com.aspose.barcode.internal.math.NumberUtil;

/**
 * The .NET System.Object helpers the callers use: GetType, ReferenceEquals and the static Equals.
 */
public class ObjectUtil
{
    /** Object.GetType: the runtime type of the instance; a null instance throws. */
    public static RuntimeType getType(Object obj) {
        if (obj == null) {
            throw new NullReferenceException();
        }
        return NumberUtil.runtimeTypeOf(obj.getClass());
    }

    public static RuntimeType getRuntimeType(Object obj) {
        return getType(obj);
    }

    public static RuntimeType typeOf(Object obj) {
        return getType(obj);
    }

    /** Whether a value of type source can stand where target is asked for. */
    public static boolean isAssignable(Class<?> source, Class<?> target) {
        return target.isAssignableFrom(source);
    }

    public static boolean referenceEquals(Object a, Object b) {
        return a == b;
    }

    public static boolean refEquals(Object a, Object b) {
        return a == b;
    }

    public static boolean bothNullOrSame(Object a, Object b) {
        return a == b;
    }

    /** The static Object.Equals: the same reference, or both non-null and a.equals(b). */
    public static boolean areEqual(Object a, Object b) {
        return a == b || a != null && b != null && a.equals(b);
    }

    public static boolean objectEquals(Object a, Object b) {
        return areEqual(a, b);
    }

    public static boolean isEqual(Object a, Object b) {
        return areEqual(a, b);
    }
}
