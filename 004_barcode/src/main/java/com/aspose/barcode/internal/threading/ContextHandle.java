/*
 * Handle that pairs a ManagedThread with a mode saying what release restores: mode 1 restores
 * execution-context flow, mode 2 restores the security context, and mode 0 or any other value
 * restores nothing. A handle can be released only once, and dispose releases it only while a
 * target is still set. Equality compares target and mode.
 */
package com.aspose.barcode.internal.threading;

import com.aspose.barcode.internal.core.Disposable;
import com.aspose.barcode.internal.core.InvalidStateException;
import com.aspose.barcode.internal.core.ObjectUtil;
import com.aspose.barcode.internal.math.CloneableBase;
import com.aspose.barcode.internal.xml.SecurityContext;

public class ContextHandle extends CloneableBase<ContextHandle> implements Disposable {

    public ManagedThread target;
    public int mode;


    public ContextHandle() {

    }
    /**
     * Matches against a clone of the second handle; both arguments must be non-null.
     */
    public static boolean isEqualTo (ContextHandle b1, ContextHandle business2) {
        return b1.matches(business2.Clone());
    }

    public static boolean isNotEqualTo (ContextHandle b1, ContextHandle business2) {
        return b1.matches(business2.Clone()) == false;
    }

    /**
     * Goes through equals, which compares target and mode rather than identity.
     */
    public static boolean sameAs (ContextHandle b1, ContextHandle business2) {
        return b1.equals(business2);
    }

    public ContextHandle(ManagedThread target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    public void release()
    {
        // Setting the target to null marks the handle as released, so a second call throws
        // InvalidStateException.
        if (this.target != null)
        {
            switch (this.mode) {
                case 0:

                    break;
                case 1:
                    ExecutionContext.restoreFlow();
                    break;

                case 2:
                {
                    SecurityContext.restore();
                    break;
                }
            }
            this.target = null;
        }
        else throw new InvalidStateException("Can only be called once.");
    }

    @Override
    public void dispose() {
        // Skipping when the target is null makes repeated dispose calls, or dispose after release,
        // do nothing.
        if (target != null) {
            release();
            this.target = null;
            this.mode = 0;
        }
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ContextHandle == false) return false;
        return ((ContextHandle)obj).matches(Clone());
    }

    @Override
    public void CloneTo(ContextHandle business2) {
        business2.target = target;
        business2.mode = mode;
    }

    @Override
    public ContextHandle Clone() {
        ContextHandle result = new ContextHandle();
        CloneTo(result);
        return (ContextHandle)(Object)result;
    }

    @Override
    public Object clone() {
        return Clone();
    }

    /**
     * Targets are compared through ObjectUtil.areEqual and modes by value.
     */
    public final boolean matches(ContextHandle business2) {
        return (ObjectUtil.areEqual(business2.target, this.target) &&
                business2.mode == this.mode);
    }

}
