/*
 * Callback that CallbackTimer invokes on its timer thread, passing the state object given at
 * construction.
 */
package com.aspose.barcode.internal.timing;

public interface TimerCallback {
    void invoke(Object state);
}
