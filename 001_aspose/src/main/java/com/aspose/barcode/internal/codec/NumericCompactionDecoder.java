package com.aspose.barcode.internal.codec;

import com.aspose.barcode.internal.raster.LzwDecoder2;
import com.aspose.barcode.internal.raster.TaggedValue;

/**
 * Base of the LZW code readers. The string table is raster's LzwDecoder2; subclasses supply the
 * codes through readCode. getBitCount is the current code width and getSize the end code;
 * updateCodeMask runs whenever the width changes.
 */
public abstract class NumericCompactionDecoder {
    private final Table table;

    protected NumericCompactionDecoder(int minCodeSize, int flags) {
        table = new Table(minCodeSize, flags);
    }

    protected abstract StateRecord readCode();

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

    public StateRecord decode(byte[] data, int offset) {
        TaggedValue value = table.decode(data, offset);
        StateRecord result = new StateRecord();
        result.flag = value.enabled;
        result.count = value.count;
        result.label = value.label;
        return result;
    }

    public int getMode() {
        return table.getClearCode();
    }

    public int getSize() {
        return table.getEndCode();
    }

    public void reset() {
        table.reset();
    }

    public int getPosition() {
        return table.getFirstFreeCode();
    }

    public int getCapacity() {
        return table.getTableBits();
    }

    private final class Table extends LzwDecoder2 {
        Table(int minCodeSize, int flags) {
            super(minCodeSize, flags);
        }

        int codeSize() {
            return getCodeSize();
        }

        @Override
        protected TaggedValue readCode() {
            StateRecord record = NumericCompactionDecoder.this.readCode();
            TaggedValue value = new TaggedValue();
            value.enabled = record.flag;
            value.count = record.count;
            value.label = record.label;
            return value;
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
