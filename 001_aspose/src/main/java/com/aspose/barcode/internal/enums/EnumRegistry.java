package com.aspose.barcode.internal.enums;

import com.aspose.barcode.internal.cache.EnumNameRegistry;
import com.aspose.barcode.internal.ms.System.Type;

/**
 * The enum name registry under the name these callers use; the tables live in the shared
 * {@link EnumNameRegistry}.
 */
public abstract class EnumRegistry extends EnumNameRegistry {
    public static boolean isDefined(Type type, long value) {
        return isDefined(type.getUnderlyingClass(), value);
    }
}
