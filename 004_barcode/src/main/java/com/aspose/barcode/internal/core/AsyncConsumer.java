package com.aspose.barcode.internal.core;

import com.aspose.barcode.internal.dispatch.AsyncOperation;
import com.aspose.barcode.internal.dispatch.TaskRunner;

/**
 * Represents the method that asynchronously consume a single value.
 *
 * @param <T> The type of the parameter of the method.
 */
public abstract class AsyncConsumer<T> extends NamedObject {

    /**
     * Invoke the method with given parameter.
     *
     * @param value the parameter of type {@code T} that method
     *              will be invoked with.
     */
    public abstract void invoke(T value);

    /**
     * Begins an asynchronous operation.
     * Returns an IAsyncResult that indicates the asynchronous operation.
     *
     * @param value    A value to be processed asynchronously.
     * @param callback A AsyncCallback to be called when the asynchronous
     *                 operation is complete.
     * @param state    A user-provided object that distinguishes this particular
     *                 asynchronous request from other requests.
     * @return A IAsyncResult that represents the asynchronous operation, which
     * could still be pending.
     */
    public final Result beginInvoke(final T value,
                                              Flag callback, Object state
    ) {
        // The operation captures value and runs invoke on the executor; any failure is handled by
        // TaskRunner and AsyncOperation.
        AsyncOperation task = new AsyncOperation(this, callback, state) {
            @Override
            public void run() {
                AsyncConsumer.this.invoke(value);
            }
        };
        // Returns at once; the result handle must be passed to endInvoke to wait for completion.
        return TaskRunner.execute(task);
    }

    /**
     * Waits for the pending asynchronous operation to complete.
     *
     * @param result The reference to the pending asynchronous request
     *               to finish.
     */
    public final void endInvoke(Result result) {
        // Blocks until the operation tied to result is finished for this instance.
        TaskRunner.finish(this, result);
    }
}
