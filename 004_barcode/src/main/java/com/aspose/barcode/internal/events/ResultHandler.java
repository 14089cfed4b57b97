/*
 * Abstract callback taking a sender and an AsyncResult. beginInvoke runs invoke inside an
 * AsyncOperation built with the given flag and state, submits it through TaskRunner.execute and
 * returns that Result. endInvoke passes the Result to TaskRunner.finish.
 */
package com.aspose.barcode.internal.events;

import com.aspose.barcode.internal.core.Flag;
import com.aspose.barcode.internal.core.NamedObject;
import com.aspose.barcode.internal.core.Result;
import com.aspose.barcode.internal.dispatch.AsyncOperation;
import com.aspose.barcode.internal.dispatch.TaskRunner;

public abstract class ResultHandler extends NamedObject {
    public abstract void invoke(Object sender, AsyncResult args);

    public final Result beginInvoke(final Object sender, final AsyncResult args, Flag flag, Object state) {
        return TaskRunner.execute(new AsyncOperation(this, flag, state) {
            @Override
            public void run() {
                ResultHandler.this.invoke(sender, args);
            }
        });
    }

    public final void endInvoke(Result result) {
        TaskRunner.finish(this, result);
    }
}
