package com.aspose.barcode.internal.reliability;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * States what a method guarantees if it is interrupted by an asynchronous exception: the
 * consistency kept and whether it may run in a constrained region. It changes no behaviour.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ReliabilityContract {
    int consistencyGuarantee();

    int cer();
}
