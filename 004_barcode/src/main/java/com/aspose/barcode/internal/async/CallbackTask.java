/*
 * Runnable that hands its stored argument and done flag to a SignalTask callback; a null callback
 * makes run do nothing.
 */
package com.aspose.barcode.internal.async;

import com.aspose.barcode.internal.threading.SignalTask;

public class CallbackTask implements Runnable {
    public SignalTask callback;
    public boolean done;
    public Object argument;

    public CallbackTask(SignalTask callback, boolean done, Object arg) {
        this.callback = callback;
        this.done = done;
        argument = arg;
    }

    public void run() {
        if (callback != null) {
            callback.onSignal(argument, done);
            // Set only after the callback returns.
            done = true;
        }
    }
}
