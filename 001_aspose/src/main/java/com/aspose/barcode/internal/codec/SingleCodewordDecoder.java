package com.aspose.barcode.internal.codec;

import com.aspose.barcode.internal.raster.LzwEncoder2;

/**
 * Base of the LZW code writers. The string table is raster's LzwEncoder2; subclasses pack the
 * codes it emits in writeBits and hand the bytes to the sink. finish starts a new stream, write
 * encodes bytes, encode(int) writes the pending code (subclasses then close the stream).
 * getBitCount is the current code width and getSize the end code.
 */
public abstract class SingleCodewordDecoder {
    private final Table table;
    private final RowSink sink;

    protected SingleCodewordDecoder(RowSink sink, int minCodeSize, int mode) {
        table = new Table(sink, minCodeSize, mode);
        this.sink = sink;
    }

    protected RowSink getSink() {
        return sink;
    }

    protected abstract void writeBits(int value);

    protected void updateCodeMask() {
    }

    /**
     * Adjusts the number of table entries that fit the current width; unchanged by default.
     */
    protected int decrementCode(int value) {
        return value;
    }

    protected int getBitCount() {
        return table.codeSize();
    }

    public void encode(int value) {
        table.flushCode(value);
    }

    public void write(byte[] data, int offset) {
        table.encode(data, offset);
    }

    public void finish() {
        table.startEncoding();
    }

    public int getMode() {
        return table.getClearCode();
    }

    public int getSize() {
        return table.getEndCode();
    }

    public int getPosition() {
        return table.getFirstFreeCode();
    }

    public int getCapacity() {
        return table.getTableBits();
    }

    private final class Table extends LzwEncoder2 {
        Table(RowSink sink, int minCodeSize, int mode) {
            super(sink, minCodeSize, mode);
        }

        int codeSize() {
            return getCodeSize();
        }

        @Override
        protected void writeCode(int code) {
            writeBits(code);
        }

        @Override
        protected void onReset() {
            updateCodeMask();
        }

        @Override
        protected int mapCode(int code) {
            return decrementCode(code);
        }
    }
}
