package com.aspose.barcode.internal.net;

/**
 * The SocketException thrown when an operation needs a connected socket and the socket is not
 * connected.
 */
public class NotConnectedException extends SocketException {
    public NotConnectedException(int errorCode) {
        super(errorCode);
    }
}
