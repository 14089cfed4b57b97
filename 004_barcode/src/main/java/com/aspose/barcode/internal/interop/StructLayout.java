/*
 * Runtime-retained annotation for types recording four int values, layout kind, character set,
 * size and packing; none declares a default, so every use must give all four.
 */
package com.aspose.barcode.internal.interop;

import com.aspose.barcode.internal.core.AttributeUsage;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@AttributeUsage(inherited = false, validOn = 12)
public @interface StructLayout {
    int layoutKind();

    int charSet();

    int size();

    int pack();
}
