package com.aspose.barcode.internal.core;

/**
 * Holds a single shared instance.
 */
@Annotation2
public class EmptyHolder {
    /**
     * Eagerly created single instance that all users share.
     */
    public static final EmptyHolder instance = new EmptyHolder();
}
