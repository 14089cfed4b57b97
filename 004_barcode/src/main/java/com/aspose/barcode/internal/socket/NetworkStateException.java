/*
 * An unchecked IllegalStateException subtype that adds no fields or constructors.
 */
package com.aspose.barcode.internal.socket;

public class NetworkStateException extends IllegalStateException {

}
