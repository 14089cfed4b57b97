/*
 * An unchecked IllegalStateException subtype that adds no fields or methods.
 */
package com.aspose.barcode.internal.socket;

public class SocketClosedException extends IllegalStateException
{
}
