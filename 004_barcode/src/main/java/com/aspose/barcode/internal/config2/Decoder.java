/*
 * Decodes bytes into chars on top of two abstract primitives, which subclasses supply: one counts
 * the chars a byte range yields and one decodes it. The concrete overloads check their arguments,
 * copy the requested slice into a fresh zero-based array and delegate to those primitives.
 * Fallback state is a DecoderOptions plus a DecoderFallbackBuffer that is built on demand from it,
 * and setFallback discards that buffer. convert halves the input length until its decoded output
 * fits the char buffer, then reports its results through one-element arrays.
 */
package com.aspose.barcode.internal.config2;

public abstract class Decoder {

    /**
     * Options chosen through setFallback; while null, getFallbackBuffer builds its buffer from
     * DecoderOptions.getReplacementFallback() instead.
     */
    public DecoderOptions fallback = null;
    /**
     * Built lazily by getFallbackBuffer and set back to null by setFallback; convert reads its
     * remaining count to decide whether conversion completed.
     */
    public DecoderFallbackBuffer fallbackBuffer = null;

    public Decoder() {
    }

    public final DecoderOptions getFallback() {

        return this.fallback;
    }

    /**
     * Null is rejected, and so is a change while the current buffer still holds pending output. On
     * success the old buffer is dropped, so the next getFallbackBuffer call builds one from the
     * new options.
     */
    public final void setFallback(DecoderOptions value) {
        if (value != null) {
            if (this.fallbackBuffer != null && this.fallbackBuffer.getRemaining() > 0) {

                throw new com.aspose.barcode.internal.core.ArgumentException("Cannot change fallback when buffer is not empty. Previous Convert() call left data in the fallback buffer.", "value");
            } else {
                this.fallback = value;
                this.fallbackBuffer = null;
            }
        } else {

            throw new com.aspose.barcode.internal.core.ArgumentNullException("value");
        }
    }

    /**
     * Builds the buffer on first call only; later calls return the same instance until setFallback
     * clears it.
     */
    public final DecoderFallbackBuffer getFallbackBuffer() {
        if (this.fallbackBuffer == null) {
            if (this.fallback != null) {
                this.fallbackBuffer = this.fallback.createFallbackBuffer();
            } else {

                this.fallbackBuffer = DecoderOptions.getReplacementFallback().createFallbackBuffer();
            }
        }


        return this.fallbackBuffer;
    }

    public final boolean hasFallbackBuffer() {
        return this.fallbackBuffer != null;
    }

    public void flush() {
        // Decodes an empty input with flush set, using a char array sized by getCharCount over
        // that same empty input. The buffer is then reset so no fallback output carries into later
        // calls.
        this.getChars(new byte[0], 0, 0, new char[this.getCharCount(new byte[0], 0, 0, true)], 0, true);
        if (this.fallbackBuffer != null) {
            this.fallbackBuffer.reset();
        }
    }

    public abstract int getCharCount(byte[] arg0, int arg1, int arg2);

    /**
     * The flush flag is not passed on; the count comes from the three-argument primitive.
     */
    public int getCharCount(byte[] bytes, int index, int count, boolean flush) {
        if (bytes == null) {
            throw new com.aspose.barcode.internal.core.ArgumentNullException("bytes", "Array cannot be null.");
        } else if (count < 0) {
            throw new com.aspose.barcode.internal.core.ArgumentOutOfRangeException("count", "Non-negative number required.");
        } else {
            // The slice is copied to a zero-based array, so the primitive is always called with
            // index 0.
            byte[] bytes1 = new byte[count];
            for (int i = 0; i < count; i++) {
                bytes1[i] = bytes[i + index];
            }
            return this.getCharCount(bytes1, 0, count);
        }
    }

    /**
     * Counts the whole array.
     */
    public int getCharCount(byte[] bytes, boolean flush) {

        return this.getCharCount(bytes, 0, bytes.length, flush);
    }

    public abstract int getChars(byte[] arg0, int arg1, int arg2, char[] arg3, int arg4);

