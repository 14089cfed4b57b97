/*
 * Defines a named handler whose handle method takes one argument. handleArgs wraps a call to
 * handle in an AsyncOperation with the flag and token and submits it through TaskRunner.execute.
 * run passes a Result back to TaskRunner.runOnDispatcher.
 */
package com.aspose.barcode.internal.z6;

import com.aspose.barcode.internal.core.Flag;
import com.aspose.barcode.internal.core.NamedObject;
import com.aspose.barcode.internal.core.Result;
import com.aspose.barcode.internal.dispatch.AsyncOperation;
import com.aspose.barcode.internal.dispatch.TaskRunner;

public abstract class ObjectHandler extends NamedObject {
    public abstract void handle(Object e);
    
    public final Result handleArgs(final Object e, Flag flag, Object token) {
        return TaskRunner.execute(new AsyncOperation(this, flag, token) {
			@Override
			public void run() {
				ObjectHandler.this.handle(e);
			}
		});
    }

    public final void run(Result result) {
        TaskRunner.runOnDispatcher(this, result);
    }
}
