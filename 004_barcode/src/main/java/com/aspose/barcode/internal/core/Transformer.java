package com.aspose.barcode.internal.core;

import com.aspose.barcode.internal.dispatch.AsyncOperation;
import com.aspose.barcode.internal.dispatch.TaskRunner;

/**
 * Provides an extensible class for base transformation processing that takes an
 * input object of type <strong>TInput</strong> and returns an output object of
 * type <strong>TOutput</strong>.
 * 
 */
public abstract class Transformer<TInput, TOutput> extends NamedObject {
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
        return TaskRunner.execute(new AsyncOperation(this, completionEvent, completionEventArgs) {
            @Override
            public void run() {
                // The result is stored on this transformer, so overlapping calls on one instance
                // share that single slot.
                Transformer.this.setResult(Transformer.this.transform(value));
            }
        });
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
        // This reads the shared result after finish, so endTransform must be paired with its own
        // begin.
        return (TOutput) getResult();
    }
}
