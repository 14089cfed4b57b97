/*
 * Runs the added tasks one at a time, in insertion order, against the same context. It stops when
 * the list is exhausted or the context is cancelled. It throws RecognitionEngineException when the
 * aborted flag is set after a task runs. reset runs in the finally block, so it also runs when a
 * task throws.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.Delegate;

class SequentialRecognizer extends AbortableTask {

	private int index;

	private final TaskList tasks = new TaskList();

	private Object syncRoot = new Object();

	void addTask(AbortableTask AbortableTask)
	{
		this.tasks.addItem(AbortableTask);
	}

	boolean canRun(AbortableTask AbortableTask)
	{
		return true;
	}

	@Override
	void execute(DecodeContext context)
	{
		try
		{
			try
			{
				this.setUp(context, (Delegate)null, null);
				// The index is reset on every execute, so each call runs the list again from its
				// first task.
				this.index = 0;
				do
				{
					if (!this.runNext(context))
					{
						return;
					}
					if (context.isCancelled())
					{
						return;
					}
				}
				while (!this.isAborted());
				// This line is reached only when a task ran, the context was not cancelled, and
				// isAborted became true.
				throw new RecognitionEngineException("IMF aborted.");
			}
			catch (RuntimeException runtimeException)
			{
				throw runtimeException;
			}
		}
		finally
		{
			this.reset();
		}
	}

	void onTaskSkipped(AbortableTask AbortableTask)
	{
	}

	private boolean runNext(DecodeContext context)
	{
		boolean flag;
		if (this.index >= this.tasks.size())
		{
			return false;
		}
		if (this.isAborted())
		{
			return false;
		}
		AbortableTask AbortableTask = this.tasks.getItem(this.index);
		// The index advances before the task runs, so the next call moves on to the following
		// task.
		this.index++;
		// A task that may not run is disposed, and returning true lets the sequence go on with
		// the later tasks.
		if (!this.canRun(AbortableTask))
		{
			this.onTaskSkipped(AbortableTask);
			AbortableTask.dispose();
			return true;
		}
		else
		{
			AbortableTask.execute(context);

			flag = true;
		}

		return flag;
	}

}
