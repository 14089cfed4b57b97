package com.aspose.barcode.internal.cancellation;

/**
 * Abortable object contract
 */
public interface Abortable {

    /**
     * Break the object's operation
     */
    void abort();
}
