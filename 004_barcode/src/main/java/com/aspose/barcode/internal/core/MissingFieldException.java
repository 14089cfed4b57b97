/*
 * Reports a missing field; when it is built from a class name and a field name, it composes its
 * message each time getMessage runs instead of storing one.
 */
package com.aspose.barcode.internal.core;

import com.aspose.barcode.internal.globalization.CultureInfo;

public class MissingFieldException extends MissingMemberException {

    public MissingFieldException() {
        super("Attempted to access a non-existing field.");
    }

    public MissingFieldException(String message) {
        super(message);
    }

    public MissingFieldException(String message, Throwable innerException) {
        super(message, innerException);
    }

    /**
     * Stores no message; getMessage builds the text from these names because typeName is now set.
     */
    public MissingFieldException(String className, String fieldName) {
        typeName = className;
        memberName = fieldName;
    }

    @Override
    public String getMessage() {
        // A null typeName means a message-based constructor was used, so the stored message is
        // returned.
        if (typeName == null) {
            return super.getMessage();
        } else {
            CultureInfo ci = CultureInfo.getCurrentCulture();
            String format = "Field '{0}' not found.";
            // Example: typeName "Foo" and memberName "bar" give "Field 'Foo.bar' not found."; with
            // a null memberName, no argument is passed for {0}.
            Object[] args = (typeName != null && memberName != null)
                    ? new Object[] { typeName + "." + memberName }
                    : new Object[0];
            return StringHelper.formatWith(ci, format, args);
        }
    }
}
