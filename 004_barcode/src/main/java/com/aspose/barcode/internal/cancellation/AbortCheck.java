package com.aspose.barcode.internal.cancellation;

/**
 * A very simple interface that allows stopping CPU-intensive operations.
 */

public interface AbortCheck {
    /**
     * This method should be called periodically during long CPU-intensive operations.
     * @param throwException If <code>true</code> and the operation should be aborted, a
     *        RecognitionAbortedException will be thrown.
     * @return <code>true</code> if the operation should be aborted.
     */
    boolean shouldAbort(boolean throwException);
}
