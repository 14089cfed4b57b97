/*
 * Shared LZW code arithmetic for the encoder and decoder. The clear code is 2^tableBits, the end
 * code is one more, and the first free code one more again. The code width starts at tableBits + 1
 * and never exceeds MaxCodeSize, 12. maxCode is the number of entries the current width covers
 * past firstFreeCode. resetCodeSize and increaseCodeSize change the width through setCodeSize,
 * which calls onReset only on a real change, and recompute maxCode through mapCode.
 */
package com.aspose.barcode.internal.raster;

import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.ms.System.Strings;

/**
 * Base class for LZW engine.
 */
abstract class LzwTable {
    /**
     * Initializes a new instance of the LzwTable class.
     *
     * @param tableBitsSize The size in bits of the table.
     * @param mode          The compression mode.
     */
    protected LzwTable(int tableBitsSize, int mode) {
        // Taken together, the checks accept only 2 through 8; 1 passes this check but is rejected
        // further down.
        if (tableBitsSize > 8) {
            throw new ArgumentOutOfRangeException("tableBitsSize", "Too big code size. The maximal allowed is 8 bits.");
        }

        if (tableBitsSize < 1) {
            throw new ArgumentOutOfRangeException("tableBitsSize", "Too small code size. The minimal allowed is 1 bit.");
        }

        this.tableBits = tableBitsSize;
        if (this.tableBits == 1) {
            this.tableBits = 2;
        }

        if (tableBitsSize + 1 > MaxCodeSize) // because of <CC> and <EC> codes.
        {
            throw new ArgumentOutOfRangeException("tableBitsSize", Strings.format("Too big code size. The maximal allowed is {0} bits. LZW does not allow compression sizes to be greater than {0} bits", new Object[]{MaxCodeSize}));
        }

        if (tableBitsSize < 2) {
            throw new ArgumentOutOfRangeException("tableBitsSize", "Too small code size. The minimal allowed is 2 bits.");
        }

        // Example: 8 bits give width 9, clear 256, end 257 and first free 258; 2 bits give width 3
        // and codes 4, 5 and 6.
        this.codeSize = tableBitsSize + 1;
        this.clearCode = 1 << tableBitsSize;
        this.endCode = clearCode + 1;
        this.firstFreeCode = endCode + 1;
        this.mode = mode;
    }

    /**
     * The max code size allowed by algorithm.
     */
    public final static int MaxCodeSize = 12;

    /**
     * Gets the end of information code.
     */
    public int getEndCode() {
        return endCode;
    }

    private final int clearCode;

    /**
     * Gets the clear table code.
     */
    public int getClearCode() {
        return clearCode;
    }

    private final int endCode;
    private final int firstFreeCode;

    /**
     * Gets the first free code.
     */
    public int getFirstFreeCode() {
        return firstFreeCode;
    }

    private int tableBits;

    /**
     * Gets the table size in bits.
     */
    public int getTableBits() {
        return tableBits;
    }

    private int codeSize;

    /**
     * Gets the code size.
     */
    protected int getCodeSize() {
        return codeSize;
    }

    /**
     * Accepts widths 2..12 and throws ArgumentOutOfRangeException for others.
     */
    protected void setCodeSize(int value) {
        if (value > MaxCodeSize) {
            throw new ArgumentOutOfRangeException("value", Strings.format("Too big code size. The maximal allowed is {0} bits. LZW does not allow compression sizes to be greater than {0} bits", new Object[]{MaxCodeSize}));
        }

        if (value < 2) {
            throw new ArgumentOutOfRangeException("value", "Too small code size. The minimal allowed is 2 bits.");
        }

        // onReset runs only when the width really changes.
        if (this.codeSize != value) {
            this.codeSize = value;
            onReset();
        }
    }

    /**
     * Stays 0 until updateMaxCode, resetCodeSize or increaseCodeSize runs: startEncoding calls
     * updateMaxCode, and the decoder's first clear code calls resetCodeSize.
     */
    private int maxCode;

    protected int getMaxCode() {
        return maxCode;
    }

    private final int mode;

    protected void onReset() {
    }

    /**
     * Width 9 with first free 258 gives 254; width 12 gives 4096 - 258 = 3838.
     */
    protected void updateMaxCode() {
        this.maxCode = mapCode((1 << getCodeSize()) - getFirstFreeCode());
    }

    protected void resetCodeSize() {
        int newval = tableBits + 1;
        if (newval > 12) {
            newval = 12;
        }

        setCodeSize(newval);
        this.maxCode = mapCode((1 << getCodeSize()) - getFirstFreeCode());
    }

    /**
     * Returns the count unchanged here; an override changes maxCode and thus when the width grows.
     */
    protected int mapCode(int code) {
        return code;
    }

    /**
     * At 12 bits the width stays the same, setCodeSize does not call onReset, and only maxCode is
     * recomputed.
     */
    protected void increaseCodeSize() {
        int newval = codeSize + 1;
        if (newval > 12) {
            newval = 12;
        }

        setCodeSize(newval);
        this.maxCode = mapCode((1 << getCodeSize()) - getFirstFreeCode());
    }
}
