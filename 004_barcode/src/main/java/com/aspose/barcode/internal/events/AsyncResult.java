/*
 * Holds the outcome of an asynchronous operation: the exception it raised, whether it was
 * cancelled, and a result object. rethrowIfError lets a caller turn a recorded failure into an
 * exception before it reads the result.
 */
package com.aspose.barcode.internal.events;

import com.aspose.barcode.internal.core.InvalidStateException;
import com.aspose.barcode.internal.core.Token;
import com.aspose.barcode.internal.metadata2.TargetInvocationException;

public class AsyncResult extends Token {
    public Exception error;
    public boolean cancelled;
    public Object result;

    public AsyncResult(Exception error, boolean cancelled, Object result) {
        this.error = error;
        this.cancelled = cancelled;
        this.result = result;
    }

    /**
     * An error takes precedence over cancellation. With both set, only the wrapped error is
     * thrown, and with neither set the call returns normally.
     */
    public void rethrowIfError() {
        if(this.error != null) {
            throw new TargetInvocationException(this.error);
        } else if(this.cancelled) {
            throw new InvalidStateException("The operation was cancelled");
        }
    }

    public boolean isCancelled() {
        return this.cancelled;
    }

    public Exception getError() {
        return this.error;
    }

    public Object getResult() {
        return this.result;
    }
}
