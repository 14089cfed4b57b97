package com.aspose.barcode.internal.segment;

import com.aspose.barcode.internal.config2.StringBuilder;
import com.aspose.barcode.internal.eci.BitBuffer;

/**
 * A decoder driven by a table of states, each of which reads part of the input and names the
 * state that follows.
 */
public abstract class StateMachine {
    public StateTable states;

    public abstract StringBuilder decode(BitBuffer input);
}
