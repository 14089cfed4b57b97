/*
 * Starts AsyncOperations either inline or through TaskScheduler, handing back a DeferredValue as
 * the Result, and closes out a finished call by closing its wait handle and ending the owner's
 * invoke.
 */
package com.aspose.barcode.internal.dispatch;

import com.aspose.barcode.internal.async2.DeferredValue;
import com.aspose.barcode.internal.core.ObjectBase;
import com.aspose.barcode.internal.core.Result;
import com.aspose.barcode.internal.threading.TaskScheduler;

public class TaskRunner {
    public static boolean synchronous = true;

    /**
     * The static flag picks the path; both paths handle errors the same way and cancel the
     * deferred once run ends, but on the scheduler path the Result can come back before the
     * operation has run.
     */
    public static Result execute(AsyncOperation operation) {
        DeferredValue deferred = new DeferredValue(operation);

        if (synchronous) {
            runOnDispatcher(operation, deferred);
        } else {
            runSynchronously(operation, deferred);
        }

        return deferred;
    }

    public static void runSynchronously(AsyncOperation operation, DeferredValue deferred) {
        try {
            operation.run();
        } catch (RuntimeException exception) {
            operation.getOwner().handleException(exception);
        } finally {
            deferred.cancel();
        }
    }

    public static void runOnDispatcher(AsyncOperation operation, DeferredValue deferred) {
        TaskScheduler.submitTask(new DispatchAction(operation, deferred));
    }

    /**
     * The handlers' form of {@link #finish}: hands the result back for the given owner.
     */
    public static void runOnDispatcher(ObjectBase owner, Result result) {
        finish(owner, result);
    }

    /**
     * Reached from TimerHandler.complete with the handler as owner; the wait handle is closed
     * before the owner's endInvoke runs.
     */
    public static void finish(ObjectBase owner, Result result) {
        result.getWaitHandle().close();
        owner.endInvoke();
    }
}
