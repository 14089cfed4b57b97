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

    /**
     * Other names the recognition code calls this check by; each is {@link #shouldAbort(boolean)}.
     */
    default boolean checkpoint(boolean throwException) { return shouldAbort(throwException); }
    default boolean checkCancel(boolean throwException) { return shouldAbort(throwException); }
    default boolean checkCancelled(boolean throwException) { return shouldAbort(throwException); }
    default boolean checkCancellation(boolean throwException) { return shouldAbort(throwException); }
    default boolean checkState(boolean throwException) { return shouldAbort(throwException); }
    default boolean checkAborted(boolean throwException) { return shouldAbort(throwException); }
}
