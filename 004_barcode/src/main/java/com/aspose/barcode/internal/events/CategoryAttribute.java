/*
 * Runtime-visible annotation for methods, types and constructors that holds a category string,
 * empty when not given.
 */
package com.aspose.barcode.internal.events;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.TYPE, ElementType.CONSTRUCTOR})
@Retention(RetentionPolicy.RUNTIME)
public @interface CategoryAttribute {
    String category() default "";
}
