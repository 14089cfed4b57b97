package com.aspose.barcode.internal.filesystem;

import com.aspose.barcode.internal.j7.TypeMarker;

/**
 * Thrown when trying to access a drive that is not available or does not exist.
 */
@TypeMarker
public class DriveNotFoundException extends IoException {
    /**
     * The default message is used when no message is supplied.
     */
    public DriveNotFoundException() {
        super("Attempted to access a drive that is not available.");
    }

    public DriveNotFoundException(String message) {
        super(message);
    }

    public DriveNotFoundException(String message, Throwable throwable) {
        super(message, throwable);
    }
}
