package com.aspose.barcode.internal.core;

import com.aspose.barcode.internal.dispatch.AsyncOperation;
import com.aspose.barcode.internal.dispatch.TaskRunner;
import com.aspose.barcode.internal.metadata2.RuntimeAssembly;

/**
 * Runs invoke on a worker through TaskRunner; the result is stored on this object and read back by
 * endInvoke.
 */
public abstract class AsyncInvocation extends NamedObject {

    public abstract RuntimeAssembly invoke(Object target, NamedArgument value);

    public final Result beginInvoke(final Object target, final NamedArgument value, Flag callback,
            Object state) {
        // The task stores its result through setResult, so endInvoke returns it only after
        // TaskRunner.finish has waited for this call.
        Result worker = TaskRunner.execute(new AsyncOperation(this, callback, state) {

            @Override
            public void run() {
                AsyncInvocation invocation = AsyncInvocation.this;
                RuntimeAssembly result = invocation.invoke(target, value);
                invocation.setResult(result);
            }
        });
        return worker;
    }

    /**
     * Casts the stored result, so getResult must hold a RuntimeAssembly or null.
     */
    public final RuntimeAssembly endInvoke(Result asyncResult) {
        TaskRunner.finish(this, asyncResult);
        return (RuntimeAssembly) getResult();
    }
}
