/*
 * Fetches a map value by key or, when the key is absent, builds a default value for the caller
 * without adding it to the map. tryGetOrCreate reports whether the key was present and writes the
 * value into arr[0], while createInstance chooses how to construct the requested class.
 */
package com.aspose.barcode.internal.arrays;

import com.aspose.barcode.internal.math.CloneableBase;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

@Deprecated
public class Instantiator {
    @SuppressWarnings("unchecked")
    public static <K, V> boolean tryGetOrCreate(Map<K, V> map, K key, V[] arr) {
        boolean found = false;
        if (map.containsKey(key)) {
            found = true;
            arr[0] = map.get(key);
        } else {
            try {
                // The array's runtime component type decides which class is created, and any
                // reflection failure is rethrown wrapped in a RuntimeException.
                arr[0] = createInstance((Class<V>) arr.getClass().getComponentType());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return found;
    }

    public static <V> V createInstance(Class<V> valueClass) throws InvocationTargetException, IllegalAccessException, InstantiationException, NoSuchMethodException {
        if (Number.class.isAssignableFrom(valueClass)) {
            // Uses a public constructor taking an int, as Integer has, or else one taking a String.
            try {
                return valueClass.getConstructor(int.class).newInstance(0);
            } catch (NoSuchMethodException e) {
                return valueClass.getConstructor(String.class).newInstance("0");
            }
        } else if (CloneableBase.class.isAssignableFrom(valueClass)) {
            return valueClass.newInstance();
        }
        // A class that is neither a Number nor a CloneableBase subclass yields null, so arr[0] can
        // be null after a miss.
        return null;
    }
}
