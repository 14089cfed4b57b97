package com.aspose.barcode.internal.core;

import com.aspose.barcode.internal.dispatch.AsyncOperation;
import com.aspose.barcode.internal.dispatch.TaskRunner;
import com.aspose.barcode.internal.metadata2.RuntimeAssembly;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Runs invoke on a worker through TaskRunner; each call's result is kept with its Result and read
 * back by endInvoke.
 */
public abstract class AsyncInvocation extends NamedObject {

    private final Map<Result, RuntimeAssembly[]> results =
            Collections.synchronizedMap(new WeakHashMap<Result, RuntimeAssembly[]>());

    public abstract RuntimeAssembly invoke(Object target, NamedArgument value);

    public final Result beginInvoke(final Object target, final NamedArgument value, Flag callback,
            Object state) {
        // The task stores its result in this call's slot, so endInvoke returns it only after
        // TaskRunner.finish has waited for this call.
        final RuntimeAssembly[] slot = new RuntimeAssembly[1];
        Result worker = TaskRunner.execute(new AsyncOperation(this, callback, state) {

            @Override
            public void run() {
                AsyncInvocation invocation = AsyncInvocation.this;
                RuntimeAssembly result = invocation.invoke(target, value);
                slot[0] = result;
                invocation.setResult(result);
            }
        });
        results.put(worker, slot);
        return worker;
    }

    /**
     * Casts the stored result, so getResult must hold a RuntimeAssembly or null.
     */
    public final RuntimeAssembly endInvoke(Result asyncResult) {
        TaskRunner.finish(this, asyncResult);
        RuntimeAssembly[] slot = results.remove(asyncResult);
        if (slot != null) {
            return slot[0];
        }
        return (RuntimeAssembly) getResult();
    }
}
