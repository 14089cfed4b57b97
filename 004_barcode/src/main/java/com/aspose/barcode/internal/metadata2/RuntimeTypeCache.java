package com.aspose.barcode.internal.metadata2;

import com.aspose.barcode.internal.metadata2.ClassMarker;
import com.aspose.barcode.internal.core.ArgumentNullException;

import java.util.HashMap;
import java.util.Map;

/**
 * Caches one runtime type per class, created lazily on first request.
 */
@ClassMarker
public final class RuntimeTypeCache {
    // types are cached by the hash code of their class
    public static final Map<Integer, com.aspose.barcode.internal.core.RuntimeType> runtimeTypes = new HashMap<>();

    /**
     * Throws ArgumentNullException on a null class; otherwise returns the cached entry or a new
     * RuntimeType.
     */
    public static com.aspose.barcode.internal.core.RuntimeType getRuntimeType(Class<?> aClass) {
        if (aClass == null) {
            throw new ArgumentNullException("aClass", "Class should be not null");
        }
        // Keys on hashCode alone, so two distinct classes with equal hash codes share whichever
        // entry was stored first.
        int key = aClass.hashCode();
        com.aspose.barcode.internal.core.RuntimeType result;
        // Lookup and insert happen under one lock so concurrent callers get the same instance.
        synchronized(runtimeTypes) {
            com.aspose.barcode.internal.core.RuntimeType type = runtimeTypes.get(key);
			if (type == null) {
				type = new RuntimeType(aClass);
				runtimeTypes.put(key, type);
			}
			result = type;
        }

        return result;
    }
}
