/*
 * Manages security flags kept in the SecurityContext stored in each ManagedThread's local state.
 * The static methods read, set or clear the current thread's elevated and permissive flags, while
 * instances also carry an IntPtr handle and a lazily captured stack trace. assertScope sets both
 * flags and denyScope sets only permissive, each returning a ContextHandle for the current thread;
 * restore then clears both. Only contexts from tryCreate or the copy constructor are marked
 * copied, and only those may be copied again.
 */
package com.aspose.barcode.internal.xml;

import com.aspose.barcode.internal.core.Disposable;
import com.aspose.barcode.internal.core.InvalidStateException;
import com.aspose.barcode.internal.threading.CompressedStack;
import com.aspose.barcode.internal.threading.ContextHandle;
import com.aspose.barcode.internal.threading.ManagedThread;
import com.aspose.barcode.internal.threading.ParamTask;
import com.aspose.ms.System.IntPtr;

public final class SecurityContext implements Disposable {
    public boolean copied;
    public boolean elevated;
    public boolean permissive;
    public IntPtr handle;
    public CompressedStack trace;

    public SecurityContext() {
    }

    /**
     * Returns null while the current thread is elevated; otherwise a fresh context whose only
     * non-default state is copied.
     */
    public static SecurityContext tryCreate() {
        if (ManagedThread.current().getLocalState().getSecurityContext().getElevated()) {
            return null;
        } else {
            SecurityContext context = new SecurityContext();
            context.copied = true;
            return context;
        }
    }

    public static boolean isElevated() {
        return ManagedThread.current().getLocalState().getSecurityContext().getElevated();
    }

    public static boolean isPermissive() {
        return ManagedThread.current().getLocalState().getSecurityContext().getPermissive();
    }

    /**
     * Throws InvalidStateException when neither flag is set, so a second restore without a new
     * scope fails; otherwise clears both, even after denyScope set only permissive.
     */
    public static void restore() {
        SecurityContext context = ManagedThread.current().getLocalState().getSecurityContext();
        if (!context.getElevated() && !context.getPermissive()) {
            throw new InvalidStateException();
        } else {
            context.setElevated(false);
            context.setPermissive(false);
        }
    }

    /**
     * Checks only that context is non-null; its flags are not consulted before task runs with
     * param.
     */
    public static void demandWith(SecurityContext context, ParamTask task, Object param) {
        if (context != null) {
            task.invoke(param);
        } else {
            throw new InvalidStateException("Null SecurityContext");
        }
    }

    public static ContextHandle assertScope() {
        ManagedThread current = ManagedThread.current();
        ManagedThread context = current;
        current.getLocalState().getSecurityContext().setElevated(true);
        current.getLocalState().getSecurityContext().setPermissive(true);
        return new ContextHandle(context, 2);
    }

    public static ContextHandle denyScope() {
        ManagedThread current = ManagedThread.current();
        current.getLocalState().getSecurityContext().setPermissive(true);
        return new ContextHandle(current, 2);
    }

    /**
     * A context from the no-argument constructor has copied false and so throws here.
     */
    public SecurityContext copy() {
        if (this.copied) {
            return new SecurityContext(this);
        } else {
            throw new InvalidStateException();
        }
    }

    @Override
    public void dispose() {
    }

    public boolean getElevated() {
        return this.elevated;
    }

    public void setElevated(boolean elevated) {
        this.elevated = elevated;
    }

    public boolean getPermissive() {
        return this.permissive;
    }

    public void setPermissive(boolean permissive) {
        this.permissive = permissive;
    }

    /**
     * Captures the calling thread's stack on first access and returns that same snapshot
     * afterwards.
     */
    public CompressedStack getTrace() {
        if (this.trace == null) {
            java.lang.StackTraceElement[] stack = Thread.currentThread().getStackTrace();
            this.trace = new CompressedStack(stack);
        }

        return this.trace;
    }

    public void setTrace(CompressedStack trace) {
        this.trace = trace;
    }

    public IntPtr getHandle() {
        return this.handle;
    }

    public void setHandle(IntPtr handle) {
        this.handle = handle;
    }

    /**
     * Copies the handle reference and duplicates any captured trace; elevated and permissive are
     * not copied and start false. With no source trace, the copy captures its own on its first
     * getTrace.
     */
    public SecurityContext(SecurityContext src) {
        this.copied = true;
        this.handle = src.getHandle();
        CompressedStack srcTrace = src.trace;
        if (srcTrace != null) {
            this.trace = srcTrace.copy();
        }

    }
}
