/*
 * Socket error that keeps a numeric error code and also writes it into the message; the
 * no-argument form leaves the code at 0.
 */
package com.aspose.barcode.internal.Exceptions;

/**
 * Exception for sockets
 * 
 */
public class SocketException extends SystemException {
    private int errorCode;

    public SocketException() {
        super("SocketException");
    }

    public SocketException(int errorCode) {
        super("SocketException ErrorCode: " + errorCode);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