    /**
     * Forwards to the abstract primitive; flush is not passed on.
     */
    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, boolean flush) {
        return this.getChars(bytes, byteIndex, byteCount, chars, charIndex);
    }

    /**
     * Decodes into a temporary array of charCount chars, then copies at most charCount of them
     * into chars starting at charIndex.
     */
    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, int charCount, boolean flush) {
        if (bytes != null && chars != null) {
            if (byteCount >= 0 && charCount >= 0) {
                byte[] bytes1 = new byte[byteCount];
                for (int i = 0; i < byteCount; i++) {
                    bytes1[i] = bytes[i + byteIndex];
                }
                char[] chars1 = new char[charCount];
                int count = this.getChars(bytes1, 0, byteCount, chars1, 0, flush);
                // Clamps to the number actually decoded: with charCount 10 and 4 chars decoded,
                // only 4 are copied and 4 is returned.
                if (count < charCount) {
                    charCount = count;
                }
                for (int i = 0; i < charCount; i++) {
                    chars[i + charIndex] = chars1[i];
                }
                return charCount;
            } else if (byteCount < 0) {
                throw new com.aspose.barcode.internal.core.ArgumentOutOfRangeException("byteCount", "Non-negative number required.");
            } else {
                throw new com.aspose.barcode.internal.core.ArgumentOutOfRangeException("charCount", "Non-negative number required.");
            }
        } else if (chars == null) {
            throw new com.aspose.barcode.internal.core.ArgumentNullException("chars", "Array cannot be null.");
        } else {
            throw new com.aspose.barcode.internal.core.ArgumentNullException("bytes", "Array cannot be null.");
        }
    }

    /**
     * Uses both whole arrays, so the output limit is chars.length.
     */
    public int getChars(byte[] bytes, char[] chars, boolean flush) {
        return this.getChars(bytes, 0, bytes.length, chars, 0, chars.length, flush);
    }

    /**
     * bytesUsed, charsUsed and completed act as out-parameters; each is written at index 0, so
     * each needs at least one element.
     */
    public void convert(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, int charCount, boolean flush, int[] bytesUsed, int[] charsUsed, boolean[] completed) {
        if (bytes != null && chars != null) {
            if (byteCount >= 0 && charCount >= 0) {
                if (byteIndex >= 0 && byteCount >= 0) {
                    if (charIndex >= 0 && charCount >= 0) {
                        if (bytes.length - byteIndex < byteCount) {
                            throw new com.aspose.barcode.internal.core.ArgumentOutOfRangeException("bytes", "Index and count must refer to a location within the buffer.");
                        } else if (chars.length - charIndex < charCount) {
                            throw new com.aspose.barcode.internal.core.ArgumentOutOfRangeException("chars", "Index and count must refer to a location within the buffer.");
                        } else {
                            // Starts by trying the whole input.
                            bytesUsed[0] = byteCount;
                            // Halve the input until its decoded output fits into the char buffer
                            do {
                                // Example: byteCount 100 and charCount 30. If 100 bytes would
                                // yield 60 chars, the loop tries 50, then 25, and so on, and
                                // decodes the first length whose count is 30 or fewer.
                                if (this.getCharCount(bytes, byteIndex, bytesUsed[0], flush) <= charCount) {
                                    charsUsed[0] = this.getChars(bytes, byteIndex, bytesUsed[0], chars, charIndex, flush);


                                    // Completed only when every byte was consumed and the fallback
                                    // buffer is absent or empty.
                                    completed[0] = bytesUsed[0] == byteCount && (this.fallbackBuffer == null || this.fallbackBuffer.getRemaining() == 0);
                                    return;
                                }
                                // Once the input has been cut short more bytes are still pending,
                                // so the decode that eventually runs is made without flush.
                                flush = false;
                                bytesUsed[0] = bytesUsed[0] / 2;
                            } while (bytesUsed[0] > 0);
                            // Reached when halving drops to zero without a fit, for example when a
                            // single byte decodes to more chars than charCount.
                            throw new com.aspose.barcode.internal.core.ArgumentException("Conversion buffer overflow.");
                        }
                    } else if (charIndex < 0) {
                        throw new com.aspose.barcode.internal.core.ArgumentOutOfRangeException("charIndex", "Non-negative number required.");
                    } else {
                        throw new com.aspose.barcode.internal.core.ArgumentOutOfRangeException("charCount", "Non-negative number required.");
                    }
                } else if (byteIndex < 0) {
                    throw new com.aspose.barcode.internal.core.ArgumentOutOfRangeException("byteIndex", "Non-negative number required.");
                } else {
                    throw new com.aspose.barcode.internal.core.ArgumentOutOfRangeException("byteCount", "Non-negative number required.");
                }
            } else if (byteCount < 0) {
                throw new com.aspose.barcode.internal.core.ArgumentOutOfRangeException("byteCount", "Non-negative number required.");
            } else {
                throw new com.aspose.barcode.internal.core.ArgumentOutOfRangeException("charCount", "Non-negative number required.");
            }
        } else if (chars == null) {
            throw new com.aspose.barcode.internal.core.ArgumentNullException("chars", "Array cannot be null.");
        } else {
            throw new com.aspose.barcode.internal.core.ArgumentNullException("bytes", "Array cannot be null.");
        }
    }

    /**
     * Converts both whole arrays, with chars.length as the output limit.
     */
    public void convert(byte[] bytes, char[] chars, boolean flush, int[] bytesUsed, int[] charsUsed, boolean[] completed) {
        this.convert(bytes, 0, bytes.length, chars, 0, chars.length, flush, bytesUsed, charsUsed, completed);
    }

}
