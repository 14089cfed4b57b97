package com.aspose.barcoderecognition;

/** An engine for IMF that can run multiple engines in a sequence.*/
class CompositeRecognitionEngine extends BaseReader
{
	private Object lock2 = new Object();

	private final RecognitionEngineList engines = new RecognitionEngineList();
	private int index;

	/** Adds the given engine to the list of engines. The engines
	will be run in the order in which they have been added.*/
	void addEngine(BaseReader engine)
	{
		engines.add(engine);
	}

	/** Runs the next engine in the list. Returns false when no engine is left
	or the run has been aborted.*/
	private boolean runNext(ImageSource state)
	{
		if (index < engines.size())
		{
			if (isAborted())
				return false;

			BaseReader engine;

			engine = engines.getItem(index);
			// The index is advanced before the engine runs, so an engine that throws is not
			// retried on the next call.
			index++;

			if (canRun(engine))
			{
				engine.process(state);
				return true;
			}
			else
			{
				// A skipped engine is disposed and runNext returns true, so the loop in process
				// goes on with the later engines.
				onEngineSkipped(engine);
				engine.dispose();
				return true;
			}
		}

		return false;
	}

	/** Hook method. Can be redefined in derived classes to allow
	some engines to be run.*/
	boolean canRun(BaseReader engine)
	{
		return true;
	}

	/** Hook method. Can be redefined in derived classes to handle
	skipped engines.*/
	void onEngineSkipped(BaseReader engine)
	{
	}

	/** Executes the composite recognition engine against the given input.*/
	@Override
	void process(ImageSource state)
	{
		try
		{
			onRecognize(state, null, null);

			// Reset on each call, so the same composite can process another input starting from
			// the first engine.
			index = 0;

			while (runNext(state))
			{
				// Stop as soon as the context reports that it is done.
				if (state.isFinished())
					return;

				// Stop with an error when the run has been aborted.
				if (isAborted())
					throw new RecognitionEngineException("IMF aborted.");
			}
		}
		finally
		{
			// Runs on a normal end, on an early return for isFinished and on the abort exception
			// alike.
			onFinish();
		}
	}
}
