/*
 * XPath error that only forwards message and cause to SystemException; the no-argument form uses
 * an empty message.
 */
package com.aspose.barcode.internal.Exceptions;

public class XPathException extends SystemException {
    public XPathException() {
        super("");
    }

    public XPathException(String message, Exception innerException) {
        super(message, innerException);
    }

    public XPathException(String message) {
        super(message, null);
    }

    public String getMessage() {
        return super.getMessage();
    }
}
