package com.aspose.barcode.internal.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a class that declares the values of an enum; it changes no behaviour.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface EnumDeclaration {
}
