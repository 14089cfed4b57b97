/*
 * Declares an unchecked exception type, an IllegalStateException subclass with no added state.
 */
package com.aspose.barcode.internal.socket;

public class SocketOperationException extends IllegalStateException {}
