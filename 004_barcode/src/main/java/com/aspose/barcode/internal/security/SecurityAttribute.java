/*
 * Annotation kept at runtime, so reflection can read it on methods, types and constructors,
 * carrying an integer action code and an unrestricted flag.
 */
package com.aspose.barcode.internal.security;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.TYPE, ElementType.CONSTRUCTOR})
public @interface SecurityAttribute {
    int action() default 0;

    boolean unrestricted() default false;
}
