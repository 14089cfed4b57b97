/*
 * Emits the parent's replacement string one char per getNextChar after each fallback; position
 * indexes the string and remaining counts the chars still to give.
 */
package com.aspose.barcode.internal.config2;

public final class ReplacementDecoderFallbackBuffer extends DecoderFallbackBuffer {
    public String replacement;
    public int position = -1;
    public int remaining = -1;

    public ReplacementDecoderFallbackBuffer(DecoderReplacementFallback replacementFallback) {
        replacement = replacementFallback.getReplacement();
    }

    @Override
    public int countChars(byte[] bytesUnknown, int currentIndex) {
        // Reports the string length without arming or draining the buffer.
        return replacement.length();
    }

    @Override
    public boolean fallback(byte[] bytesUnknown, int currentIndex) {
        // A new fallback while chars are still pending is treated as recursion and throws.
        if (this.remaining >= 1) {
            throwRecursiveError(bytesUnknown);
        }
        // An empty replacement declines, so callers write nothing.
        if (this.replacement.length() == 0)
            return false;

        this.remaining = this.replacement.length();
        this.position = -1;
        return true;
    }

    @Override
    public char getNextChar() {
        // For "??": after fallback, remaining is 2 and position is -1; the calls give '?'
        // (remaining 1, position 0), then '?' (0, 1), then 0 once remaining reaches -1.
        this.remaining--;
        this.position++;
        if (this.remaining < 0)
            return 0;

        if (this.remaining == Integer.MAX_VALUE) {
            this.remaining = -1;
            return 0;
        }
        return replacement.charAt(this.position);
    }

    @Override
    public boolean moveNext() {
        // Steps back one char, as long as at least one has been read since fallback.
        if (this.remaining >= -1 && this.position >= 0) {
            this.position--;
            this.remaining++;
            return true;
        }
        return false;
    }

    @Override
    public int getRemaining() {
        return (this.remaining < 0)
            ? 0
            : this.remaining;
    }

    @Override
    public void reset() {
        this.remaining = -1;
        this.position = -1;
        this.offset = 0;
    }
}
