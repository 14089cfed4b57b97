/*
 * Runs an evaluate callback that yields a TypeInfoBase, either directly or as a task through
 * TaskRunner. evaluateAsync stores the callback's answer on the accessor. awaitResult, given the
 * handle that evaluateAsync returned, finishes the task and reads that answer back.
 */
package com.aspose.barcode.internal.metadata2;

import com.aspose.barcode.internal.core.Flag;
import com.aspose.barcode.internal.core.NamedArgument;
import com.aspose.barcode.internal.core.NamedObject;
import com.aspose.barcode.internal.core.Result;
import com.aspose.barcode.internal.dispatch.AsyncOperation;
import com.aspose.barcode.internal.dispatch.TaskRunner;

public abstract class ResultAccessor extends NamedObject {
   public static void storeResult(ResultAccessor accessor, Object value) {
      accessor.setResult(value);
   }

   public abstract TypeInfoBase evaluate(Object obj, NamedArgument arg);

   public final Result evaluateAsync(Object obj, NamedArgument arg, Flag callback, Object state) {
      return TaskRunner.execute(new AsyncOperation(this, callback, state) {
         @Override
         public void run() {
            ResultAccessor accessor = ResultAccessor.this;
            ResultAccessor.storeResult(accessor, accessor.evaluate(obj, arg));
         }
      });
   }

   public final TypeInfoBase awaitResult(Result result) {
      TaskRunner.finish(this, result);
      // Casting null succeeds, so a stored null result is returned as null without an exception.
      return (TypeInfoBase)getResult();
   }
}
