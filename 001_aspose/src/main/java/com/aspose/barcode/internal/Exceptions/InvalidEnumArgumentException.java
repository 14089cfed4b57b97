/*
 * Argument error for an integer that matches no constant of an enumeration type.
 */
package com.aspose.barcode.internal.Exceptions;

import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.ms.System.Type;
import net.sf.retrotranslator.runtime.java.lang._Integer;

public class InvalidEnumArgumentException extends ArgumentException {
    public InvalidEnumArgumentException() {
        super("Exception of type System.ComponentModel.InvalidEnumArgumentException was thrown.");
    }

    public InvalidEnumArgumentException(String message) {
        super(message);
    }

    public InvalidEnumArgumentException(String message, Throwable inner) {
        super(message, inner);
    }

    /**
     * Example: ("mode", 7, t) gives "The value of argument 'mode' (7) is invalid for Enum type
     * '…'." with t's string form last. It also records "mode" as the parameter name, so the
     * inherited getMessage appends it again on a second line.
     */
    public InvalidEnumArgumentException(String argumentName, int invalidValue, Type enumClass) {
        super(StringHelper.format("The value of argument '{0}' ({1}) is invalid for Enum type '{2}'.", new Object[]{argumentName, _Integer.valueOf(invalidValue), enumClass}), argumentName);
    }

}
