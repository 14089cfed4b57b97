package com.aspose.barcode.internal.core;

import com.aspose.barcode.internal.cache.EnumNameRegistry;

/**
 * Base of the enum-like classes: they register their name tables here (register,
 * SequentialEnumInfo, FlagEnumInfo) through the shared {@link EnumNameRegistry}.
 */
public abstract class EnumBase extends EnumNameRegistry {

    /**
     * A table of plain values, under the name some enums use.
     */
    public static abstract class ValueMap extends PlainNames {
        protected ValueMap(Class<?> type, Class<? extends Number> numberType) {
            super(type, numberType);
        }
    }
}
