/*
 * Exception for an invalid thread state that carries a message and optionally a SystemException
 * cause; with no arguments it uses the message Thread State Error.
 */
package com.aspose.barcode.internal.threading;

import com.aspose.barcode.internal.core.Annotation2;
import com.aspose.barcode.internal.core.BaseException;
import com.aspose.barcode.internal.core.SystemException;

@Annotation2
public class ThreadStateException extends BaseException {

    public ThreadStateException() {
        super("Thread State Error");
    }

    public ThreadStateException(String message) {
        super(message);
    }

    public ThreadStateException(String message, SystemException exception) {
        super(message, exception);
    }

}
