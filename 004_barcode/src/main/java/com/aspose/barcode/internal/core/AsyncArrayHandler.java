/*
 * Runs the subclass's invoke on a string array asynchronously: beginInvoke wraps the call in an
 * AsyncOperation carrying the callback and state, passes it to TaskRunner.execute and returns its
 * Result, which endInvoke later hands to TaskRunner.finish.
 */
package com.aspose.barcode.internal.core;

import com.aspose.barcode.internal.dispatch.AsyncOperation;
import com.aspose.barcode.internal.dispatch.TaskRunner;

public abstract class AsyncArrayHandler extends NamedObject {

    public abstract void invoke(final String[] args);

    /**
     * The anonymous task captures the args reference, so changes made to the array before the task
     * runs are seen by invoke.
     */
    public final Result beginInvoke(final String[] args, Flag callback, Object state) {
        Result worker = TaskRunner.execute(new AsyncOperation(this, callback, state) {
            @Override
            public void run() {
                AsyncArrayHandler.this.invoke(args);
            }
        });
        return worker;
    }

    public final void endInvoke(Result asyncResult) {
        TaskRunner.finish(this, asyncResult);
    }
}
