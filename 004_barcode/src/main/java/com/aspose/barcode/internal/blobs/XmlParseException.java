/*
 * Exception for qualified-name parse errors; its constructors mirror XmlException's, and the
 * no-argument one supplies a default message.
 */
package com.aspose.barcode.internal.blobs;

import com.aspose.barcode.internal.Exceptions.XmlException;

/**
 * An XML error met while parsing a qualified name.
 */
public class XmlParseException extends XmlException {
    public XmlParseException() {
        super("The name could not be parsed.");
    }

    public XmlParseException(String message) {
        super(message);
    }

    /**
     * Keeps the triggering exception as the cause.
     */
    public XmlParseException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
