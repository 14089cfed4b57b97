package com.aspose.barcode.internal.base;

/**
 * Abstract base with no members of its own; all behaviour comes from the scanner base type.
 */
public abstract class BaseComponent extends com.aspose.barcode.internal.scanner.BarcodeScanner {
}
