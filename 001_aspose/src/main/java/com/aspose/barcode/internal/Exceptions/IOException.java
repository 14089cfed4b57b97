package com.aspose.barcode.internal.Exceptions;

import com.aspose.barcode.internal.filesystem.IoException;

/**
 * The exception that is thrown when an I/O error occurs. The runtime's IoException is the same
 * exception under another name, so handlers of either type catch it.
 */
public class IOException extends IoException {
    public IOException() {
        super();
    }

    public IOException(String message) {
        super(message);
    }

    public IOException(String message, Throwable inner) {
        super(message, inner);
    }
}
