package com.aspose.barcode.internal.runtime;

/**
 * A utility class that provides a no-operation (no-op) method.
 */
public class NoOpHelper {

    /**
     * A no-operation method that does nothing when invoked.
     */
    public static void run() {
    }
}
