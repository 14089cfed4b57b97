/*
 * Keeps one ClassTypeInfo per Class in a static map so that each class has one descriptor.
 * getTypeFor is synchronized on the TypeCache class. Its two private helpers are called only from
 * it, so every map access happens under that lock.
 */
package com.aspose.barcode.internal.reflection;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.ms.System.Type;
import com.aspose.barcode.internal.ms.lang.ValueBox;

import java.util.LinkedHashMap;

public final class TypeCache
{
    private final static LinkedHashMap<Class, Type> cache = new LinkedHashMap<Class, Type>();

    private static boolean tryGetCached(Class type, ValueBox<Type> res)
    {
        // Uses containsKey, so a key is treated as cached even when its stored value is null.
        if (!cache.containsKey(type))
        {
            return false;
        }

        res.value = cache.get(type);
        return true;
    }

    private static void addToCache(Class key, Type type)
    {
        // An existing entry is kept and the new descriptor is not stored.
        if (cache.containsKey(key))
        {
            return;
        }
        cache.put(key, type);
    }

    public static synchronized Type getTypeFor(Class<?> aClass)
    {
        if (aClass == null)
        {
            throw new ArgumentNullException("aClass", "Class should be not null");
        }

        // The ValueBox acts as an out parameter that tryGetCached fills on a hit.
        ValueBox<Type> res = new ValueBox<Type>(null);
        boolean result = tryGetCached(aClass, res);
        Type ti = res.value;
        if (!result)
        {
            // On a miss, a new descriptor is built and stored; later calls for the same class
            // return this instance.
            ti = new ClassTypeInfo(aClass);
            addToCache(aClass, ti);
        }

        return ti;
    }
}
