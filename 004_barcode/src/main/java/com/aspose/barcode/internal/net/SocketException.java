/*
 * Exception carrying a numeric socket error code that the base class holds; getErrorCode and
 * getErrorValue both return it, and SocketAsyncOperation copies it into errorCode.
 */
package com.aspose.barcode.internal.net;

import com.aspose.barcode.internal.events.FormatException;
import com.aspose.barcode.internal.metadata2.ClassMarker;

@ClassMarker
public class SocketException extends FormatException
{
    /**
     * Without an argument, a fixed default code that is not among the SocketErrorCode values is
     * passed to the base class.
     */
    public SocketException() {
        super(-2147467259);
    }

    public SocketException(int errorCode) {
        super(errorCode);
    }

    public SocketException(int errorCode, String message) {
        super(errorCode, message);
    }

    @Override
    public int getErrorValue() {
        return this.getNativeErrorCode();
    }

    public int getErrorCode() {
        return this.getNativeErrorCode();
    }

    @Override
    public String getMessage() {
        return super.getMessage();
    }
}
