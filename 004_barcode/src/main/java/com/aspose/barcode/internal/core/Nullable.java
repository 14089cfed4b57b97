package com.aspose.barcode.internal.core;

/**
 * Stands for a value type that may also hold null. NumberUtil.cast gives the type's default value,
 * not null, when an object does not fit it.
 */
public final class Nullable<T> {
}
