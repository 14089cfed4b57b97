package com.aspose.barcode.internal.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marker annotation applicable to parameters.
 */
@Target({ElementType.PARAMETER})
public @interface ParameterTarget {
}
