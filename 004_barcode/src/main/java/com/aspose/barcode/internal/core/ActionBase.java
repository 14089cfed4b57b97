package com.aspose.barcode.internal.core;

import com.aspose.barcode.internal.dispatch.AsyncOperation;
import com.aspose.barcode.internal.dispatch.TaskRunner;

/**
 * Encapsulates a method that usually has a void return type and takes no
 * parameters.
 * 
 */
public abstract class ActionBase extends NamedObject {
    /**
     * Performs this action.
     */
    public abstract void execute();

    /**
     * Begins performing the action.
     * 
     * @param completionEvent
     * @param completionEventArgs
     * @return A result that represents the asynchronous operation.
     */
    public final Result beginExecute(Flag completionEvent, Object completionEventArgs) {
        return TaskRunner.execute(new AsyncOperation(this, completionEvent, completionEventArgs) {
            @Override
            public void run() {
                // Runs on the task started by TaskRunner and sets no result.
                ActionBase.this.execute();
            }
        });
    }

    /**
     * Handles the end of the asynchronous execution request.
     * 
     * @param asyncResult
     *            The reference to the pending asynchronous task.
     */
    public final void endExecute(Result asyncResult) {
        // endExecute must be called with the Result returned by beginExecute.
        TaskRunner.finish(this, asyncResult);
    }

}
