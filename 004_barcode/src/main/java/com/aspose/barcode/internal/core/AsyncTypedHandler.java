/*
 * Runs the subclass's invoke on a target and a Token of type T asynchronously: beginInvoke wraps
 * the call in an AsyncOperation with the callback and state, starts it through TaskRunner.execute
 * and returns its Result, which endInvoke hands back to TaskRunner.finish.
 */
package com.aspose.barcode.internal.core;

import com.aspose.barcode.internal.dispatch.AsyncOperation;
import com.aspose.barcode.internal.dispatch.TaskRunner;

public abstract class AsyncTypedHandler<T extends Token> extends NamedObject {

    public abstract void invoke(Object target, T value);

    public final Result beginInvoke(final Object target, final T value, Flag callback, Object state) {
        Result worker = TaskRunner.execute(new AsyncOperation(this, callback, state) {

            @Override
            public void run() {
                AsyncTypedHandler.this.invoke(target, value);
            }
        });
        return worker;
    }

    public final void endInvoke(Result asyncResult) {
        TaskRunner.finish(this, asyncResult);
    }
}
