/*
 * Base error for a member that could not be found by name. Subclasses set className and memberName
 * directly and override the message wording.
 */
package com.aspose.barcode.internal.Exceptions;

import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.core.MemberAccessException;
import com.aspose.barcode.internal.core.StringHelper;

public class MissingMemberException extends MemberAccessException {
    protected String className;
    protected String memberName;

    public MissingMemberException() {
        super("Attempted to access a missing member.");
    }

    public MissingMemberException(String message) {
        super(message);
    }

    public MissingMemberException(String message, Throwable inner) {
        super(message, inner);
    }

    public MissingMemberException(String className, String memberName) {
        this.className = className;
        this.memberName = memberName;
    }

    /**
     * A null class name means a message-only constructor was used, so its text is returned.
     * Example: className "Foo" with memberName "bar" gives "Member 'Foo.bar' not found."; if
     * memberName is null, the format gets no argument for {0}.
     */
    public String getMessage() {
        if (this.className == null) {
            return super.getMessage();
        }
        return StringHelper.format(CultureInfo.getCurrentCulture(), "Member '{0}' not found.", className != null && memberName != null ? new Object[]{className + "." + memberName} : new Object[0]);
    }
}
