/*
 * Runtime-visible annotation for methods, types and constructors that records a type name, a type
 * and a base type. The name defaults to empty and both classes default to Object.
 */
package com.aspose.barcode.internal.events;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.TYPE, ElementType.CONSTRUCTOR})
@Retention(RetentionPolicy.RUNTIME)
public @interface TypeInfoAttribute {
    String typeName() default "";

    Class type() default java.lang.Object.class;

    Class baseType() default java.lang.Object.class;
}
