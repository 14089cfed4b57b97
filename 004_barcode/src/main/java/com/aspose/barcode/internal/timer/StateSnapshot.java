/*
 * Carries the time of a timer tick to handlers as its own DateTime, filled from the argument by
 * CloneTo.
 */
package com.aspose.barcode.internal.timer;

import com.aspose.barcode.internal.core.DateTime;
import com.aspose.barcode.internal.core.Token;

public class StateSnapshot extends Token {
    public DateTime state;

    public DateTime getState() {
        return state;
    }

    public StateSnapshot(DateTime state) {
        this.state = new DateTime();
        state.CloneTo(this.state);
    }
}
