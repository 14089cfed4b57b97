/*
 * Lets the scheduler run a queued AsyncOperation and then settle its DeferredValue.
 */
package com.aspose.barcode.internal.dispatch;

import com.aspose.barcode.internal.async2.DeferredValue;
import com.aspose.barcode.internal.threading.ActionTask;

public class DispatchAction extends ActionTask {
    public final AsyncOperation operation;
    public final DeferredValue deferred;

    public DispatchAction(AsyncOperation operation, DeferredValue deferred) {
        this.operation = operation;
        this.deferred = deferred;
    }

    @Override
    public void invoke(Object t) {
        // A RuntimeException from run goes to the owner's handleException, and the deferred is
        // cancelled in every case, failure included.
        try {
            operation.run();
        } catch (RuntimeException exception) {
            operation.getOwner().handleException(exception);
        } finally {
            deferred.cancel();
        }
    }
}
