/*
 * Error for use of an object after it was disposed, optionally naming that object; getMessage adds
 * the name on a second line.
 */
package com.aspose.barcode.internal.Exceptions;

import com.aspose.barcode.internal.core.StringHelper;

public class ObjectDisposedException extends InvalidOperationException {
    private String objectName;

    /**
     * Private, so outside callers must supply an object name; the null-name form is reachable only
     * inside the class.
     */
    private ObjectDisposedException() {
        this(null, "Cannot access a disposed object.");
    }

    public ObjectDisposedException(String objectName) {
        this(objectName, "Cannot access a disposed object.");
    }

    public ObjectDisposedException(String message, Throwable inner) {
        super(message, inner);
    }

    public ObjectDisposedException(String objectName, String message) {
        super(message);
        this.objectName = objectName;
    }

    public String getMessage() {
        if (objectName != null && objectName.length() > 0)
            return super.getMessage() + "\n" + StringHelper.format("Object name: '{0}'.", new Object[]{objectName});
        else
            return super.getMessage();
    }

    /**
     * Returns an empty string rather than null when no name was given, for example through the
     * message-and-cause constructor.
     */
    public String getObjectName() {
        return objectName == null ? "" : objectName;
    }
}
