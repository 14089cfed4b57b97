package com.aspose.barcode.internal.core;

import com.aspose.barcode.internal.dispatch.AsyncOperation;
import com.aspose.barcode.internal.dispatch.TaskRunner;
import com.aspose.barcode.internal.math.NumberUtil;

/**
 * Represents the method that asynchronously compares two values.
 *
 * @param <T> The type of the parameter of the method.
 */
public abstract class AsyncComparer<T> extends NamedObject implements java.util.Comparator<T> {

    /**
     * Compare two values.
     *
     * @param a the first value to compare.
     * @param b the second value to compare.
     * @return a negative integer, zero, or a positive integer
     * indicating that the first parameter is less than, equal to,
     * or greater than the second parameter respectively.
     */
    public abstract int compare(T a, T b);

    /**
     * Begins an asynchronous operation.
     * Returns an IAsyncResult that indicates the asynchronous operation.
     *
     * @param wparam A value to be compared.
     * @param lparam A value to be compared.
     * @param callback A AsyncCallback to be called when the asynchronous
     *                 operation is complete.
     * @param state    A user-provided object that distinguishes this particular
     *                 asynchronous request from other requests.
     * @return A IAsyncResult that represents the asynchronous operation, which
     * could still be pending.
     */
    public final Result beginCompare(final T wparam, final T lparam,
                                               Flag callback, Object state
    ) {
        AsyncOperation task = new AsyncOperation(this, callback, state) {
            @Override
            public void run() {
                AsyncComparer<T> comparer = AsyncComparer.this;
                // The comparison result is boxed and stored on this instance, where endCompare
                // reads it back, so overlapping calls on one instance share that slot.
                comparer.setResult(Integer.valueOf(comparer.compare(wparam, lparam)));
            }
        };
        // Returns without waiting; call endCompare with the returned handle to get the value.
        return TaskRunner.execute(task);
    }

    /**
     * Waits for the pending asynchronous comparing to complete.
     *
     * @param result The reference to the pending asynchronous request
     *               to finish.
     */
    public final int endCompare(Result result) {
        // Must finish before reading the stored result, otherwise the value may still be unset.
        TaskRunner.finish(this, result);
        // Unboxes the stored comparison back to an int.
        return NumberUtil.castTo(getResult(), int.class).intValue();
    }
}
