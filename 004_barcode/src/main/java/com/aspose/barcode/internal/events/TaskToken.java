/*
 * Ties one asynchronous operation to an ExecutionContext2 and routes its callbacks through that
 * context. The constructor calls the context's onEnd, and completion calls onStart exactly once:
 * through complete, or from the finalizer if the token is dropped without completing. Once
 * completed, post and postOperationCompleted both throw, so postOperationCompleted delivers the
 * operation's last callback.
 */
package com.aspose.barcode.internal.events;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.InvalidStateException;
import com.aspose.barcode.internal.threading.ExecutionContext2;
import com.aspose.barcode.internal.threading.ObjectCallbackTwo;

public final class TaskToken {
    public ExecutionContext2 context;
    public Object userState;
    public boolean completed;

    public TaskToken(ExecutionContext2 context, Object userState) {
        this.context = context;
        this.userState = userState;
        this.context.onEnd();
    }

    /**
     * Balances the constructor's onEnd for a token that was never completed. It runs only if the
     * garbage collector finalizes the token.
     */
    @Override
    public void finalize() throws Throwable {
        if(!this.completed && this.context != null) {
            this.context.onStart();
        }

        super.finalize();
    }

    public ExecutionContext2 getContext() {
        return this.context;
    }

    public Object getUserState() {
        return this.userState;
    }

    /**
     * A second call throws, which keeps onStart to one call per token.
     */
    public void complete() {
        if(!this.completed) {
            this.context.onStart();
            this.completed = true;
        } else {
            throw new InvalidStateException("This task is already completed. Multiple call to OperationCompleted is not allowed.");
        }
    }

    public void post(ObjectCallbackTwo callback, Object state) {
        if(callback == null) {
            throw new ArgumentNullException("d");
        } else if(!this.completed) {
            this.context.post(callback, state);
        } else {
            throw new InvalidStateException("This task is already completed. Multiple call to Post is not allowed.");
        }
    }

    /**
     * Order matters here: post throws once completed is set, so the callback must be queued before
     * complete runs.
     */
    public void postOperationCompleted(ObjectCallbackTwo callback, Object state) {
        if(callback == null) {
            throw new ArgumentNullException("d");
        } else if(!this.completed) {
            this.post(callback, state);
            this.complete();
        } else {
            throw new InvalidStateException("This task is already completed. Multiple call to PostOperationCompleted is not allowed.");
        }
    }
}
