/*
 * Argument error that can carry the name of the offending parameter; getMessage appends that name
 * on its own line when it is non-empty, and otherwise returns the plain message.
 */
package com.aspose.barcode.internal.Exceptions;

import com.aspose.barcode.internal.core.StringHelper;

public class ArgumentException extends SystemException {
    private String paramName;

    public ArgumentException() {
        super("Value does not fall within the expected range.");
    }

    public ArgumentException(String message) {
        super(message);
    }

    public ArgumentException(String message, Throwable inner) {
        super(message, inner);
    }

    public ArgumentException(String message, String param) {
        super(message);
        paramName = param;
    }

    public ArgumentException(String message, String param, Throwable inner) {
        super(message, inner);
        paramName = param;
    }

    /**
     * Example: message "Bad size" with parameter "width" yields "Bad size", a newline, then
     * "Parameter name: width". A null or empty name adds nothing.
     */
    public String getMessage() {
        if (paramName != null && paramName.length() > 0)
            return super.getMessage() + "\n" + StringHelper.format("Parameter name: {0}", new Object[]{paramName});
        else
            return super.getMessage();
    }

    public String getParamName() {
        return paramName;
    }
}
