/*
 * Same one-argument callback shape as ObjectCallback, under a separate type.
 * ExecutionContext2.post and invoke accept this type. beginInvoke queues invoke through
 * TaskRunner.execute, and attach hands the Result to TaskRunner.finish.
 */
package com.aspose.barcode.internal.threading;

import com.aspose.barcode.internal.core.Flag;
import com.aspose.barcode.internal.core.NamedObject;
import com.aspose.barcode.internal.core.Result;
import com.aspose.barcode.internal.dispatch.AsyncOperation;
import com.aspose.barcode.internal.dispatch.TaskRunner;

public abstract class ObjectCallbackTwo
        extends NamedObject
{
    public final Result beginInvoke(Object arg, Flag switch1,
            Object callback)
    {
        return TaskRunner.execute(new AsyncOperation(this, switch1, callback)
        {
            @Override
            public void run()
            {
                // arg is captured from beginInvoke and used only when TaskRunner runs the
                // operation, not at the time of the call.
                ObjectCallbackTwo.this.invoke(arg);
            }
        });
    }

    public abstract void invoke(Object arg);

    public final void attach(Result result)
    {
        TaskRunner.finish(this, result);
    }
}
