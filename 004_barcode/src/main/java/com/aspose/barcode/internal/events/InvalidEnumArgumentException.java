/*
 * Argument exception for an int that does not fit an enum, with constructors for a default
 * message, a custom message or a chained cause.
 */
package com.aspose.barcode.internal.events;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.RuntimeType;
import com.aspose.barcode.internal.core.StringHelper;

public class InvalidEnumArgumentException extends ArgumentException
{
    public static final String INVALID_ENUM_MESSAGE = "The value of argument '{0}' ({1}) is invalid for Enum '{2}'.";
    
    public InvalidEnumArgumentException() {
        super("Exception of type System.ComponentModel.InvalidEnumArgumentException was thrown.");
    }
    
    public InvalidEnumArgumentException(final String message) {
        super(message);
    }
    
    public InvalidEnumArgumentException(final String message, final Throwable innerException) {
        super(message, innerException);
    }
    
    /**
     * Fills the three placeholders with the argument name, the rejected int and the enum's runtime
     * class, and also passes the argument name to ArgumentException separately.
     */
    public InvalidEnumArgumentException(final String argumentName, final int invalidValue, final RuntimeType enumClass) {
        super(StringHelper.format("The value of argument '{0}' ({1}) is invalid for Enum '{2}'.", new Object[]{argumentName, invalidValue, enumClass.getRuntimeClass()}), argumentName);
    }
}
