package com.aspose.barcode.internal.config2;

import com.aspose.barcode.internal.core.ArgumentException;

/**
 * .NET's EncoderFallbackBuffer: holds the chars that replace one char (or surrogate pair) the
 * code page cannot encode, handed out one at a time by getNextChar until it returns 0.
 */
public abstract class EncoderFallbackBuffer {
    /**
     * Index of the first char of the run being encoded; fallback indices are relative to it.
     */
    public int offset;
    /**
     * Set while the replacement chars are being drained into the output.
     */
    public boolean active;

    public abstract boolean fallback(char charUnknown, int index);

    public abstract boolean fallback(char charUnknownHigh, char charUnknownLow, int index);

    public abstract char getNextChar();

    /**
     * Steps back one char, so the last char handed out is handed out again.
     */
    public abstract boolean movePrevious();

    public abstract int getRemaining();

    public void reset() {
        while (getNextChar() != 0) ;
    }

    /**
     * Forgets the run as well as any pending replacement.
     */
    public void clear() {
        this.offset = 0;
        this.active = false;
        reset();
    }

    /**
     * A fallback that arrives while the previous replacement is still pending would recurse.
     */
    public void handleRecursion(int charRecursive) {
        reset();
        throw new ArgumentException(MessageFormatter.format("Recursive fallback not allowed for character \\\\u{0:X4}.", charRecursive), "chars");
    }
}
