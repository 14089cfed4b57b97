/*
 * Runs a boolean evaluate callback either directly or as an asynchronous task through TaskRunner.
 * evaluateAsync returns a Result handle, and the task writes the boxed answer onto the accessor
 * itself rather than into the handle. awaitResult must then be called with that handle to finish
 * the task and unbox the stored value.
 */
package com.aspose.barcode.internal.metadata2;

import com.aspose.barcode.internal.core.RuntimeType;

import com.aspose.barcode.internal.core.Flag;
import com.aspose.barcode.internal.core.NamedObject;
import com.aspose.barcode.internal.core.Result;
import com.aspose.barcode.internal.dispatch.AsyncOperation;
import com.aspose.barcode.internal.dispatch.TaskRunner;
import com.aspose.barcode.internal.math.NumberUtil;

public abstract class BooleanMemberAccessor extends NamedObject {
   public static void storeResult(BooleanMemberAccessor accessor, Object value) {
      accessor.setResult(value);
   }

   public abstract boolean evaluate(RuntimeType typeArg, Object t);

   public final Result evaluateAsync(RuntimeType type, Object t, Flag callback, Object state) {
      return TaskRunner.execute(new AsyncOperation(this, callback, state) {
         @Override
         public void run() {
            BooleanMemberAccessor accessor = BooleanMemberAccessor.this;
            BooleanMemberAccessor.storeResult(accessor, Boolean.valueOf(accessor.evaluate(type, t)));
         }
      });
   }

   public final boolean awaitResult(Result result) {
      TaskRunner.finish(this, result);
      // Unboxes through NumberUtil, so a stored Boolean.TRUE comes back as the primitive true.
      return NumberUtil.unbox(getResult(), boolean.class).booleanValue();
   }
}
