/*
 * Callback with a single onComplete method taking and returning nothing.
 */
package com.aspose.barcode.internal.scanner;

public interface ProcessCallback {
    void onComplete();
}
