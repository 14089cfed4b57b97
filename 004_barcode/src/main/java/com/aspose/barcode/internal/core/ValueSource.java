/*
 * Single-method interface that yields an Object on demand through get.
 */
package com.aspose.barcode.internal.core;

public interface ValueSource {
    Object get();
}
