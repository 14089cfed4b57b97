/*
 * Exception for a failed member access; the no-argument form uses a fixed default message.
 */
package com.aspose.barcode.internal.core;

public class MemberAccessException extends BaseException {
    public MemberAccessException() {
        super("Cannot access member.");
    }

    public MemberAccessException(String message) {
        super(message);
    }

    public MemberAccessException(String message, Throwable cause) {
        super(message, cause);
    }
}
