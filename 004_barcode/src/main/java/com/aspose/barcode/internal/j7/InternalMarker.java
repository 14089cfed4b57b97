package com.aspose.barcode.internal.j7;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a class as internal to the library; it changes no behaviour.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface InternalMarker {
}
