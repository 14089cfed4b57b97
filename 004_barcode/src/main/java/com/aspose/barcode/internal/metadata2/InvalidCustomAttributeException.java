/*
 * Exception for a custom attribute whose binary format is invalid; the no-argument constructor
 * supplies a default message, the others pass message and cause up unchanged.
 */
package com.aspose.barcode.internal.metadata2;

import com.aspose.barcode.internal.core.InvalidFormatException;

public class InvalidCustomAttributeException extends InvalidFormatException {

    public InvalidCustomAttributeException() {
        super("Binary format of the specified custom attribute was invalid.");
    }

    public InvalidCustomAttributeException(String s) {
        super(s);
    }

    public InvalidCustomAttributeException(String s, Throwable throwable) {
        super(s, throwable);
    }
}
