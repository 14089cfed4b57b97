package com.aspose.barcode.internal.render2;

/**
 * The exception that is thrown when a metafile cannot be read or played back.
 */
public class MetafileException extends com.aspose.barcode.internal.Exceptions.Exception {
    public MetafileException(String message) {
        super(message);
    }

    public MetafileException(String message, Throwable cause) {
        super(message, cause);
    }

    public MetafileException(Throwable cause) {
        super(cause);
    }
}
