/*
 * Defines a named handler whose handle method receives a sender and a ValueContext. handleLater
 * wraps a call to handle in an AsyncOperation that carries the flag and token, passes it to
 * TaskRunner.execute and returns that Result. run passes a Result back to
 * TaskRunner.runOnDispatcher together with this handler.
 */
package com.aspose.barcode.internal.z6;

import com.aspose.barcode.internal.core.Flag;
import com.aspose.barcode.internal.core.NamedObject;
import com.aspose.barcode.internal.core.Result;
import com.aspose.barcode.internal.dispatch.AsyncOperation;
import com.aspose.barcode.internal.dispatch.TaskRunner;

public abstract class ContextHandler extends NamedObject {
    public abstract void handle(Object sender, ValueContext context);

    public final Result handleLater(final Object sender, final ValueContext context, Flag flag, Object token) {
        return TaskRunner.execute(new AsyncOperation(this, flag, token) {
			@Override
			public void run() {
				ContextHandler.this.handle(sender, context);
			}
		});
    }

    public final void run(Result result) {
        TaskRunner.runOnDispatcher(this, result);
    }
}
