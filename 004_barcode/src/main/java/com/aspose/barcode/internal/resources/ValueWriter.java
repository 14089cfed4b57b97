/*
 * Disposable sink that stores byte arrays, objects and strings under string keys, with commit and
 * close alongside.
 */
package com.aspose.barcode.internal.resources;

import com.aspose.barcode.internal.core.Disposable;

public interface ValueWriter extends Disposable {
    void putBytes(String key, byte[] value);
    void putValue(String key, Object value);
    void putString(String key, String value);
    void close();
    void commit();
}
