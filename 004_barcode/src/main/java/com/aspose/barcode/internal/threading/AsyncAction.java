/*
 * Base for a parameterless task: toAsync wraps invoke in an AsyncOperation built with the
 * completion flag and asyncState and runs it through TaskRunner.execute. join hands the returned
 * Result to TaskRunner.finish. asyncState goes only to the operation, never to invoke.
 */
package com.aspose.barcode.internal.threading;

import com.aspose.barcode.internal.core.Flag;
import com.aspose.barcode.internal.core.NamedObject;
import com.aspose.barcode.internal.core.Result;
import com.aspose.barcode.internal.dispatch.AsyncOperation;
import com.aspose.barcode.internal.dispatch.TaskRunner;

public abstract class AsyncAction extends NamedObject {

    public abstract void invoke();

    public final Result toAsync(Flag gcComplete, Object asyncState) {
        return TaskRunner.execute(new AsyncOperation(this, gcComplete, asyncState) {
            @Override
            public void run() {
                AsyncAction.this.invoke();
            }
        });
    }

    public final void join(Result asyncResult) {
        TaskRunner.finish(this, asyncResult);
    }

}
