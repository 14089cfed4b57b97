package com.aspose.barcode.internal.core;

/**
 * Only the int constructor is declared, so every instance must be created with a size argument.
 */
public class SizedCollection extends UriParser {
    // The size argument is not used.
    public SizedCollection(int size) {
    }
}
