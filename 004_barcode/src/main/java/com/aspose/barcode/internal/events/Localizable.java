/*
 * Runtime-retained annotation for types, methods and constructors, carrying one boolean flag,
 * isLocalizable, that defaults to false.
 */
package com.aspose.barcode.internal.events;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ ElementType.METHOD, ElementType.TYPE, ElementType.CONSTRUCTOR })
@Retention(RetentionPolicy.RUNTIME)
public @interface Localizable {
    boolean isLocalizable() default false;
}
