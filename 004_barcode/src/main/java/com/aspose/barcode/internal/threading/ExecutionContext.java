/*
 * Keeps a per-thread execution context: a lazily created SecurityContext plus a flow-suppressed
 * flag, which the static methods reach through ManagedThread.current().getLocalState(). capture
 * copies the current thread's context unless flow is suppressed, in which case it returns null.
 * suppressFlow sets the flag and returns a ContextHandle for the thread, and restoreFlow clears
 * it, throwing if it was not set. run hands a captured context's state, the task and its argument
 * to SecurityContext.demandWith.
 */
package com.aspose.barcode.internal.threading;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.Disposable;
import com.aspose.barcode.internal.core.InvalidStateException;
import com.aspose.barcode.internal.core.NotImplementedException;
import com.aspose.barcode.internal.metadata2.SerializableMarker;
import com.aspose.barcode.internal.serialization.CopyContext;
import com.aspose.barcode.internal.serialization.CopyOptions;
import com.aspose.barcode.internal.serialization.SerializableObject;
import com.aspose.barcode.internal.xml.SecurityContext;

@SerializableMarker
public final class ExecutionContext implements SerializableObject, Disposable {
    /**
     * Null until getState creates an empty SecurityContext on first use, so the copy constructor
     * and dispose check it first.
     */
    public SecurityContext state;
    /**
     * Set only by the copy constructor, so copy() succeeds on copies and throws on contexts made
     * with the no-argument constructor.
     */
    public boolean cloneable;
    public boolean suppressed;

    public ExecutionContext() {
    }

    /**
     * The SecurityContext is copied through its own constructor rather than shared, and only when
     * one exists; the suppressed flag is carried over.
     */
    public ExecutionContext(ExecutionContext value) {
        if (value.state != null) {
            state = new SecurityContext(value.state);
        }

        suppressed = value.suppressed;
        cloneable = true;
    }

    public ExecutionContext(CopyContext info, CopyOptions context) {
        throw new NotImplementedException();
    }

    public static ExecutionContext capture() {
        ExecutionContext executionContext = ManagedThread.current().getLocalState();
        // Suppressed flow yields null, and run rejects a null context with InvalidStateException.
        if (executionContext.isSuppressed()) {
            return null;
        }
        return new ExecutionContext(executionContext);
    }

    public static boolean isFlowSuppressed() {
        ExecutionContext executionContext = ManagedThread.current().getLocalState();
        return executionContext.isSuppressed();
    }

    public static void restoreFlow() {
        ExecutionContext executionContext = ManagedThread.current().getLocalState();
        if (executionContext.isSuppressed()) {
            executionContext.setSuppressed(false);
        }
        else {
            // Restoring flow that was never suppressed is treated as an invalid state.
            throw new InvalidStateException();
        }
    }

    public static void run(ExecutionContext executionContext, ParamTask param, Object state) {
        if (executionContext != null) {
            SecurityContext.demandWith(executionContext.getState(), param, state);
        }
        else {
            throw new InvalidStateException("Null ExecutionContext");
        }
    }

    public static ContextHandle suppressFlow() {
        ManagedThread current = ManagedThread.current();
        current.getLocalState().setSuppressed(true);
        return new ContextHandle(current, 1);
    }

    public ExecutionContext copy() {
        if (cloneable) {
            return new ExecutionContext(this);
        }
        else {
            throw new InvalidStateException();
        }
    }

    @Override
    public void dispose() {
        if (state != null) {
            state.dispose();
        }
    }

    @Override
    public void getObjectData(CopyContext info, CopyOptions context) {
        if (info == null) {
            throw new ArgumentNullException("info");
        }
        throw new NotImplementedException();
    }

    public SecurityContext getSecurityContext() {
        return getState();
    }

    /**
     * Never returns null, so run always passes a SecurityContext to demandWith even for a context
     * that never had one.
     */
    public SecurityContext getState() {
        if (state == null) {
            state = new SecurityContext();
        }
        return state;
    }

    public void setState(SecurityContext value) {
        state = value;
    }

    public boolean isSuppressed() {
        return suppressed;
    }

    public void setSuppressed(boolean value) {
        suppressed = value;
    }
}
