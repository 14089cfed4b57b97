/*
 * Holds one shared context made of a parameter array and a string-keyed property dictionary.
 * getInstance creates it on the first call and returns that same object afterwards, unless the
 * public instance field is reassigned.
 */
package com.aspose.barcode.internal.core;

import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.markers.EmptyMarker;
import com.aspose.barcode.internal.metadata2.RuntimeAssembly;

public final class CallContext {

    public static CallContext instance;

    public RuntimeAssembly[] parameters;
    public final Dictionary<String, Object> properties = new Dictionary<String, Object>();

    public static CallContext getInstance() {
        if (instance == null) {
            instance = new CallContext();
        }
        return instance;
    }

    public RuntimeAssembly[] getParameters() {
        return parameters;
    }

    public void setParameters(RuntimeAssembly[] parameters) {
        this.parameters = parameters;
    }

    public Object getProperty(String name) {
        Object[] value = new Object[] { null };
        // tryGetValue fills the one-element array on a hit; a missing name leaves null, which is
        // the same result as a stored null.
        properties.tryGetValue(name, value);
        return value[0];
    }

    public void setProperty(String name, Object value) {
        properties.put(name, value);
    }

    /**
     * Each call returns a new EmptyMarker.
     */
    public EmptyMarker createToken() {
        return new EmptyMarker();
    }
}
