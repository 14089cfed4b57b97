/*
 * Subclasses implement handle for a sender and a Payload; handleAsync runs that call inside an
 * AsyncOperation given to TaskRunner.execute, and waitFor passes the returned Result to
 * TaskRunner.finish.
 */
package com.aspose.barcode.internal.handlers;

import com.aspose.barcode.internal.core.Flag;
import com.aspose.barcode.internal.core.NamedObject;
import com.aspose.barcode.internal.core.Result;
import com.aspose.barcode.internal.dispatch.AsyncOperation;
import com.aspose.barcode.internal.dispatch.TaskRunner;

/** Base of payload handlers. */
public abstract class PayloadHandler extends NamedObject
{
  public abstract void handle(final Object sender, final Payload payload);
  
  /**
   * The anonymous operation captures sender and payload, so run calls handle with exactly these
   * values.
   */
  public final Result handleAsync(final Object sender, final Payload payload, final Flag cancel, final Object state)
  {
    return TaskRunner.execute(new AsyncOperation(this, cancel, state)
    {
      @Override
      public void run()
      {
        handle(sender, payload);
      }
    });
  }

  public final void waitFor(final Result async)
  {
    TaskRunner.finish(this, async);
  }
}
