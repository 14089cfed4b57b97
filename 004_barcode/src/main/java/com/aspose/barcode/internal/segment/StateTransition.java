/*
 * Base of every decoder state. It copies four targets from the constructor array, which needs at
 * least four entries, and advance returns the next state index or -1.
 */
package com.aspose.barcode.internal.segment;

import com.aspose.barcode.internal.eci.BitBuffer;

public abstract class StateTransition {
    public int firstTarget;
    public int secondTarget;
    public int thirdTarget;
    public int fourthTarget;

    public StateTransition(int[] targets) {
        firstTarget = targets[0];
        secondTarget = targets[1];
        thirdTarget = targets[2];
        fourthTarget = targets[3];
    }

    public abstract int advance(BitBuffer input, DecodeContext ctx);
}
