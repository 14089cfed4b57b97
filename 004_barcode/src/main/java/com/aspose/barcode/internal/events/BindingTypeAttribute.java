/*
 * Runtime-visible annotation for methods, types and constructors that names a class, Object when
 * the class is omitted.
 */
package com.aspose.barcode.internal.events;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.TYPE, ElementType.CONSTRUCTOR})
@Retention(RetentionPolicy.RUNTIME)
public @interface BindingTypeAttribute {
    Class type() default java.lang.Object.class;
}
