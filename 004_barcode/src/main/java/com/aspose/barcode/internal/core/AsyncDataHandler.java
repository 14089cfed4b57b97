/*
 * Runs the subclass's invoke with a sender and a TokenState asynchronously: beginInvoke wraps the
 * call in an AsyncOperation that carries the callback and state, starts it through
 * TaskRunner.execute and returns the Result that endInvoke passes to TaskRunner.finish.
 */
package com.aspose.barcode.internal.core;

import com.aspose.barcode.internal.dispatch.AsyncOperation;
import com.aspose.barcode.internal.dispatch.TaskRunner;

public abstract class AsyncDataHandler extends NamedObject {

    public abstract void invoke(Object sender, TokenState args);

    public final Result beginInvoke(final Object sender, final TokenState args, Flag callback, Object state) {
        Result worker = TaskRunner.execute(new AsyncOperation(this, callback, state) {
            @Override
            public void run() {
                AsyncDataHandler.this.invoke(sender, args);
            }
        });
        return worker;
    }

    public final void endInvoke(Result asyncResult) {
        TaskRunner.finish(this, asyncResult);
    }
}
