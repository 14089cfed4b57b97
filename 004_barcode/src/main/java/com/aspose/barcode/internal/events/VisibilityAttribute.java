/*
 * Runtime-visible annotation for methods, types and constructors that holds an integer visibility,
 * 1 when not given, which equals VisibilityMode.VISIBLE.
 */
package com.aspose.barcode.internal.events;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.TYPE, ElementType.CONSTRUCTOR})
@Retention(RetentionPolicy.RUNTIME)
public @interface VisibilityAttribute {
    int visibility() default 1;
}
