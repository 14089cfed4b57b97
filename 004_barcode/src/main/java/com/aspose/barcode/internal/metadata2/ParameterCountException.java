/*
 * Application exception for a parameter count that differs from the expected one; the no-argument
 * constructor supplies a fixed message, the others pass message and cause through.
 */
package com.aspose.barcode.internal.metadata2;

import com.aspose.barcode.internal.core.ApplicationException;

public class ParameterCountException
        extends ApplicationException {
    public ParameterCountException() {
        super("Number of parameters specified does not match the expected number.");
    }

    public ParameterCountException(String paramString) {
        super(paramString);
    }

    public ParameterCountException(String paramString, Throwable paramThrowable) {
        super(paramString, paramThrowable);
    }
}
