/*
 * MemberAccessException subtype; the no-argument constructor supplies "Cannot access method." and
 * the other two forward message and cause.
 */
package com.aspose.barcode.internal.core;

public class MethodAccessException extends MemberAccessException {
    public MethodAccessException() {
        super("Cannot access method.");
    }

    public MethodAccessException(String message) {
        super(message);
    }

    public MethodAccessException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
