/*
 * Packages a unit of work with the object that owns it, a context flag and a caller-supplied state
 * object; subclasses supply run, and the runners in this package report its failures to the owner.
 */
package com.aspose.barcode.internal.dispatch;

import com.aspose.barcode.internal.core.Flag;
import com.aspose.barcode.internal.core.ObjectBase;

public abstract class AsyncOperation<T> {
    public final ObjectBase owner;
    public final Flag context;
    public final Object state;

    public AsyncOperation(ObjectBase owner, Flag context, Object state) {
        this.owner = owner;
        this.context = context;
        this.state = state;
    }

    public abstract void run();

    public Flag getContext() {
        return context;
    }

    public Object getState() {
        return state;
    }

    public ObjectBase getOwner() {
        return owner;
    }
}
