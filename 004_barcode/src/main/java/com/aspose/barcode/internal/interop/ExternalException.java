/*
 * Exception for errors from an external component; every constructor sets an HResult, E_FAIL
 * unless the caller supplies one, and getErrorCode returns whatever was set.
 */
package com.aspose.barcode.internal.interop;

import com.aspose.barcode.internal.core.BaseException;

public class ExternalException extends BaseException {
    public static final String EXTERNAL_MESSAGE = "External component has thrown an exception.";

    public ExternalException() {
        super(EXTERNAL_MESSAGE);
        setHResult(-2147467259); // E_FAIL
    }

    public ExternalException(String message) {
        super(message);
        setHResult(-2147467259); // E_FAIL
    }

    public ExternalException(String message, Throwable cause) {
        super(message, cause);
        setHResult(-2147467259); // E_FAIL
    }

    /**
     * The only constructor that takes the code from the caller, so getErrorCode returns errorCode
     * here.
     */
    public ExternalException(String message, int errorCode) {
        super(message);
        setHResult(errorCode);
    }

    public int getErrorCode() {
        return getHResult();
    }
}
