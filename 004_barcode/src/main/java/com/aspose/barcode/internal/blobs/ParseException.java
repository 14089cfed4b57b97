package com.aspose.barcode.internal.blobs;

import com.aspose.barcode.internal.Exceptions.XmlException;

/**
 * An XML error met while parsing a value or a name.
 */
public class ParseException extends XmlException {
    public ParseException() {
        super("The value could not be parsed.");
    }

    public ParseException(String message) {
        super(message);
    }

    public ParseException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
