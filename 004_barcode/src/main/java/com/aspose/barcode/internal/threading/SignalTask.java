/*
 * Abstract callback whose subclasses implement onSignal. toTask wraps a call to onSignal with the
 * given state and timeout flag in an AsyncOperation, hands it to TaskRunner.execute and returns
 * its Result, and start passes this task and a Result to TaskRunner.finish.
 */
package com.aspose.barcode.internal.threading;

import com.aspose.barcode.internal.core.Flag;
import com.aspose.barcode.internal.core.NamedObject;
import com.aspose.barcode.internal.core.Result;
import com.aspose.barcode.internal.dispatch.AsyncOperation;
import com.aspose.barcode.internal.dispatch.TaskRunner;

public abstract class SignalTask extends NamedObject {
    public abstract void onSignal(Object state, boolean timeout);

    public final Result toTask(Object state, boolean timeout, Flag creationOptions) {
        return TaskRunner.execute(new AsyncOperation(this, creationOptions, state) {
            @Override
            public void run() {
                onSignal(state, timeout);
            }
        });
    }

    public final void start(Result task) {
        TaskRunner.finish(this, task);
    }
}
