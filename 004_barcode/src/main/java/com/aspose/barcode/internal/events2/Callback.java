package com.aspose.barcode.internal.events2;

/**
 * Callback signalling that a component is ready.
 */
public interface Callback {

    /**
     * Takes no arguments, so any readiness data must be fetched separately.
     */
    void onReady();
}
