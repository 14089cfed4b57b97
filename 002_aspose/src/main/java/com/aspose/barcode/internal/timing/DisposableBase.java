/*
 * Base for objects that can be disposed: close only forwards to dispose, and dispose here only
 * records a flag that subclasses may extend.
 */
package com.aspose.barcode.internal.timing;

import com.aspose.barcode.internal.ms.System.IDisposable;
import com.aspose.barcode.internal.ms.System.IntPtrValue;

public abstract class DisposableBase implements IDisposable {

    protected static final IntPtrValue INFINITE_TIMESPAN = new IntPtrValue(-1L);

    private boolean disposed;

    public void close() {
        dispose();
    }

    @Override
    public void dispose() {
        disposed = true;
    }
}
