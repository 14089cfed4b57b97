package com.aspose.barcode.internal.regex;

import com.aspose.barcode.internal.core.Flag;
import com.aspose.barcode.internal.core.NamedObject;
import com.aspose.barcode.internal.core.Result;
import com.aspose.barcode.internal.dispatch.AsyncOperation;
import com.aspose.barcode.internal.dispatch.TaskRunner;
import com.aspose.barcode.internal.math.NumberUtil;

public abstract class MatchEvaluator extends NamedObject
{

	/**
	 * Stores the evaluated replacement as the target's result for endEvaluate to read.
	 */
	public static void dispatch(MatchEvaluator target, Object state)
	{
		target.setResult(state);
	}

	/// <remarks>
	/// Replacement method receives a successful match as input, does
	/// whatever processing is desired, and returns the replacement string.
	/// </remarks>
	public abstract String evaluateMatch(RegexMatch match);

	/// <remarks>
	/// Asynchronous evaluation of the match
	/// </remarks>
	public final Result beginEvaluate(final RegexMatch match, final Flag flag, Object state)
	{
		// Runs evaluateMatch on the task runner; its result is stored through dispatch when done.
		return TaskRunner.execute(new AsyncOperation(this, flag, state)
		{
			@Override
			public void run()
			{
				MatchEvaluator.dispatch(MatchEvaluator.this, evaluateMatch(match));
			}
		});

	}

	/// <remarks>
	/// Returns the string obtained by evaluating the match passed to
	/// beginEvaluate().
	/// </remarks>
	public final String endEvaluate(Result result)
	{
		// Waits for the operation to finish before reading the result, so the stored string is
		// present.
		TaskRunner.finish(this, result);
		return NumberUtil.convert(getResult(), String.class);
	}

}
