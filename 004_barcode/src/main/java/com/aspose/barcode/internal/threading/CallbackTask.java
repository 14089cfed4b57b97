/*
 * Base for a callback that takes one state object: toAsync packs invoke(state) into an
 * AsyncOperation with the completion flag and the same state, and passes it to TaskRunner.execute.
 * join gives the returned Result to TaskRunner.finish.
 */
package com.aspose.barcode.internal.threading;

import com.aspose.barcode.internal.core.Flag;
import com.aspose.barcode.internal.core.NamedObject;
import com.aspose.barcode.internal.core.Result;
import com.aspose.barcode.internal.dispatch.AsyncOperation;
import com.aspose.barcode.internal.dispatch.TaskRunner;

public abstract class CallbackTask extends NamedObject {

    public abstract void invoke(Object state);

    public final Result toAsync(Object state, Flag gcComplete) {
        return TaskRunner.execute(new AsyncOperation(this, gcComplete, state) {
            @Override
            public void run() {
                CallbackTask.this.invoke(state);
            }
        });
    }

    public final void join(Result asyncResult) {
        TaskRunner.finish(this, asyncResult);
    }

}
