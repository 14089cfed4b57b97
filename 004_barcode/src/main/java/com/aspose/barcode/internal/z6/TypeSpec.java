package com.aspose.barcode.internal.z6;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The XML type name a class is written and read as. Runtime retention keeps it readable by
 * reflection. Unset, the name defaults to "".
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface TypeSpec {
    String typeName() default "";
}
