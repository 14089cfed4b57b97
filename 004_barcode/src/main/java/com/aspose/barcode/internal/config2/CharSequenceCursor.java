package com.aspose.barcode.internal.config2;

import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.core.StringHelper;

/**
 * Cursor over a replacement string built from two calls to the reader, so a fallback read is
 * served one char at a time through getNextChar.
 */
public final class CharSequenceCursor extends EncoderFallbackBuffer {
    public String text;
    public int remaining = -1;
    public int index = -1;

    public CharSequenceCursor(ReplacementFallback reader) {
        // Holds the replacement text twice; fallback sets remaining to half its length, so one
        // read serves a single copy.
        this.text = StringHelper.concat6(new String[]{reader.getReplacement(), reader.getReplacement()});
    }

    @Override
    public boolean fallback(char character, int charIndex) {
        if (remaining >= 1) {
            if (CharHelper.isHighSurrogate(character) && remaining >= 0) {
                if (CharHelper.isLowSurrogate(text.charAt(index + 1))) {
                    handleRecursion(CharHelper.toCodePoint(character, text.charAt(index + 1)));
                }
            }
            handleRecursion(character);
        }

        // Only half the stored text is offered, because the constructor joined two copies of the
        // replacement; an empty replacement makes this false.
        boolean continueReading = (remaining = text.length() / 2) != 0;
        // Reset to -1 so the next getNextChar call pre-increments to index 0.
        index = -1;

        return continueReading;
    }

    @Override
    public boolean fallback(char highSurrogate, char lowSurrogate, int charIndex) {
        if (CharHelper.isHighSurrogate(highSurrogate)) {
            if (CharHelper.isLowSurrogate(lowSurrogate)) {
                if (remaining >= 1) {
                    handleRecursion(CharHelper.toCodePoint(highSurrogate, lowSurrogate));
                }

                // Unlike the single-char fallback, the full stored length is offered here, not half.
                boolean continueReading = (remaining = text.length()) != 0;
                index = -1;
                return continueReading;
            }

            // The range given is the low surrogate range, 0xDC00 to 0xDFFF.
            throw new ArgumentOutOfRangeException("charUnknownLow",
                MessageFormatter.format("Valid values are between {0} and {1}, inclusive.", 56320, 57343));
        }

        // The range given is the high surrogate range, 0xD800 to 0xDBFF.
        throw new ArgumentOutOfRangeException("charUnknownHigh",
            MessageFormatter.format("Valid values are between {0} and {1}, inclusive.", 55296, 56319));
    }

    @Override
    public char getNextChar() {
        // Decrement remaining and advance the index first.
        int lRemaining = --remaining;
        int index = ++this.index;
        // Once remaining drops below zero every call returns char 0, but index keeps growing.
        if (lRemaining < 0) {
            // nothing to do.
            return 0;
        }
        // remaining can only equal Integer.MAX_VALUE here if the decrement wrapped from
        // Integer.MIN_VALUE; it is pinned back to -1.
        if (lRemaining == Integer.MAX_VALUE) {
            // Counter wrapped around.
            remaining = -1;
            return 0;
        }
        return text.charAt(index);
    }

    @Override
    public boolean movePrevious() {
        int r = remaining;
        // Refuses once nothing has been read yet (index below 0) or when remaining is below -1.
        if (r < -1 || index < 0) {
            return false;
        }

        // Unread a character.
        --index;
        // And update remaining read count.
        ++r;
        remaining = r;
        return true;
    }

    @Override
    public int getRemaining() {
        // Negative counters are reported as 0, so callers never see -1.
        return remaining < 0 ? 0 : remaining;
    }


    @Override
    public void reset() {
        remaining = -1;
        // Leaves index at 0, not -1 as after fallback, so a getNextChar right after reset starts at
        // index 1.
        index = 0;
        offset = 0;
        active = false;
    }
}
