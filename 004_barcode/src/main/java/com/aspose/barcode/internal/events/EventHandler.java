/*
 * Base for handlers whose work lives in process. schedule wraps a call to process with the given
 * sender and value in an AsyncOperation built from this handler, the error flag and the result
 * object, and hands it to TaskRunner.execute. enqueue passes a Result back to TaskRunner.finish.
 */
package com.aspose.barcode.internal.events;

import com.aspose.barcode.internal.core.Flag;
import com.aspose.barcode.internal.core.NamedObject;
import com.aspose.barcode.internal.core.Result;
import com.aspose.barcode.internal.dispatch.AsyncOperation;
import com.aspose.barcode.internal.dispatch.TaskRunner;

public abstract class EventHandler extends NamedObject
{
    public abstract void process(final Object p0, final IndexedValue p1);

    public final Result schedule(final Object sender, final IndexedValue value, final Flag error, final Object result) {
        final Result res = TaskRunner.execute(new AsyncOperation(this, error, result) {
            @Override
            public void run() {
                EventHandler.this.process(sender, value);
            }
        });
        return res;
    }
    
    public final void enqueue(final Result res) {
        TaskRunner.finish(this, res);
    }
}
