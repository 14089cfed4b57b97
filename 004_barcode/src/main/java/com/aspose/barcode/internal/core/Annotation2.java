package com.aspose.barcode.internal.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marker on runtime classes and members; it carries no value and changes no behaviour.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Annotation2 {
}
