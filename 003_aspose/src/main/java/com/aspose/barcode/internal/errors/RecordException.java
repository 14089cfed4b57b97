package com.aspose.barcode.internal.errors;

/**
 * Raised when a binary record cannot be decoded or bound to its container.
 */
public class RecordException extends com.aspose.barcode.internal.Exceptions.Exception {
}
