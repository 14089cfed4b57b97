/*
 * Base for the per-call state that turns undecodable bytes into replacement chars. A subclass arms
 * itself in fallback, hands out chars through getNextChar until it returns 0, can step back with
 * moveNext, and reports what is left through getRemaining. countChars and fallbackInto both drain
 * that sequence while checking that surrogates come in high-low pairs; the first only counts, and
 * the second writes into an array bounded by limit. setRange sets offset and limit, and offset
 * turns the caller's index into the position given to fallback.
 */
package com.aspose.barcode.internal.config2;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.globalization.CultureInfo;

public abstract class DecoderFallbackBuffer {
    /**
     * Subtracted, together with the unknown byte count, from the caller's index: index 10, offset
     * 4 and two unknown bytes give position 4.
     */
    public int offset;

    /**
     * Exclusive bound on the char index that fallbackInto may write to.
     */
    public int limit;

    public abstract boolean moveNext();

    public abstract char getNextChar();

    public abstract int getRemaining();

    public abstract boolean fallback(byte[] bytesUnknown, int currentIndex);

    /**
     * Drains any pending chars; this relies on getNextChar returning 0 once the sequence is used
     * up.
     */
    public void reset() {
        while (getNextChar() != 0) ;
    }

    public final void clear() {
        this.offset = 0;
        reset();
    }

    /**
     * Returns 0 when fallback declines; otherwise it counts while draining, which leaves the
     * buffer drained. A high surrogate after an unmatched high, a low surrogate with no high
     * before it, or a trailing unmatched high throws.
     */
    public int countChars(final byte[] bytesUnknown, int currentIndex) {
        if (fallback(bytesUnknown, currentIndex - this.offset - bytesUnknown.length)) {
            int count = 0;
            boolean hasSurrogate = false;
            for (char c; (c = getNextChar()) != 0; count++) {
                if (CharHelper.isSurrogate(c)) {
                    if (CharHelper.isHighSurrogate(c)) {
                        if (hasSurrogate)
                            throw new ArgumentException("String contains invalid Unicode code points.");

                        hasSurrogate = true;
                    } else {
                        if (!hasSurrogate)
                            throw new ArgumentException("String contains invalid Unicode code points.");

                        hasSurrogate = false;
                    }
                }
            }
            if (hasSurrogate)
                throw new ArgumentException("String contains invalid Unicode code points.");

            return count;
        }
        return 0;
    }

    public final void setRange(int start, int end) {
        this.offset = start;
        this.limit = end;
    }

    /**
     * Writes the fallback chars into charsList starting at currentCharsIndex[0]. The index is
     * stored back only after every char fits, so a false return leaves it unchanged: with limit 5,
     * index 4 and two chars, the first goes to 4, the second meets the limit, and false is
     * returned with the index still 4. When fallback declines, nothing is written and true is
     * returned.
     */
    public boolean fallbackInto(byte[] bytesUnknown, int currentIndex, char[] charsList, int[] currentCharsIndex) {
        char c;
        if (fallback(bytesUnknown, currentIndex - this.offset - bytesUnknown.length)) {
            int charsIndex = currentCharsIndex[0];
            boolean hasSurrogate = false;
            while ((c = getNextChar()) != 0) {
                if (CharHelper.isSurrogate(c)) {
                    if (CharHelper.isHighSurrogate(c)) {
                        if (hasSurrogate)
                            throw new ArgumentException("String contains invalid Unicode code points.");

                        hasSurrogate = true;
                    } else {
                        if (!hasSurrogate)
                            throw new ArgumentException("String contains invalid Unicode code points.");

                        hasSurrogate = false;
                    }
                }
                if (charsIndex >= this.limit)
                    return false;

                charsList[charsIndex++] = c;
            }
            if (hasSurrogate)
                throw new ArgumentException("String contains invalid Unicode code points.");

            currentCharsIndex[0] = charsIndex;
        }
        return true;
    }

    public final void throwRecursiveError(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 3);
        int i;
        // Shows at most 20 bytes, each through the \x{0:X2} pattern and separated by spaces; "
        // ..." is added whenever the loop stopped at 20, including for an input of exactly 20
        // bytes.
        for (i = 0; i < bytes.length && i < 20; i++) {
            if (sb.getLength() > 0) sb.append(' ');
            sb.appendFormat(CultureInfo.getCurrent(), "\\x{0:X2}", new Object[] { bytes[i] });
        }

        if (i == 20) sb.append(" ...");

        // Always throws, naming bytesUnknown as the argument.
        throw new ArgumentException(MessageFormatter.format("Recursive fallback not allowed for bytes {0}.", sb.toString()), "bytesUnknown");
    }
}
