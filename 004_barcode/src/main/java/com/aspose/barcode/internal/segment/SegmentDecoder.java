package com.aspose.barcode.internal.segment;

import com.aspose.barcode.internal.config2.StringBuilder;
import com.aspose.barcode.internal.eci.BitBuffer;

public class SegmentDecoder extends StateMachine {

    public int segmentMode;
    public int charCount;
    public int byteCount;
    public int version;
    public HeaderState header;

    /**
     * Rectangular Micro QR: every state gets the same version row as its four targets.
     */
    public SegmentDecoder(int version) {
        this(version, DecodeTables.getVersionRow(version));
        this.states.put(0, new RectModeSelectState(DecodeTables.getVersionRow(version)));
    }

    /**
     * QR: the four targets are the character count bits of numeric, alphanumeric, byte and kanji
     * mode; state 0 reads the mode indicator and the numbers it returns.
     */
    public SegmentDecoder(int version, int[] t) {
        this.version = version;
        this.header = new HeaderState(t);
        this.states = new StateTable();
        this.states.put(-1, null);
        this.states.put(0, new ModeSelectState(t));
        this.states.put(1, new NumericState(t));
        this.states.put(2, new AlphanumericState(t));
        this.states.put(3, new ByteState(t));
        this.states.put(4, new KanjiState(t));
        this.states.put(5, this.header);
        this.states.put(6, new EciState(t));
        this.states.put(7, new Fnc1State(t));
        this.states.put(8, new Fnc1State(t, true));
    }

    /**
     * Micro QR M1 to M4: count bits from the size row and the Micro QR mode indicator.
     */
    public static SegmentDecoder forMicroQr(int version) {
        int[] t = DecodeTables.getSizeRow(version);
        SegmentDecoder decoder = new SegmentDecoder(version, t);
        decoder.states.put(0, new MicroModeSelectState(t, version));
        return decoder;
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

    /**
     * Structured append: the number of symbols, or -1 when the data has no such header.
     */
    public int getEccCount() {
        return header.getBlockCount() > 0 ? header.getBlockCount() : -1;
    }

    /**
     * Structured append: the index of this symbol, or -1.
     */
    public int getDataCount() {
        return header.getBlockCount() > 0 ? header.getBlockIndex() : -1;
    }

    /**
     * Structured append: the parity byte, or -1.
     */
    public int getBlockCount() {
        return header.getBlockCount() > 0 ? header.getDataLength() : -1;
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
