package com.aspose.barcode.internal.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marker on 003's collection classes that are to be kept as they are; it carries no value and
 * changes no behaviour.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Preserved {
}
