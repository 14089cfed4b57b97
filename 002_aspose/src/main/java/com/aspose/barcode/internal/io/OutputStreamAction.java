package com.aspose.barcode.internal.io;

import com.aspose.barcode.internal.io2.InputSource;

import java.io.OutputStream;

/**
 * Work that writes to a java.io OutputStream through the runtime's stream; OutputStreamRunner
 * runs it.
 */
public abstract class OutputStreamAction {
    private final OutputStream stream;

    protected OutputStreamAction(OutputStream stream) {
        this.stream = stream;
    }

    public OutputStream getStream() {
        return stream;
    }

    public abstract void write(InputSource output);
}
