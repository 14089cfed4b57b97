package com.aspose.barcode.internal.schema;

/**
 * The schema error met when a value is not valid for its data type.
 */
public class ValueException extends XmlSchemaError {

    public ValueException(String res, String arg) {
        super(res, arg);
    }

    public ValueException(String message, RuntimeException innerException) {
        super(message, innerException, 0, 0);
    }
}
