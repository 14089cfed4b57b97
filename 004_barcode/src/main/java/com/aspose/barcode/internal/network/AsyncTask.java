package com.aspose.barcode.internal.network;

import com.aspose.barcode.internal.core.Flag;
import com.aspose.barcode.internal.core.NamedObject;
import com.aspose.barcode.internal.core.Result;
import com.aspose.barcode.internal.dispatch.AsyncOperation;
import com.aspose.barcode.internal.dispatch.TaskRunner;

/**
 * Operation that can be invoked asynchronously.
 */
public abstract class AsyncTask extends NamedObject {
	/**
	 * This method implements the body of the asynchronous operation.
	 */
	public abstract void run(Object state, BooleanResult result);

	/**
	 * Starts the operation on another thread of execution and returns
	 * immediately to the caller.
	 */
	public final Result beginInvoke(final Object state, final BooleanResult result, final Flag flagModifier, Object userState) {
		// state and result are captured as finals; the body can report its outcome by writing
		// result.value.
		return TaskRunner.execute(new AsyncOperation(this, flagModifier, userState) {
			@Override
			public void run() {
				AsyncTask.this.run(state, result);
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
