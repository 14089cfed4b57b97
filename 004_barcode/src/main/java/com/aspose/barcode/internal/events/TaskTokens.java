/*
 * Creates TaskTokens bound to the current ExecutionContext2. When none is set, it first installs a
 * fresh context as current, so createToken has a context to pass to the TaskToken constructor.
 */
package com.aspose.barcode.internal.events;

import com.aspose.barcode.internal.threading.ExecutionContext2;

public class TaskTokens {
    public static ExecutionContext2 getCurrent() {
        if(ExecutionContext2.getCurrent() == null) {
            ExecutionContext2.setCurrent(new ExecutionContext2());
        }

        return ExecutionContext2.getCurrent();
    }

    public static void setCurrent(ExecutionContext2 context) {
        ExecutionContext2.setCurrent(context);
    }

    public static TaskToken createToken(Object userState) {
        return new TaskToken(getCurrent(), userState);
    }
}
