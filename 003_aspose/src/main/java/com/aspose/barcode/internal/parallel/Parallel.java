package com.aspose.barcode.internal.parallel;

/**
 * Runs a loop body on parallel workers over the reader's shared executor: count workers at most (no more than the
 * executor's threads), worker i of n gets the Range (lock, i, n) with one lock shared by all.
 */
public class Parallel
{
    public static final Parallel instance = new Parallel(ParallelExecutor.DEFAULT);

    public static final Parallel INSTANCE = instance;

    public static final Parallel DEFAULT = instance;

    public static final Parallel executor = instance;

    private final ParallelExecutor runner;

    public Parallel(ParallelExecutor runner)
    {
        this.runner = runner;
    }

    public void run(int count, final ParallelBody body)
    {
        this.runner.execute(count, new ParallelTask()
        {
            public void run(LoopState state)
            {
                body.process(new Range(state.target, state.index, state.count));
            }
        });
    }

    public void execute(int count, ParallelBody body)
    {
        run(count, body);
    }
}
