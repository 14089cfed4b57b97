package com.aspose.barcode.internal.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks an enum-like class whose values combine as bit flags; it changes no behaviour.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Flags {
}
