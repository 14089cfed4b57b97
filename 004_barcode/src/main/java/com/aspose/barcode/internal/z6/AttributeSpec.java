/*
 * Declares an annotation that stays visible at runtime and maps a method, field or parameter to an
 * attribute with a name, type, form, namespace and data type; every element has a default, so it
 * can be used with no arguments.
 */
package com.aspose.barcode.internal.z6;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.FIELD, ElementType.PARAMETER })
@Retention(RetentionPolicy.RUNTIME)
public @interface AttributeSpec {
    String attributeName() default "";

    Class type() default Object.class;

    int form() default 0;

    String namespace() default "";

    String dataType() default "";
}
