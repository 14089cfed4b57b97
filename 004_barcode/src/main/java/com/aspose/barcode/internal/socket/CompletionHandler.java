/*
 * Callback pair: onResult takes a value of type V and onError takes a Throwable, each with the
 * caller's attachment.
 */
package com.aspose.barcode.internal.socket;

public interface CompletionHandler<V, A>
{
    void onResult(V v, A attachment);
    void onError(Throwable exc, A attachment);
}
