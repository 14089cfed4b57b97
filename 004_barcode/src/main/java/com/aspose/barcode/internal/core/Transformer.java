package com.aspose.barcode.internal.core;

import com.aspose.barcode.internal.dispatch.AsyncOperation;
import com.aspose.barcode.internal.dispatch.TaskRunner;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Provides an extensible class for base transformation processing that takes an
 * input object of type <strong>TInput</strong> and returns an output object of
 * type <strong>TOutput</strong>.
 * 
 */
public abstract class Transformer<TInput, TOutput> extends NamedObject {

    private final Map<Result, Object[]> results =
            Collections.synchronizedMap(new WeakHashMap<Result, Object[]>());

    /**
     * Transform a given item.
     * 
     * @param input
     *            The item to transform.
     */
    public abstract TOutput transform(TInput input);

    /**
     * Begins the Transform method asynchronously.
     * 
     * @param value
     *            The input item to transform.
     * @param completionEvent
     * @param completionEventArgs
     * @return A result that represents the asynchronous operation.
     */
    public final Result beginTransform(final TInput value, Flag completionEvent, Object completionEventArgs) {
        // Each call keeps its result in its own slot, so overlapping calls on one instance do not
        // share it.
        final Object[] slot = new Object[1];
        Result worker = TaskRunner.execute(new AsyncOperation(this, completionEvent, completionEventArgs) {
            @Override
            public void run() {
                slot[0] = Transformer.this.transform(value);
                Transformer.this.setResult(slot[0]);
            }
        });
        results.put(worker, slot);
        return worker;
    }

    /**
     * Waits for the pending asynchronous Transform operation to complete.
     * 
     * @param asyncResult
     *            The reference to the pending asynchronous request to finish.
     * @return The transformed item.
     */
    @SuppressWarnings("unchecked")
    public final TOutput endTransform(Result asyncResult) {
        TaskRunner.finish(this, asyncResult);
        Object[] slot = results.remove(asyncResult);
        if (slot != null) {
            return (TOutput) slot[0];
        }
        return (TOutput) getResult();
    }
}
