/*
 * Reports a missing member; besides the message-based constructors, it can hold a type name and a
 * member name, and getMessage then builds its text from them rather than from a stored message.
 */
package com.aspose.barcode.internal.core;

import com.aspose.barcode.internal.globalization.CultureInfo;

public class MissingMemberException extends MemberAccessException {

    /**
     * Set only by the two-string constructor; a non-null typeName switches getMessage to the
     * composed text.
     */
    public String typeName;
    public String memberName;
    public byte[] data;

    public MissingMemberException() {
        super("Attempted to access a missing member.");
    }

    public MissingMemberException(String message) {
        super(message);
    }

    public MissingMemberException(String message, Throwable innerException) {
        super(message, innerException);
    }

    /**
     * Passes no message up; getMessage builds the text from these two names.
     */
    public MissingMemberException(String className, String memberName) {
        this.typeName = className;
        this.memberName = memberName;
    }

    @Override
    public String getMessage() {
        if (typeName == null) {
            return super.getMessage();
        } else {
            CultureInfo ci = CultureInfo.getCurrentCulture();
            String format = "Member '{0}' not found.";
            // Example: typeName "Foo" and memberName "bar" give "Member 'Foo.bar' not found."; if
            // memberName is null, no argument fills {0}.
            Object[] args = (typeName != null && memberName != null)
                    ? new Object[] { typeName + "." + memberName }
                    : new Object[0];
            return StringHelper.formatWith(ci, format, args);
        }
    }
}
