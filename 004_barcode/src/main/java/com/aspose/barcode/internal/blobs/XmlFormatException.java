package com.aspose.barcode.internal.blobs;

import com.aspose.barcode.internal.Exceptions.XmlException;

/**
 * An XML error met when a value read from XML is not in the expected format.
 */
public class XmlFormatException extends XmlException {
    public XmlFormatException() {
        super("The value is not in the expected format.");
    }

    public XmlFormatException(String message) {
        super(message);
    }

    public XmlFormatException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
