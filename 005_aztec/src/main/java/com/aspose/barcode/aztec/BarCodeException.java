/*
 * Unchecked exception that this package throws, for example for unknown symbology names or codes.
 */
package com.aspose.barcode.aztec;

public class BarCodeException extends RuntimeException {

    public BarCodeException(){
    	super("general exception occured.");
    }

    public BarCodeException(String message){
    	super(message);
    }
}
