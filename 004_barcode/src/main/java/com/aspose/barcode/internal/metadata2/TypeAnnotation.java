/*
 * Marker annotation without members, retained at runtime and applicable only to type declarations.
 */
package com.aspose.barcode.internal.metadata2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(value= RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TypeAnnotation {

}
