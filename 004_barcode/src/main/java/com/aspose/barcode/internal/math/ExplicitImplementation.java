/*
 * Runtime-retained annotation with one boolean element, false by default, readable through
 * reflection.
 */
package com.aspose.barcode.internal.math;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ExplicitImplementation
{
    boolean isExplicitInerfaceImplementation() default false;
}
