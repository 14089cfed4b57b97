package com.aspose.barcode.internal.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a member as compliant or not with the common type rules of the runtime it was ported from;
 * it changes no behaviour.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface CLSCompliant {
    boolean isCompliant() default true;
}
