package com.aspose.barcode.internal.dispatch;

import com.aspose.barcode.internal.core.AsyncCallback;
import com.aspose.barcode.internal.core.ObjectBase;

/**
 * Unit of work for TaskRunner. The owner receives exceptions from run; context and state are only
 * stored for callers.
 */
public abstract class AsyncOperation<T> {
    public final ObjectBase owner;
    public final AsyncCallback context;
    public final Object state;

    public AsyncOperation(ObjectBase owner, AsyncCallback context, Object state) {
        this.owner = owner;
        this.context = context;
        this.state = state;
    }

    public abstract void run();

    public AsyncCallback getContext() {
        return context;
    }

    public Object getState() {
        return state;
    }

    public ObjectBase getOwner() {
        return owner;
    }
}
