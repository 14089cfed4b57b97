package com.aspose.barcode.internal.http;

import com.aspose.barcode.internal.core.Result;
import com.aspose.barcode.internal.dispatch.AsyncOperation;
import com.aspose.barcode.internal.dispatch.TaskRunner;

/**
 * Base for work that can be queued through TaskRunner; subclasses supply execute.
 */
public abstract class HeaderTask extends com.aspose.barcode.internal.core.NamedObject {
    /**
     * Executes the operation.
     */
    public abstract void execute(Object o, com.aspose.barcode.internal.net.ScanPassDecoder scanPassDecoder);

    /**
     * Runs {@link #execute} through the task runner and returns the handle of that run.
     */
    public final com.aspose.barcode.internal.core.Result createTask(final Object target, final com.aspose.barcode.internal.net.ScanPassDecoder pass, com.aspose.barcode.internal.core.Flag
                                                                  completionFlag, Object completionState) {
        // The flag and the state are passed to AsyncOperation; the target and the pass are
        // captured by the closure and reach execute only when the run starts.
        return TaskRunner.execute(new AsyncOperation(this, completionFlag, completionState) {
            @Override
            public void run() {
                HeaderTask.this.execute(target, pass);
            }
        });
    }

    /**
     * Hands the given run handle back to the task runner for this task.
     */
    public final void schedule(Result result) {
        TaskRunner.runOnDispatcher(this, result);
    }
}
