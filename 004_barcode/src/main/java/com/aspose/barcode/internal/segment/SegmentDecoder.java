package com.aspose.barcode.internal.segment;

import com.aspose.barcode.internal.config2.StringBuilder;
import com.aspose.barcode.internal.eci.BitBuffer;

public class SegmentDecoder extends StateMachine {

    public int segmentMode;
    public int charCount;
    public int byteCount;
    public int version;

    /**
     * Every state gets the same version row as its four targets.
     */
    public SegmentDecoder(int version) {
        this.version = version;
        int[] t = DecodeTables.getVersionRow(this.version);
        this.states = new StateTable();
        this.states.put(-1, null);
        this.states.put(0, new NumericState(t));
        this.states.put(1, new AlphanumericState(t));
        this.states.put(2, new ByteState(t));
        this.states.put(3, new KanjiState(t));
        this.states.put(4, new EciState(t));
        this.states.put(6, new StructuredAppendState(t));
        this.states.put(7, new Fnc1State(t));
        this.states.put(8, new HanziState(t));
    }

    public int getSegmentMode() {
        return segmentMode;
    }

    public int getCharCount() {
        return charCount;
    }

    public int getByteCount() {
        return byteCount;
    }

    @Override
    public StringBuilder decode(BitBuffer input) {
        DecodeContext ctx = new DecodeContext();
        int current = 0;
        // Decoding stops when the input runs out or a state returns -1.
        while (input.remaining() > 0 && current != -1) {
            StateTransition state = this.states.get(current);
            // A missing state aborts the whole decode and discards any partial result.
            if (state == null) return null;
            current = state.advance(input, ctx);
        }
        // Flushing here means text still buffered when the input ends reaches the result.
        DecodeTables.flushSegment(ctx);
        return ctx.result;
    }
}
