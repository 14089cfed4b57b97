package com.aspose.barcode.internal.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a class as carried over from the runtime it was ported from; it changes no behaviour.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Ported {
}
