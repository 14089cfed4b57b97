/*
 * Event argument carrying a mutable cancel flag, false when built without arguments.
 * BackgroundWorker copies it into the completion result as the cancelled state.
 */
package com.aspose.barcode.internal.events;

import com.aspose.barcode.internal.core.Token;

public class CancelEventArgs extends Token {
    public boolean cancel;

    public CancelEventArgs() {
        this(false);
    }

    public CancelEventArgs(boolean cancel) {
        this.cancel = cancel;
    }

    public boolean isCancel() {
        return cancel;
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }
}
