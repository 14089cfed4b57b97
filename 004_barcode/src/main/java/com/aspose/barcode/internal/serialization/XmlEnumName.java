package com.aspose.barcode.internal.serialization;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The text an enum member is written and read as in XML (.NET's XmlEnum). Runtime retention keeps
 * it readable by reflection.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface XmlEnumName {
    String name() default "";
}
