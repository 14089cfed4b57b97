package com.aspose.barcode.internal.network;

import com.aspose.barcode.internal.core.Flag;
import com.aspose.barcode.internal.core.NamedObject;
import com.aspose.barcode.internal.core.Result;
import com.aspose.barcode.internal.core.Token;
import com.aspose.barcode.internal.dispatch.TaskRunner;

/**
 * Operation that can be invoked asynchronously.
 */
public abstract class AsyncOperation extends NamedObject {
	/**
	 * This method implements the body of the asynchronous operation.
	 */
	public abstract void run(Object state, com.aspose.barcode.internal.core.Token token);

	/**
	 * Starts the operation on another thread of execution and returns
	 * immediately to the caller.
	 */
	public final Result beginInvoke(final Object state, final Token token, final Flag flagModifier, Object userState) {
		// state and token are captured by the inner class, so they are final and reach the body
		// unchanged on the worker.
		return TaskRunner.execute(new com.aspose.barcode.internal.dispatch.AsyncOperation(this, flagModifier, userState) {
			@Override
			public void run() {
				AsyncOperation.this.run(state, token);
			}
		});
	}

	/**
	 * Waits for the pending asynchronous invocation to complete.
	 */
	public final void endInvoke(Result result) {
		// Must be given the Result returned by beginInvoke on this same object.
		TaskRunner.finish(this, result);
	}
}
