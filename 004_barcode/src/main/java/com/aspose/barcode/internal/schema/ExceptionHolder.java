/*
 * Token that carries a SchemaException with an integer code; validators receive one in validate.
 */
package com.aspose.barcode.internal.schema;

import com.aspose.barcode.internal.core.Token;

public class ExceptionHolder extends Token {
    public SchemaException exception;
    public int code;
    
    /**
     * This form leaves the code at 0.
     */
    public ExceptionHolder(final SchemaException exception) {
        this.exception = exception;
        this.code = 0;
    }
    
    public ExceptionHolder(final SchemaException exception, final int code) {
        this.exception = exception;
        this.code = code;
    }
    
    public final int getCode() {
        return this.code;
    }
    
    public final SchemaException getException() {
        return this.exception;
    }
    
    /**
     * The exception must be non-null; the message comes straight from it.
     */
    public final String getErrorMessage() {
        return this.exception.getMessage();
    }
}
