/*
 * Subclasses implement handle for a sender and a Descriptor; handleAsync wraps that same call in
 * an AsyncOperation that carries this handler, the cancel flag and the state, and passes it to
 * TaskRunner.execute.
 */
package com.aspose.barcode.internal.handlers;

import com.aspose.barcode.internal.core.Flag;
import com.aspose.barcode.internal.core.NamedObject;
import com.aspose.barcode.internal.core.Result;
import com.aspose.barcode.internal.dispatch.AsyncOperation;
import com.aspose.barcode.internal.dispatch.TaskRunner;

/** Base of handlers taking a descriptor argument. */
public abstract class DescriptorHandler extends NamedObject
{
  public abstract void handle(final Object sender, final Descriptor arguments);
  
  public final Result handleAsync(final Object sender, final Descriptor arguments, final Flag cancel, final Object state)
  {
    return TaskRunner.execute(new AsyncOperation(this, cancel, state)
    {
      @Override
      public void run()
      {
        handle(sender, arguments);
      }
    });
  }

  /**
   * Passes this handler and the Result from handleAsync to TaskRunner.finish.
   */
  public final void waitFor(final Result async)
  {
    TaskRunner.finish(this, async);
  }
}
