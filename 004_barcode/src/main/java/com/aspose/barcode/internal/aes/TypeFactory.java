package com.aspose.barcode.internal.aes;

import com.aspose.barcode.internal.core.Activator;
import com.aspose.barcode.internal.core.RuntimeType;

/**
 * Creates an algorithm object from its class name, through the runtime's type lookup and
 * Activator.
 */
public final class TypeFactory {
    private TypeFactory() {
    }

    /**
     * A new instance of the named class, or null when no class has that name.
     */
    public static Object createInstance(String name) {
        RuntimeType type = RuntimeType.getTypeByName(name, false);
        if (type == null) {
            return null;
        }
        return Activator.createInstance(type, false);
    }
}
