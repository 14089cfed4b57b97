/*
 * Application exception for a handle name with no match; the no-argument form supplies a default
 * message, the others pass message and cause through.
 */
package com.aspose.barcode.internal.threading;

import com.aspose.barcode.internal.core.ApplicationException;

public class HandleNotFoundException extends ApplicationException {

    public HandleNotFoundException() {
        super("No handle of the given name exists.");
    }

    public HandleNotFoundException(String s) {
        super(s);
    }

    public HandleNotFoundException(String s, Throwable throwable) {
        super(s, throwable);
    }
}
