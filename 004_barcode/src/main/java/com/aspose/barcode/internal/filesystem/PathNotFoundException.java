package com.aspose.barcode.internal.filesystem;

import com.aspose.barcode.internal.j7.TypeMarker;

/**
 * Thrown when a part of a file or directory cannot be found.
 */
@TypeMarker
public class PathNotFoundException extends IoException {
    /**
     * Used by the no-argument constructor.
     */
    public static final String DEFAULT_MESSAGE = "Attempted to access a path that is not on the disk.";

    public PathNotFoundException() {
        super(DEFAULT_MESSAGE);
    }

    public PathNotFoundException(String message) {
        super(message);
    }

    public PathNotFoundException(String message, Throwable throwable) {
        super(message, throwable);
    }

}
