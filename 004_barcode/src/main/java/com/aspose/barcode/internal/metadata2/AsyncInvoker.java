/*
 * Wraps a boolean test of a member and a state object so it can run directly or as a task. invoke
 * evaluates on the caller's thread. scheduleEvaluation and awaitResult split it into a TaskRunner
 * step and a later read of the stored outcome.
 */
package com.aspose.barcode.internal.metadata2;

import com.aspose.barcode.internal.core.Flag;
import com.aspose.barcode.internal.core.NamedObject;
import com.aspose.barcode.internal.core.Result;
import com.aspose.barcode.internal.dispatch.AsyncOperation;
import com.aspose.barcode.internal.dispatch.TaskRunner;
import com.aspose.barcode.internal.math.NumberUtil;

public abstract class AsyncInvoker extends NamedObject {
    public abstract boolean evaluate(MemberInfoBase access, Object state);

    public final boolean invoke(MemberInfoBase member, Object state) {
        return evaluate(member, state);
    }

    public final Result scheduleEvaluation(final MemberInfoBase access, final Object state, Flag options, Object context) {
        return TaskRunner.execute(new AsyncOperation(this, options, context) {
            public void run() {
                AsyncInvoker invoker = AsyncInvoker.this;
                // The outcome is stored on the invoker itself, so pending evaluations on one
                // instance share a single result slot.
                invoker.setResult(Boolean.valueOf(invoker.evaluate(access, state)));
            }
        });
    }

    public final boolean awaitResult(Result result) {
        TaskRunner.finish(this, result);
        return NumberUtil.unbox(getResult(), boolean.class);
    }

}
