/*
 * BaseException subtype whose no-argument constructor uses the message "Security error."
 */
package com.aspose.barcode.internal.core;

public class SecurityException extends BaseException {

    public SecurityException() {
        super("Security error.");
    }

    public SecurityException(String message) {
        super(message);
    }
}
