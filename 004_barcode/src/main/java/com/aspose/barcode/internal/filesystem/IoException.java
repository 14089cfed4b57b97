/*
 * General I/O exception, thrown for instance when FileStream is asked to CreateNew a file that
 * already exists. The no-argument form supplies a generic message.
 */
package com.aspose.barcode.internal.filesystem;

import com.aspose.barcode.internal.core.Annotation2;
import com.aspose.barcode.internal.core.BaseException;

@Annotation2
public class IoException extends BaseException {

    public IoException() {
        super("I/O error occurred.");
    }

    public IoException(String message) {
        super(message);
    }

    public IoException(String message, Throwable throwable) {
        super(message, throwable);
    }
}
