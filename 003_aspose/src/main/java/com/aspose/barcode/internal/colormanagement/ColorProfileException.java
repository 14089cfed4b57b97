package com.aspose.barcode.internal.colormanagement;

/**
 * Raised when a colour profile cannot be used by a colour transform; callers fall back to a
 * default profile of the same kind.
 */
public class ColorProfileException extends com.aspose.barcode.internal.Exceptions.Exception {
}
