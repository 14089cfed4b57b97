/*
 * Defines a named handler whose process method takes a sender and arguments. processLater wraps
 * that call in an AsyncOperation with the flag and token and submits it through
 * TaskRunner.execute. run passes a Result to TaskRunner.runOnDispatcher.
 */
package com.aspose.barcode.internal.z6;

import com.aspose.barcode.internal.core.Flag;
import com.aspose.barcode.internal.core.NamedObject;
import com.aspose.barcode.internal.core.Result;
import com.aspose.barcode.internal.dispatch.AsyncOperation;
import com.aspose.barcode.internal.dispatch.TaskRunner;

public abstract class ValueHandler extends NamedObject {
    public abstract void process(Object sender, Object args);

    public final Result processLater(final Object sender, final Object args, Flag flag, Object token) {
        return TaskRunner.execute(new AsyncOperation(this, flag, token) {
			@Override
			public void run() {
				ValueHandler.this.process(sender, args);
			}
		});
    }

    public final void run(Result result) {
        TaskRunner.runOnDispatcher(this, result);
    }
}
