/*
 * Runs a subclass's execute(state, callback) as a dispatch-layer task. createTask hands TaskRunner
 * an anonymous task built from this object, the predicate and the token, and that task's run
 * forwards to the outer execute. start passes a Result back to TaskRunner.finish with this object.
 */
package com.aspose.barcode.internal.filesystem;

import com.aspose.barcode.internal.dispatch.TaskRunner;
import com.aspose.barcode.internal.core.Flag;
import com.aspose.barcode.internal.core.NamedObject;
import com.aspose.barcode.internal.core.Result;

public abstract class AsyncOperation extends NamedObject {

    public abstract void execute(Object state, Flag callback);

    public final Result createTask(final Object state, final Flag callback, Flag predicate, Object token) {
        return TaskRunner.execute(new com.aspose.barcode.internal.dispatch.AsyncOperation(this, predicate, token) {
            @Override
            public void run() {
                AsyncOperation.this.execute(state, callback);
            }
        });
    }

    public final void start(Result result) {
        TaskRunner.finish(this, result);
    }
}
