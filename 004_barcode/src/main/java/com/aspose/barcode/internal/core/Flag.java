package com.aspose.barcode.internal.core;

/**
 * The method called when an asynchronous operation completes, with the operation's Result.
 */
public interface Flag {
    void process(Result result);

    default void invoke(Result result) {
        process(result);
    }

    default void onCancel(Result result) {
        process(result);
    }
}
