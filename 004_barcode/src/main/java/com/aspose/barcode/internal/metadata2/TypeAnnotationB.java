/*
 * Marker annotation with no elements, applicable only to types and readable reflectively at
 * runtime.
 */
package com.aspose.barcode.internal.metadata2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface TypeAnnotationB {
}
