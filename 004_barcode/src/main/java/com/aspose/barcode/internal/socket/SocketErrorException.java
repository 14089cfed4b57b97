/*
 * Wraps an integer error code in an exception whose message appends that code, for example
 * "SocketException ErrorCode: 10054"; the no-argument constructor leaves errorCode at 0 with the
 * message "SocketException".
 */
package com.aspose.barcode.internal.socket;

import com.aspose.barcode.internal.core.BaseException;
import com.aspose.barcode.internal.core.Marker;

@Marker
public class SocketErrorException extends BaseException {
    public int errorCode;

    public SocketErrorException() {
        super("SocketException");
    }

    public SocketErrorException(int errorCode) {
        super("SocketException ErrorCode: " + errorCode);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
