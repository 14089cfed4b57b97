/*
 * Signals code text that a barcode cannot encode, with a default message.
 */
package com.aspose.barcode.aztec;

public class InvalidCodeTextException extends BarCodeException {

    public InvalidCodeTextException() {
        super("Code text is invalid");
    }

    public InvalidCodeTextException(String msg) {
        super(msg);
    }

}
