package com.aspose.barcode.internal.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a field as the runtime's own bookkeeping; it carries no value and changes no behaviour.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface FieldMarker {
}
