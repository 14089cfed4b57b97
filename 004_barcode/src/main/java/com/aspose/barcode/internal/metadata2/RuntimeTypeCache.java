package com.aspose.barcode.internal.metadata2;

import com.aspose.barcode.internal.metadata2.ClassMarker;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.SystemType;

import java.util.HashMap;
import java.util.Map;

/**
 * Caches one SystemType per class, created lazily on first request.
 */
@ClassMarker
public final class RuntimeTypeCache {
    // types are cached by the hash code of their class
    public static final Map<Integer, SystemType> runtimeTypes = new HashMap<>();

    /**
     * Throws ArgumentNullException on a null class; otherwise returns the cached entry or a new
     * RuntimeType.
     */
    public static SystemType getRuntimeType(Class<?> aClass) {
        if (aClass == null) {
            throw new ArgumentNullException("aClass", "Class should be not null");
        }
        // Keys on hashCode alone, so two distinct classes with equal hash codes share whichever
        // entry was stored first.
        int key = aClass.hashCode();
        SystemType result;
        // Lookup and insert happen under one lock so concurrent callers get the same instance.
        synchronized(runtimeTypes) {
            SystemType type = runtimeTypes.get(key);
			if (type == null) {
				type = new RuntimeType(aClass);
				runtimeTypes.put(key, type);
			}
			result = type;
        }

        return result;
    }
}
