package com.aspose.barcode.internal.aztec;

/**
 * What the mode message of an Aztec symbol tells: the variant (0 compact, 1 full range, 2 rune),
 * the layer count and the data word count as stored (minus one, plus one), and for a rune its
 * value.
 */
public class DecodeContext {
    private final int mode;
    private final int layerCount;
    private final int wordCount;
    private final int value;

    public DecodeContext(int mode, int layerCount, int wordCount, int value) {
        this.mode = mode;
        this.layerCount = layerCount;
        this.wordCount = wordCount;
        this.value = value;
    }

    public int getMode() {
        return mode;
    }

    public int getLayerCount() {
        return layerCount;
    }

    public int getValue() {
        return value;
    }

    public boolean isCompact() {
        return mode != 1;
    }

    /**
     * Reader initialization sets the top bit of the stored word count (6 bits compact, 11 bits
     * full range); only 1-layer compact and up to 22-layer full range symbols carry it, larger
     * ones use that bit for their word count.
     */
    public boolean hasSeparator() {
        return layerCount <= (isCompact() ? 1 : 22) && ((wordCount - 1) & (isCompact() ? 32 : 1024)) != 0;
    }

    /** The number of data words, without the reader initialization bit. */
    public int getWordCount() {
        return hasSeparator() ? wordCount - (isCompact() ? 32 : 1024) : wordCount;
    }

    /** Side of the symbol without the reference grid lines. */
    public int getBaseSize() {
        return (isCompact() ? 11 : 14) + layerCount * 4;
    }

    /** Side of the whole symbol in modules, reference grid lines included. */
    public int getMatrixSize() {
        int base = getBaseSize();
        if (isCompact()) {
            return base;
        }
        return base + 1 + 2 * ((base / 2 - 1) / 15);
    }

    public int getGridSize() {
        return getMatrixSize();
    }
}
