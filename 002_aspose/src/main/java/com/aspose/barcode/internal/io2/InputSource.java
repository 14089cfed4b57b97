package com.aspose.barcode.internal.io2;

import com.aspose.barcode.internal.filesystem.StreamBase;

import java.io.OutputStream;

/**
 * The byte stream of the old API's runtime: the runtime's StreamBase, closed through
 * dispose(boolean) as its subclasses override it.
 */
public abstract class InputSource extends StreamBase {

    @Override
    public void close() {
        dispose(true);
    }

    protected void dispose(boolean disposing) {
        super.close();
    }

    public OutputStream getOutputStream() {
        return asOutputStream();
    }
}
