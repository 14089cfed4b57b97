/*
 * Base for callbacks that take an object and an ExceptionHolder. beginInvoke packs invoke into an
 * AsyncOperation, hands it to TaskRunner.execute and returns the resulting Result. attach later
 * passes that Result back to TaskRunner.finish, and subclasses supply only invoke.
 */
package com.aspose.barcode.internal.threading;

import com.aspose.barcode.internal.core.Flag;
import com.aspose.barcode.internal.core.NamedObject;
import com.aspose.barcode.internal.core.Result;
import com.aspose.barcode.internal.dispatch.AsyncOperation;
import com.aspose.barcode.internal.dispatch.TaskRunner;

public abstract class ExceptionCallback extends NamedObject
{
    public final Result beginInvoke(final Object arg1, 
            final ExceptionHolder arg2, Flag switch1, Object callback)
    {
        // Both arguments are captured as finals, so the anonymous operation can call invoke with
        // them whenever TaskRunner runs it.
        return TaskRunner.execute(new AsyncOperation(this, switch1, callback)
        {
            @Override
            public void run()
            {
                ExceptionCallback.this.invoke(arg1, arg2);
            }            
        });
    } 
    
    public abstract void invoke(Object arg1, ExceptionHolder arg2);
    
    public final void attach(Result result)
    {        
        TaskRunner.finish(this, result);
    }
}
