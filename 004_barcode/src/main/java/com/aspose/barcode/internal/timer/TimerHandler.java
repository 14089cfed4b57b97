/*
 * Base for timer listeners: onElapsed gets each tick, and createTask wraps a call to onElapsed in
 * an AsyncOperation owned by this handler and starts it through TaskRunner.execute.
 */
package com.aspose.barcode.internal.timer;

import com.aspose.barcode.internal.core.Flag;
import com.aspose.barcode.internal.core.NamedObject;
import com.aspose.barcode.internal.core.Result;
import com.aspose.barcode.internal.dispatch.AsyncOperation;
import com.aspose.barcode.internal.dispatch.TaskRunner;

public abstract class TimerHandler extends NamedObject {
    public abstract void onElapsed(Object sender, StateSnapshot state);

    public final Result createTask(final Object sender, final StateSnapshot snapshot, Flag context, Object userState) {
        // sender and snapshot are captured here and used when the operation runs, which may be on
        // another thread.
        AsyncOperation operation = new AsyncOperation(this, context, userState) {
            @Override
            public void run() {
                onElapsed(sender, snapshot);
            }
        };
        return TaskRunner.execute(operation);
    }

    /**
     * Call with the Result from createTask; finish closes its wait handle and then calls endInvoke
     * on this handler.
     */
    public final void complete(Result arg) {
        TaskRunner.finish(this, arg);
    }
}
