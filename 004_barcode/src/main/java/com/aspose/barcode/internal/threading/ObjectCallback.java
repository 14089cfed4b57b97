/*
 * Base for one-argument callbacks that can also run asynchronously. beginInvoke wraps invoke in an
 * AsyncOperation for TaskRunner.execute and returns the Result, and attach passes that Result to
 * TaskRunner.finish.
 */
package com.aspose.barcode.internal.threading;

import com.aspose.barcode.internal.core.Flag;
import com.aspose.barcode.internal.core.NamedObject;
import com.aspose.barcode.internal.core.Result;
import com.aspose.barcode.internal.dispatch.AsyncOperation;
import com.aspose.barcode.internal.dispatch.TaskRunner;

public abstract class ObjectCallback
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
                // arg is captured from the enclosing call and passed to invoke only when
                // TaskRunner runs the operation.
                ObjectCallback.this.invoke(arg);
            }
        });
    }

    public abstract void invoke(Object arg);

    public final void attach(Result result)
    {
        TaskRunner.finish(this, result);
    }
}
