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

    public static abstract class EnumRunnable extends PlainNames {
        protected EnumRunnable(Class<?> type, Class<? extends Number> numberType) {
            super(type, numberType);
        }
    }

    /**
     * Its one user registers a set of flags, so names combine as flags do.
     */
    public static abstract class ValueTable extends FlagNames {
        protected ValueTable(Class<?> type, Class<? extends Number> numberType) {
            super(type, numberType);
        }
    }

    /**
     * The same test for a type given as its runtime type.
     */
    public static boolean isDefined(RuntimeType type, long value) {
        return isDefined(type.getRuntimeClass(), value);
    }

    public static boolean isDefined(RuntimeType type, Object value) {
        return isDefined(type.getRuntimeClass(), value);
    }
}
