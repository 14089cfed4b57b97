/*
 * Exposes one shared instance, created when the class is initialized.
 */
package com.aspose.barcode.internal.metadata2;

public final class DefaultInstanceHolder {
    public static final DefaultInstanceHolder instance = new DefaultInstanceHolder();
}
