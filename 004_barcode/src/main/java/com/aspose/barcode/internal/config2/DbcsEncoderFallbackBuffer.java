/*
 * Supplies replacements for chars the codec cannot encode. A single char is looked up in the
 * parent's encode table and replaced by the stored value, or by '?' when it is absent, while a
 * valid surrogate pair becomes two '?' chars. The table is loaded into the parent once, under a
 * static lock shared by all instances. fallback sets remaining and maxCount, getNextChar counts
 * remaining down and returns 0 when done, and movePrevious steps back one read.
 */
package com.aspose.barcode.internal.config2;

import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.core.CharHelper;
import java.util.concurrent.atomic.AtomicReference;

public final class DbcsEncoderFallbackBuffer extends EncoderFallbackBuffer {
    public char fallbackChar = 0;
    public int remaining = -1;
    public int maxCount;
    public DbcsEncoderFallback parent;

    public static AtomicReference<Object> lock = new AtomicReference<>();

    public static Object getLock() {
        if (lock.get() != null) return lock.get();

        lock.compareAndSet(null, new Object());

        return lock.get();
    }

    public DbcsEncoderFallbackBuffer(DbcsEncoderFallback parent) {
        this.parent = parent;
        if (parent.chars == null) {
            // The second null test inside the lock keeps buffers created at the same time from
            // loading the table twice.
            synchronized (getLock()) {
                if (this.parent.chars == null) {
                    this.parent.chars = parent.codePage.getEncodeTable();
                }
            }
        }
    }

    @Override
    public boolean fallback(char charUnknownHigh, char charUnknownLow, int index) {
        if (CharHelper.isHighSurrogate(charUnknownHigh)) {
            if (CharHelper.isLowSurrogate(charUnknownLow)) {
                fallbackChar = '?';
                this.maxCount = remaining = 2;
                return true;
            } else
                throw new ArgumentOutOfRangeException("charUnknownLow", MessageFormatter.format("Valid values are between {0} and {1}, inclusive.", (int) 0xDC00, (int) 0xDFFF));
        }
        throw new ArgumentOutOfRangeException("charUnknownHigh", MessageFormatter.format("Valid values are between {0} and {1}, inclusive.", (int) 0xD800, (int) 0xDBFF));
    }

    @Override
    public boolean fallback(char charUnknown, int index) {
        this.maxCount = remaining = 1;
        // A lookup result of 0 means the char is not in the table, so '?' is used instead.
        fallbackChar = this.lookupChar(charUnknown);
        if (fallbackChar == 0)
            fallbackChar = '?';

        return true;
    }

    @Override
    public char getNextChar() {
        remaining--;
        if (remaining < 0)
            return 0;

        // Reachable only when the decrement wrapped from Integer.MIN_VALUE; remaining goes back to
        // the idle value -1.
        if (remaining == Integer.MAX_VALUE) {
            remaining = -1;
            return 0;
        }
        return fallbackChar;
    }

    @Override
    public boolean movePrevious() {
        // After both chars of a pair are read, remaining is 0; one step back makes it 1 and
        // returns true, while an idle -1 gives false.
        if (remaining >= 0)
            remaining++;

        return remaining >= 0 && remaining <= this.maxCount;
    }

    @Override
    public int getRemaining() {
        return (remaining > 0)
            ? remaining
            : 0;
    }

    @Override
    public void reset() {
        // Besides resetting the counters, this clears the inherited active flag.
        remaining = -1;
        offset = 0;
        active = false;
    }

    // The table holds sorted (char, code) pairs.
    public final char lookupChar(char key) {
        // Keys sit at even indexes with their results right after them. An empty table skips both
        // loops and returns 0, which callers treat as not found.
        int low = 0;
        int hi = parent.chars.length;

        while (hi - low > 6) {
            // The 0xFFFE mask keeps the probe on an even key slot: with low 0 and hi 20 it probes
            // index 10, and a larger stored key then sets hi to 10.
            int i = ((hi - low) / 2 + low) & 0xFFFE;
            if (parent.chars[i] == key) {
                return parent.chars[i + 1];
            }

            if (parent.chars[i] < key) {
                low = i;
            } else {
                hi = i;
            }
        }

        for (int i = low; i < hi; i += 2) {
            if (parent.chars[i] == key)
                return parent.chars[i + 1];
        }
        return 0;
    }
}
