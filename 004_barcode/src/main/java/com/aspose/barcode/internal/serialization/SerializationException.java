/*
 * Signals serialization failures. It carries a given message, or a message with a wrapped
 * SystemException, or, from the no-argument constructor, a generic (de)serialization message.
 */
package com.aspose.barcode.internal.serialization;

import com.aspose.barcode.internal.core.Annotation2;
import com.aspose.barcode.internal.core.BaseException;
import com.aspose.barcode.internal.core.NotImplementedException;
import com.aspose.barcode.internal.core.SystemException;

@Annotation2
public class SerializationException extends BaseException {
    
    public SerializationException(String message) {
        super(message);
    }

    public SerializationException() {
        super("An error occurred during (de)serialization");
    }

    public SerializationException(String message, SystemException e) {
        super(message, e);
    }

    public SerializationException(CopyContext context, CopyOptions options) {
        throw new NotImplementedException();
    }
}
