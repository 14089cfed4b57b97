/*
 * Base for a task that takes one argument p0: toAsync wraps invoke(p0) in an AsyncOperation built
 * with the completion flag and a separate asyncState, then runs it through TaskRunner.execute.
 * join passes the Result to TaskRunner.finish.
 */
package com.aspose.barcode.internal.threading;

import com.aspose.barcode.internal.core.Flag;
import com.aspose.barcode.internal.core.NamedObject;
import com.aspose.barcode.internal.core.Result;
import com.aspose.barcode.internal.dispatch.AsyncOperation;
import com.aspose.barcode.internal.dispatch.TaskRunner;

public abstract class ParamTask extends NamedObject {

    public abstract void invoke(Object p0);

    public final Result toAsync(Object p0, Flag gcComplete, Object asyncState) {
        return TaskRunner.execute(new AsyncOperation(this, gcComplete, asyncState) {
            @Override
            public void run() {
                ParamTask.this.invoke(p0);
            }
        });
    }

    public final void join(Result asyncResult) {
        TaskRunner.finish(this, asyncResult);
    }

}
