/*
 * Base for handlers that receive XSLT events, either directly through handle or later through a
 * TaskRunner that runs handle inside an AsyncOperation. Each handler also keeps an ordered list of
 * child handlers.
 */
package com.aspose.barcode.internal.xslt2;

import com.aspose.barcode.internal.core.Flag;
import com.aspose.barcode.internal.core.NamedObject;
import com.aspose.barcode.internal.core.Result;
import com.aspose.barcode.internal.dispatch.AsyncOperation;
import com.aspose.barcode.internal.dispatch.TaskRunner;

import java.util.ArrayList;
import java.util.List;

public abstract class XsltEventHandler extends NamedObject
{
    public final List<XsltEventHandler> children = new ArrayList<XsltEventHandler>();

    public abstract void handle(Object sender, XsltEventArgs args);

    /**
     * When TaskRunner runs the anonymous operation, it calls handle on this handler with the
     * captured sender and args. passHandling and note go straight to the AsyncOperation
     * constructor.
     */
    public final Result schedule(final Object sender, final XsltEventArgs args, Flag passHandling,
                                    Object note)
    {
        return TaskRunner.execute(new AsyncOperation(this, passHandling, note)
        {
            @Override
            public void run()
            {
                XsltEventHandler.this.handle(sender, args);
            }
        });
    }

    public final void enqueue(Result result)
    {
        TaskRunner.runOnDispatcher(this, result);
    }

    public void addChild(XsltEventHandler child)
    {
        children.add(child);
    }

    public boolean hasChildren()
    {
        return children.size() > 0;
    }

    public void removeChild(XsltEventHandler child)
    {
        children.remove(child);
    }
}
