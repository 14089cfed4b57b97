/*
 * Replaces an undecodable one- or two-byte sequence with a single char: fallback looks the bytes
 * up in the owner's decode table and uses the owner's defaultChar when the lookup gives 0. The
 * table is loaded into the owner once, under a static lock shared by all instances. fallback arms
 * remaining at 1, getNextChar counts it down and yields the char once, and moveNext steps back one
 * read.
 */
package com.aspose.barcode.internal.config2;

import java.util.concurrent.atomic.AtomicReference;

public final class DbcsDecoderFallbackBuffer extends DecoderFallbackBuffer {
    public char fallbackChar = 0;
    public int remaining = -1;
    public int maxCount;
    public DbcsDecoderFallback fallbackOwner;

    public static AtomicReference<Object> lock = new AtomicReference<>();

    public static Object getLock() {
        if (lock.get() != null) return lock.get();

        lock.compareAndSet(null, new Object());

        return lock.get();
    }

    public DbcsDecoderFallbackBuffer(DbcsDecoderFallback fallbackOwner) {
        this.fallbackOwner = fallbackOwner;
        // Checked again inside the lock so that two buffers built at the same time load the table
        // only once.
        if (fallbackOwner.chars == null) {
            synchronized (getLock()) {
                if (this.fallbackOwner.chars == null) {
                    this.fallbackOwner.chars = fallbackOwner.codePage.getDecodeTable();
                }
            }
        }
    }

    @Override
    public int countChars(byte[] bytesUnknown, int currentIndex) {
        return 1;
    }

    @Override
    public boolean fallback(byte[] bytesUnknown, int currentIndex) {
        fallbackChar = this.lookupChar(bytesUnknown);
        if (fallbackChar == 0)
            fallbackChar = fallbackOwner.defaultChar;

        this.maxCount = this.remaining = 1;
        return true;
    }

    @Override
    public char getNextChar() {
        // After fallback, remaining goes from 1 to 0 and the char is returned; the next call takes
        // it to -1 and returns 0, which ends the output, and an idle buffer keeps returning 0.
        this.remaining--;
        if (this.remaining < 0)
            return 0;

        // remaining can equal Integer.MAX_VALUE here only if the decrement wrapped from
        // Integer.MIN_VALUE; it is put back to the idle value -1.
        if (this.remaining == Integer.MAX_VALUE) {
            this.remaining = -1;
            return 0;
        }
        return this.fallbackChar;
    }

    @Override
    public boolean moveNext() {
        // Undoes one getNextChar while a fallback is active: after the char has been read,
        // remaining is 0, becomes 1, and true is returned; an idle -1 stays -1 and gives false.
        if (this.remaining >= 0)
            this.remaining++;

        return this.remaining >= 0 && this.remaining <= this.maxCount;
    }

    @Override
    public int getRemaining() {
        return (this.remaining > 0)
            ? this.remaining
            : 0;
    }

    @Override
    public void reset() {
        this.remaining = -1;
        this.offset = 0;
    }

    // The table holds sorted (code, char) pairs.
    public final char lookupChar(byte[] bytes) {
        // The table is a flat array with keys at even indexes, each followed by its char; a result
        // of 0 means not found.
        int low = 0;
        int hi = fallbackOwner.chars.length;
        if (hi == 0)
            return 0;

        if (bytes.length == 0 || bytes.length > 2)
            return 0;

        char key = 0;
        if (bytes.length == 1) {
            key = (char) (bytes[0] & 0xFF);
        } else {
            // Two bytes form a big-endian key, so 0x81 followed by 0x40 gives 0x8140.
            key = (char) (((bytes[0] & 0xFF) << 8) + (bytes[1] & 0xFF));
        }

        // chars[hi - 2] is the last key, so any key outside the first-to-last range returns 0
        // without a search.
        if (key < fallbackOwner.chars[0] || key > fallbackOwner.chars[hi - 2])
            return 0;

        while (hi - low > 6) {
            // Masking with 0xFFFE keeps the midpoint even, on a key slot; for low 0 and hi 20 it
            // probes index 10.
            int i = ((hi - low) / 2 + low) & 0xFFFE;
            if (fallbackOwner.chars[i] == key) {
                return fallbackOwner.chars[i + 1];
            }

            if (fallbackOwner.chars[i] < key) {
                low = i;
            } else {
                hi = i;
            }
        }

        // The search stops with at most three pairs left, which are then scanned one by one.
        for (int i = low; i < hi; i += 2) {
            if (fallbackOwner.chars[i] == key)
                return fallbackOwner.chars[i + 1];
        }
        return 0;
    }
}
