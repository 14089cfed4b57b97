package com.aspose.barcode.internal.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a static field whose value is kept per thread (the field itself is a ThreadLocal); it
 * changes no behaviour.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ThreadStatic {
}
