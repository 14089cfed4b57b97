/*
 * Error for a field lookup that failed; it reuses the class and member name fields inherited from
 * MissingMemberException.
 */
package com.aspose.barcode.internal.Exceptions;

import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.core.StringHelper;

public class MissingFieldException extends MissingMemberException {
    public MissingFieldException() {
        super("Attempted to access a non-existing field.");
    }

    public MissingFieldException(String message) {
        super(message);
    }

    public MissingFieldException(String message, Throwable inner) {
        super(message, inner);
    }

    public MissingFieldException(String className, String fieldName) {
        this.className = className;
        this.memberName = fieldName;
    }

    /**
     * With a class name set, the message is rebuilt as "Field 'Cls.name' not found." and otherwise
     * the stored message is used. The two-name constructor takes its stored text from the parent's
     * default constructor, which this override hides.
     */
    public String getMessage() {
        if (className == null) {
            return super.getMessage();
        }
        return StringHelper.format(CultureInfo.getCurrentCulture(), "Field '{0}' not found.", className != null && memberName != null ? new Object[]{className + "." + memberName} : new Object[0]);
    }
}
