/*
 * Emulates reference casts and default values for a type layer built on Java classes. The cast
 * method returns the object when it is an instance of the target and null otherwise, with extra
 * handling that converts between arrays and MemoryStream wrappers; several aliases forward to it,
 * and others forward to getTypeInfo. The defaultValue method builds zero-like values. For
 * ValueType subclasses it first forces static initialization once per class, so the class can call
 * registerConverter, and then uses the registered Creator. The two static collections are each
 * guarded by their own lock.
 */
package com.aspose.barcode.internal.ms.lang;

import com.aspose.barcode.internal.core.DateTime;
import com.aspose.barcode.internal.ms.System.MemoryStream;
import com.aspose.barcode.internal.ms.System.ValueType;
import com.aspose.barcode.internal.ms.System.Type;
import com.aspose.barcode.internal.reflection.TypeCache;

import java.util.HashMap;
import java.util.HashSet;

public class TypeHelper
{
    @SuppressWarnings("unchecked")
    public static <T> T cast(Object obj, Class<T> type)
    {
        // Null passes through for any target, even before the target itself is checked.
        if(obj == null)
            return null;
        if(type == null)
            throw new IllegalStateException("type can't be null");
        // A MemoryStream target accepts either an existing MemoryStream or any array, which is
        // wrapped; anything else gives null.
        if(type == MemoryStream.class)
            return (T)toArrayWrapper(obj);
        if(type.isArray())
            return (T)castArray(obj, type);
        // Primitive targets and types that TypeCompat.getPrimitive maps are refused, because a
        // failed cast here must be able to return null.
        if(type.isPrimitive() || com.aspose.barcode.internal.reflection2.TypeCompat.getPrimitive(type) != null)
            throw new IllegalStateException("reference type or nullable type required");
        return type.isInstance(obj) ? (T)obj : null;
    }

    private static MemoryStream toArrayWrapper(Object obj)
    {
        if(MemoryStream.class.isInstance(obj))
            return (MemoryStream)obj;
        if(obj.getClass().isArray())
            return MemoryStream.wrap(obj);
        return null;
    }

    private static Object castArray(Object obj, Class type)
    {
        if(MemoryStream.class.isInstance(obj))
            obj = MemoryStream.unwrap((MemoryStream)obj);
        // After unwrapping, the array is returned only if its runtime class fits the target; for
        // example, a String[] passes for Object[] but an int[] does not.
        if(obj.getClass().isArray() && type.isInstance(obj))
            return obj;
        return null;
    }

    public static Type getTypeInfo(Class<?> type)
    {
        return TypeCache.getTypeFor(type);
    }

    // The same operations under the names ObjectCast's callers use.

    public static <T> T tryCast(Object obj, Class<T> type)
    {
        return cast(obj, type);
    }

    public static <T> T safeCast(Object obj, Class<T> type)
    {
        return cast(obj, type);
    }

    public static <T> T as(Object obj, Class<T> type)
    {
        return cast(obj, type);
    }

    public static <T> T castOrNull(Object obj, Class<T> type)
    {
        return cast(obj, type);
    }

    public static <T> T asType(Object obj, Class<T> type)
    {
        return cast(obj, type);
    }

    public static Type getType(Class<?> type)
    {
        return getTypeInfo(type);
    }

    public static Type typeOf(Class<?> type)
    {
        return getTypeInfo(type);
    }

    public static Type toType(Class<?> type)
    {
        return getTypeInfo(type);
    }

    /**
     * Gives zero or false for primitives and their wrappers, and a copy of MIN_VALUE for
     * DateTime. ValueType subtypes come from a registered Creator or the no-arg constructor.
     * Any other type gives null.
     */
    public static Object defaultValue(Class<?> type)
    {
        if (type.equals(byte.class) || type.equals(Byte.class))
            return Byte.valueOf((byte)0);
        if (type.equals(short.class) || type.equals(Short.class))
            return Short.valueOf((short)0);
        if (type.equals(int.class) || type.equals(Integer.class))
            return Integer.valueOf(0);
        if (type.equals(long.class) || type.equals(Long.class))
            return Long.valueOf(0L);
        if (type.equals(char.class) || type.equals(Character.class))
            return Character.valueOf((char)0);
        if (type.equals(boolean.class) || type.equals(Boolean.class))
            return Boolean.FALSE;
        if (type.equals(float.class) || type.equals(Float.class))
            return Float.valueOf(0f);
        if (type.equals(double.class) || type.equals(Double.class))
            return Double.valueOf(0d);
        // DateTime is tested before the ValueType branch and gets a Clone of MIN_VALUE rather than
        // the shared constant.
        if (type.equals(DateTime.class))
            return DateTime.MIN_VALUE.Clone();
        if (ValueType.class.isAssignableFrom(type))
        {
            boolean isInit;
            synchronized (initializedTypes)
            {
                isInit = initializedTypes.contains(type);
            }
            if (!isInit)
            {
                // force static initialization so the type can register its creator
                try { Class.forName(type.getName()); } catch (Exception e) {  }
                synchronized (initializedTypes)
                {
                    initializedTypes.add(type);
                }
            }
            try
            {
                // A registered Creator takes precedence over the no-argument constructor, and any
                // exception from either is rethrown wrapped in a RuntimeException.
                final Creator creator = findConverter(type);
                if(creator != null)
                    return creator.create();
                return type.newInstance();
            }
            catch (Exception e)
            {
                throw new RuntimeException(e);
            }
        }
        return null;
    }

    private static Creator findConverter(Class<?> type)
    {
        synchronized (converters)
        {
            return converters.get(type);
        }
    }

    public static <T> void registerConverter(Class type, Creator<T> creator)
    {
        synchronized (converters)
        {
            // Registering again for the same class replaces the earlier Creator.
            converters.put(type, creator);
        }
    }

    /**
     * Classes whose static initialization defaultValue has already forced.
     */
    private static final HashSet<Class<?>> initializedTypes = new HashSet<Class<?>>();
    /**
     * One Creator per ValueType class, filled by registerConverter and read by findConverter.
     */
    private static final HashMap<Class, Creator> converters = new HashMap<Class, Creator>();
}
