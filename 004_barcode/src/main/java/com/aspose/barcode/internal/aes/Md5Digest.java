/*
 * Computes a 16-byte MD5 digest incrementally. update accepts bytes in any chunk sizes, sends each
 * full 64-byte block to processBlock, and keeps any leftover tail in buffer. digest then calls
 * pad, which appends the 0x80 marker, zeros and the 64-bit little-endian bit length, and
 * compresses the final one or two blocks. digest then writes out the four state words, low byte
 * first. state, words, byteCount and buffer are shared across these calls, so reset must run
 * before hashing a new message, and dispose ends the instance's use.
 */
package com.aspose.barcode.internal.aes;

import com.aspose.barcode.internal.core.ArrayBase;
import com.aspose.barcode.internal.core.ArrayCopier;

/**
 * Overrides dispose, update, digest and reset from Digest; the dirty flag that update sets is
 * declared in Digest.
 */
public final class Md5Digest extends Digest
{
    /**
     * Sixty-four additive constants, one per compression step: step n of processBlock adds
     * SINE_TABLE[n], so their order matters, and the static initializer at the end of the class
     * fills them.
     */
    public static long[] SINE_TABLE;
    /**
     * Block length in bytes; the methods use the literal 64 directly, so changing this constant
     * alone does not change the block size.
     */
    public static final int BLOCK_SIZE = 64;
    /**
     * Four 32-bit chaining words held in longs; after processBlock they may carry bits above bit
     * 31, so processBlock and digest mask them with 0xFFFFFFFFL before use.
     */
    public long[] state;
    /**
     * Scratch space for the sixteen little-endian 32-bit words of the block being compressed; each
     * processBlock call overwrites all sixteen.
     */
    public long[] words;
    /**
     * Bytes already compressed; apart from reset only processBlock changes it, always by 64, so
     * when pad reads it the value is a multiple of 64.
     */
    public long byteCount;
    /**
     * Holds a partial block between update calls; only its first bufferLength bytes are pending
     * input.
     */
    public byte[] buffer;
    /**
     * Number of pending bytes in buffer, kept in 0..63 because update compresses a full buffer at
     * once.
     */
    public int bufferLength;

    /**
     * The arrays are allocated before reset because reset writes into state.
     */
    public Md5Digest() {
        this.state = new long[4];
        this.words = new long[16];
        this.buffer = new byte[64];
        this.reset();
    }

    /**
     * Passes each array to ArrayBase.setValue2D and then drops the reference. update, digest,
     * reset and processBlock all dereference these arrays, so the instance cannot be used after
     * this; the null checks let dispose run more than once.
     */
    @Override
    public void dispose(boolean disposing) {
        if (this.buffer != null) {
            ArrayBase.setValue2D(this.buffer, 0, this.buffer.length);
            this.buffer = null;
        }
        if (this.state != null) {
            ArrayBase.setValue2D(this.state, 0, this.state.length);
            this.state = null;
        }
        if (this.words != null) {
            ArrayBase.setValue2D(this.words, 0, this.words.length);
            this.words = null;
        }
    }

    /**
     * Feeds length bytes starting at offset. Pending bytes are topped up first so blocks stay
     * aligned to the start of the message, then whole blocks are compressed straight from the
     * caller's array, and any remainder under 64 bytes is copied into buffer.
     */
    @Override
    public void update(final byte[] bytes, int offset, int length) {
        this.dirty = 1;
        if (this.bufferLength != 0) {
            // Strictly less: input that exactly fills the buffer takes the path below, so the full
            // block is compressed at once and bufferLength never reaches 64.
            if (length < 64 - this.bufferLength) {
                ArrayCopier.copyBytes(bytes, offset, this.buffer, this.bufferLength, length);
                this.bufferLength += length;
                return;
            }
            // Example: with 60 bytes pending and length 10, tmp is 4, the filled buffer is
            // compressed, and the remaining 6 bytes fall through to the code below.
            final int tmp = 64 - this.bufferLength;
            ArrayCopier.copyBytes(bytes, offset, this.buffer, this.bufferLength, tmp);
            this.processBlock(this.buffer, 0);
            this.bufferLength = 0;
            offset += tmp;
            length -= tmp;
        }
        // pos is the tail that does not make a whole block; for example, length 150 gives pos 22
        // and max 128, so two blocks are compressed and 22 bytes are buffered.
        final int pos = length % 64;
        final int max = length - pos;
        for (int i = 0; i < max; i += 64) {
            this.processBlock(bytes, offset + i);
        }
        // When pos is 0, bufferLength is already 0, because it was either zero on entry or cleared
        // after the buffer flush above.
        if (pos != 0) {
            ArrayCopier.copyBytes(bytes, offset + max, this.buffer, 0, pos);
            this.bufferLength = pos;
        }
    }

    /**
     * Pads the pending bytes to finish the message, then writes each state word, masked to 32
     * bits, as four bytes. It does not reset: state and byteCount stay advanced and bufferLength
     * keeps its value, so reset must run before the instance hashes another message.
     */
    @Override
    public byte[] digest() {
        final byte[] tmp = new byte[16];
        this.pad(this.buffer, 0, this.bufferLength);
        for (int i = 0; i < 4; ++i) {
            for (int j = 0; j < 4; ++j) {
                // j * 8 selects byte j of word i, least significant first; for example, a word
                // 0x01234567 yields 0x67, 0x45, 0x23, 0x01.
                tmp[i * 4 + j] = (byte)((this.state[i] & 0xFFFFFFFFL) >> j * 8);
            }
        }
        return tmp;
    }

    /**
     * Restores the fixed starting chaining values and clears both counters; old buffer contents
     * stay in place but are ignored because bufferLength is 0.
     */
    @Override
    public void reset() {
        this.byteCount = 0L;
        this.bufferLength = 0;
        this.state[0] = 1732584193L;
        this.state[1] = 4023233417L;
        this.state[2] = 2562383102L;
        this.state[3] = 271733878L;
    }

    /**
     * Writes v as eight bytes, least significant first, at pos through pos + 7; bytes must have
     * room for all eight, or an ArrayIndexOutOfBoundsException is thrown after the earlier bytes
     * are written.
     */
    public void putLongLittleEndian(final long v, final byte[] bytes, int pos) {
        bytes[pos++] = (byte)v;
        bytes[pos++] = (byte)(v >> 8);
        bytes[pos++] = (byte)(v >> 16);
        bytes[pos++] = (byte)(v >> 24);
        bytes[pos++] = (byte)(v >> 32);
        bytes[pos++] = (byte)(v >> 40);
        bytes[pos++] = (byte)(v >> 48);
        bytes[pos] = (byte)(v >> 56);
    }

    /**
     * Process the current block for digest calculating.
     *
     * @param bytes  bytes array.
     * @param offset offset within array.
     */
    public final void processBlock(final byte[] bytes, final int offset) {
        // pad reads byteCount before it calls this method, so this increment for its padding
        // blocks does not change the length it encodes.
        this.byteCount += 64L;
        // Builds word i from bytes 4i..4i+3, little-endian, where & 0xFF undoes Java's sign
        // extension of byte; for example, bytes 01 02 03 04 give 0x04030201.
        for (int i = 0; i < 16; ++i) {
            this.words[i] = ((bytes[offset + i * 4] & 0xFF) & 0xFFFFFFFFL) | (((long)(bytes[offset + i * 4 + 1] & 0xFF) << 8) & 0xFFFFFFFFL) | (((long)(bytes[offset + i * 4 + 2] & 0xFF) << 16) & 0xFFFFFFFFL) | (((long)(bytes[offset + i * 4 + 3] & 0xFF) << 24) & 0xFFFFFFFFL);
        }
        // state words may carry bits above 32 from the previous block's additions
        long a = this.state[0] & 0xFFFFFFFFL;
        long b = this.state[1] & 0xFFFFFFFFL;
        long c = this.state[2] & 0xFFFFFFFFL;
        long d = this.state[3] & 0xFFFFFFFFL;

        // round 1
        a = a + ((((c ^ d) & b) ^ d) + Md5Digest.SINE_TABLE[0] + this.words[0]);
        // The rotation is (x << 7) | (x >> 25) on the low 32 bits; for example, 0x80000001 becomes
        // 0x000000C0.
        a = b + ((((a & 0xFFFFFFFFL) << 7) & 0xFFFFFFFFL) | (((a & 0xFFFFFFFFL) >> 25) & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
        d = d + ((((b ^ c) & a) ^ c) + Md5Digest.SINE_TABLE[1] + this.words[1]);
        d = a + ((((d & 0xFFFFFFFFL) << 12) & 0xFFFFFFFFL) | (((d & 0xFFFFFFFFL) >> 20) & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
        c = c + ((((a ^ b) & d) ^ b) + Md5Digest.SINE_TABLE[2] + this.words[2]);
        c = d + ((((c & 0xFFFFFFFFL) << 17) & 0xFFFFFFFFL) | (((c & 0xFFFFFFFFL) >> 15) & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
        b = b + ((((d ^ a) & c) ^ a) + Md5Digest.SINE_TABLE[3] + this.words[3]);
        b = c + ((((b & 0xFFFFFFFFL) << 22) & 0xFFFFFFFFL) | (((b & 0xFFFFFFFFL) >> 10) & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
        a = a + ((((c ^ d) & b) ^ d) + Md5Digest.SINE_TABLE[4] + this.words[4]);
        a = b + ((((a & 0xFFFFFFFFL) << 7) & 0xFFFFFFFFL) | (((a & 0xFFFFFFFFL) >> 25) & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
        d = d + ((((b ^ c) & a) ^ c) + Md5Digest.SINE_TABLE[5] + this.words[5]);
        d = a + ((((d & 0xFFFFFFFFL) << 12) & 0xFFFFFFFFL) | (((d & 0xFFFFFFFFL) >> 20) & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
        c = c + ((((a ^ b) & d) ^ b) + Md5Digest.SINE_TABLE[6] + this.words[6]);
        c = d + ((((c & 0xFFFFFFFFL) << 17) & 0xFFFFFFFFL) | (((c & 0xFFFFFFFFL) >> 15) & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
        b = b + ((((d ^ a) & c) ^ a) + Md5Digest.SINE_TABLE[7] + this.words[7]);
        b = c + ((((b & 0xFFFFFFFFL) << 22) & 0xFFFFFFFFL) | (((b & 0xFFFFFFFFL) >> 10) & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
        a = a + ((((c ^ d) & b) ^ d) + Md5Digest.SINE_TABLE[8] + this.words[8]);
        a = b + ((((a & 0xFFFFFFFFL) << 7) & 0xFFFFFFFFL) | (((a & 0xFFFFFFFFL) >> 25) & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
        d = d + ((((b ^ c) & a) ^ c) + Md5Digest.SINE_TABLE[9] + this.words[9]);
        d = a + ((((d & 0xFFFFFFFFL) << 12) & 0xFFFFFFFFL) | (((d & 0xFFFFFFFFL) >> 20) & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
        c = c + ((((a ^ b) & d) ^ b) + Md5Digest.SINE_TABLE[10] + this.words[10]);
        c = d + ((((c & 0xFFFFFFFFL) << 17) & 0xFFFFFFFFL) | (((c & 0xFFFFFFFFL) >> 15) & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
        b = b + ((((d ^ a) & c) ^ a) + Md5Digest.SINE_TABLE[11] + this.words[11]);
        b = c + ((((b & 0xFFFFFFFFL) << 22) & 0xFFFFFFFFL) | (((b & 0xFFFFFFFFL) >> 10) & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
        a = a + ((((c ^ d) & b) ^ d) + Md5Digest.SINE_TABLE[12] + this.words[12]);
        a = b + ((((a & 0xFFFFFFFFL) << 7) & 0xFFFFFFFFL) | (((a & 0xFFFFFFFFL) >> 25) & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
        d = d + ((((b ^ c) & a) ^ c) + Md5Digest.SINE_TABLE[13] + this.words[13]);
        d = a + ((((d & 0xFFFFFFFFL) << 12) & 0xFFFFFFFFL) | (((d & 0xFFFFFFFFL) >> 20) & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
        c = c + ((((a ^ b) & d) ^ b) + Md5Digest.SINE_TABLE[14] + this.words[14]);
        c = d + ((((c & 0xFFFFFFFFL) << 17) & 0xFFFFFFFFL) | (((c & 0xFFFFFFFFL) >> 15) & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
        b = b + ((((d ^ a) & c) ^ a) + Md5Digest.SINE_TABLE[15] + this.words[15]);
        b = c + ((((b & 0xFFFFFFFFL) << 22) & 0xFFFFFFFFL) | (((b & 0xFFFFFFFFL) >> 10) & 0xFFFFFFFFL)) & 0xFFFFFFFFL;

        // round 2
        a = a + ((((b ^ c) & d) ^ c) + Md5Digest.SINE_TABLE[16] + this.words[1]);
        a = b + ((((a & 0xFFFFFFFFL) << 5) & 0xFFFFFFFFL) | (((a & 0xFFFFFFFFL) >> 27) & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
        d = d + ((((a ^ b) & c) ^ b) + Md5Digest.SINE_TABLE[17] + this.words[6]);
        d = a + ((((d & 0xFFFFFFFFL) << 9) & 0xFFFFFFFFL) | (((d & 0xFFFFFFFFL) >> 23) & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
        c = c + ((((d ^ a) & b) ^ a) + Md5Digest.SINE_TABLE[18] + this.words[11]);
        c = d + ((((c & 0xFFFFFFFFL) << 14) & 0xFFFFFFFFL) | (((c & 0xFFFFFFFFL) >> 18) & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
        b = b + ((((c ^ d) & a) ^ d) + Md5Digest.SINE_TABLE[19] + this.words[0]);
        b = c + ((((b & 0xFFFFFFFFL) << 20) & 0xFFFFFFFFL) | (((b & 0xFFFFFFFFL) >> 12) & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
        a = a + ((((b ^ c) & d) ^ c) + Md5Digest.SINE_TABLE[20] + this.words[5]);
        a = b + ((((a & 0xFFFFFFFFL) << 5) & 0xFFFFFFFFL) | (((a & 0xFFFFFFFFL) >> 27) & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
        d = d + ((((a ^ b) & c) ^ b) + Md5Digest.SINE_TABLE[21] + this.words[10]);
        d = a + ((((d & 0xFFFFFFFFL) << 9) & 0xFFFFFFFFL) | (((d & 0xFFFFFFFFL) >> 23) & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
        c = c + ((((d ^ a) & b) ^ a) + Md5Digest.SINE_TABLE[22] + this.words[15]);
        c = d + ((((c & 0xFFFFFFFFL) << 14) & 0xFFFFFFFFL) | (((c & 0xFFFFFFFFL) >> 18) & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
        b = b + ((((c ^ d) & a) ^ d) + Md5Digest.SINE_TABLE[23] + this.words[4]);
        b = c + ((((b & 0xFFFFFFFFL) << 20) & 0xFFFFFFFFL) | (((b & 0xFFFFFFFFL) >> 12) & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
        a = a + ((((b ^ c) & d) ^ c) + Md5Digest.SINE_TABLE[24] + this.words[9]);
        a = b + ((((a & 0xFFFFFFFFL) << 5) & 0xFFFFFFFFL) | (((a & 0xFFFFFFFFL) >> 27) & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
        d = d + ((((a ^ b) & c) ^ b) + Md5Digest.SINE_TABLE[25] + this.words[14]);
        d = a + ((((d & 0xFFFFFFFFL) << 9) & 0xFFFFFFFFL) | (((d & 0xFFFFFFFFL) >> 23) & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
        c = c + ((((d ^ a) & b) ^ a) + Md5Digest.SINE_TABLE[26] + this.words[3]);
        c = d + ((((c & 0xFFFFFFFFL) << 14) & 0xFFFFFFFFL) | (((c & 0xFFFFFFFFL) >> 18) & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
        b = b + ((((c ^ d) & a) ^ d) + Md5Digest.SINE_TABLE[27] + this.words[8]);
        b = c + ((((b & 0xFFFFFFFFL) << 20) & 0xFFFFFFFFL) | (((b & 0xFFFFFFFFL) >> 12) & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
        a = a + ((((b ^ c) & d) ^ c) + Md5Digest.SINE_TABLE[28] + this.words[13]);
        a = b + ((((a & 0xFFFFFFFFL) << 5) & 0xFFFFFFFFL) | (((a & 0xFFFFFFFFL) >> 27) & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
        d = d + ((((a ^ b) & c) ^ b) + Md5Digest.SINE_TABLE[29] + this.words[2]);
        d = a + ((((d & 0xFFFFFFFFL) << 9) & 0xFFFFFFFFL) | (((d & 0xFFFFFFFFL) >> 23) & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
        c = c + ((((d ^ a) & b) ^ a) + Md5Digest.SINE_TABLE[30] + this.words[7]);
        c = d + ((((c & 0xFFFFFFFFL) << 14) & 0xFFFFFFFFL) | (((c & 0xFFFFFFFFL) >> 18) & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
        b = b + ((((c ^ d) & a) ^ d) + Md5Digest.SINE_TABLE[31] + this.words[12]);
        b = c + ((((b & 0xFFFFFFFFL) << 20) & 0xFFFFFFFFL) | (((b & 0xFFFFFFFFL) >> 12) & 0xFFFFFFFFL)) & 0xFFFFFFFFL;

        // round 3
        a = a + ((b ^ c ^ d) + Md5Digest.SINE_TABLE[32] + this.words[5]);
        a = b + ((((a & 0xFFFFFFFFL) << 4) & 0xFFFFFFFFL) | (((a & 0xFFFFFFFFL) >> 28) & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
        d = d + ((a ^ b ^ c) + Md5Digest.SINE_TABLE[33] + this.words[8]);
        d = a + ((((d & 0xFFFFFFFFL) << 11) & 0xFFFFFFFFL) | (((d & 0xFFFFFFFFL) >> 21) & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
        c = c + ((d ^ a ^ b) + Md5Digest.SINE_TABLE[34] + this.words[11]);
        c = d + ((((c & 0xFFFFFFFFL) << 16) & 0xFFFFFFFFL) | (((c & 0xFFFFFFFFL) >> 16) & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
        b = b + ((c ^ d ^ a) + Md5Digest.SINE_TABLE[35] + this.words[14]);
        b = c + ((((b & 0xFFFFFFFFL) << 23) & 0xFFFFFFFFL) | (((b & 0xFFFFFFFFL) >> 9) & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
        a = a + ((b ^ c ^ d) + Md5Digest.SINE_TABLE[36] + this.words[1]);
        a = b + ((((a & 0xFFFFFFFFL) << 4) & 0xFFFFFFFFL) | (((a & 0xFFFFFFFFL) >> 28) & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
        d = d + ((a ^ b ^ c) + Md5Digest.SINE_TABLE[37] + this.words[4]);
        d = a + ((((d & 0xFFFFFFFFL) << 11) & 0xFFFFFFFFL) | (((d & 0xFFFFFFFFL) >> 21) & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
        c = c + ((d ^ a ^ b) + Md5Digest.SINE_TABLE[38] + this.words[7]);
        c = d + ((((c & 0xFFFFFFFFL) << 16) & 0xFFFFFFFFL) | (((c & 0xFFFFFFFFL) >> 16) & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
        b = b + ((c ^ d ^ a) + Md5Digest.SINE_TABLE[39] + this.words[10]);
        b = c + ((((b & 0xFFFFFFFFL) << 23) & 0xFFFFFFFFL) | (((b & 0xFFFFFFFFL) >> 9) & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
        a = a + ((b ^ c ^ d) + Md5Digest.SINE_TABLE[40] + this.words[13]);
        a = b + ((((a & 0xFFFFFFFFL) << 4) & 0xFFFFFFFFL) | (((a & 0xFFFFFFFFL) >> 28) & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
        d = d + ((a ^ b ^ c) + Md5Digest.SINE_TABLE[41] + this.words[0]);
        d = a + ((((d & 0xFFFFFFFFL) << 11) & 0xFFFFFFFFL) | (((d & 0xFFFFFFFFL) >> 21) & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
        c = c + ((d ^ a ^ b) + Md5Digest.SINE_TABLE[42] + this.words[3]);
        c = d + ((((c & 0xFFFFFFFFL) << 16) & 0xFFFFFFFFL) | (((c & 0xFFFFFFFFL) >> 16) & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
        b = b + ((c ^ d ^ a) + Md5Digest.SINE_TABLE[43] + this.words[6]);
        b = c + ((((b & 0xFFFFFFFFL) << 23) & 0xFFFFFFFFL) | (((b & 0xFFFFFFFFL) >> 9) & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
        a = a + ((b ^ c ^ d) + Md5Digest.SINE_TABLE[44] + this.words[9]);
        a = b + ((((a & 0xFFFFFFFFL) << 4) & 0xFFFFFFFFL) | (((a & 0xFFFFFFFFL) >> 28) & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
        d = d + ((a ^ b ^ c) + Md5Digest.SINE_TABLE[45] + this.words[12]);
        d = a + ((((d & 0xFFFFFFFFL) << 11) & 0xFFFFFFFFL) | (((d & 0xFFFFFFFFL) >> 21) & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
        c = c + ((d ^ a ^ b) + Md5Digest.SINE_TABLE[46] + this.words[15]);
        c = d + ((((c & 0xFFFFFFFFL) << 16) & 0xFFFFFFFFL) | (((c & 0xFFFFFFFFL) >> 16) & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
        b = b + ((c ^ d ^ a) + Md5Digest.SINE_TABLE[47] + this.words[2]);
        b = c + ((((b & 0xFFFFFFFFL) << 23) & 0xFFFFFFFFL) | (((b & 0xFFFFFFFFL) >> 9) & 0xFFFFFFFFL)) & 0xFFFFFFFFL;

        // round 4
        a = a + (((~d | b) ^ c) + Md5Digest.SINE_TABLE[48] + this.words[0]);
        a = b + ((((a & 0xFFFFFFFFL) << 6) & 0xFFFFFFFFL) | (((a & 0xFFFFFFFFL) >> 26) & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
        d = d + (((~c | a) ^ b) + Md5Digest.SINE_TABLE[49] + this.words[7]);
        d = a + ((((d & 0xFFFFFFFFL) << 10) & 0xFFFFFFFFL) | (((d & 0xFFFFFFFFL) >> 22) & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
        c = c + (((~b | d) ^ a) + Md5Digest.SINE_TABLE[50] + this.words[14]);
        c = d + ((((c & 0xFFFFFFFFL) << 15) & 0xFFFFFFFFL) | (((c & 0xFFFFFFFFL) >> 17) & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
        b = b + (((~a | c) ^ d) + Md5Digest.SINE_TABLE[51] + this.words[5]);
        b = c + ((((b & 0xFFFFFFFFL) << 21) & 0xFFFFFFFFL) | (((b & 0xFFFFFFFFL) >> 11) & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
        a = a + (((~d | b) ^ c) + Md5Digest.SINE_TABLE[52] + this.words[12]);
        a = b + ((((a & 0xFFFFFFFFL) << 6) & 0xFFFFFFFFL) | (((a & 0xFFFFFFFFL) >> 26) & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
        d = d + (((~c | a) ^ b) + Md5Digest.SINE_TABLE[53] + this.words[3]);
        d = a + ((((d & 0xFFFFFFFFL) << 10) & 0xFFFFFFFFL) | (((d & 0xFFFFFFFFL) >> 22) & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
        c = c + (((~b | d) ^ a) + Md5Digest.SINE_TABLE[54] + this.words[10]);
        c = d + ((((c & 0xFFFFFFFFL) << 15) & 0xFFFFFFFFL) | (((c & 0xFFFFFFFFL) >> 17) & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
        b = b + (((~a | c) ^ d) + Md5Digest.SINE_TABLE[55] + this.words[1]);
        b = c + ((((b & 0xFFFFFFFFL) << 21) & 0xFFFFFFFFL) | (((b & 0xFFFFFFFFL) >> 11) & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
        a = a + (((~d | b) ^ c) + Md5Digest.SINE_TABLE[56] + this.words[8]);
        a = b + ((((a & 0xFFFFFFFFL) << 6) & 0xFFFFFFFFL) | (((a & 0xFFFFFFFFL) >> 26) & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
        d = d + (((~c | a) ^ b) + Md5Digest.SINE_TABLE[57] + this.words[15]);
        d = a + ((((d & 0xFFFFFFFFL) << 10) & 0xFFFFFFFFL) | (((d & 0xFFFFFFFFL) >> 22) & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
        c = c + (((~b | d) ^ a) + Md5Digest.SINE_TABLE[58] + this.words[6]);
        c = d + ((((c & 0xFFFFFFFFL) << 15) & 0xFFFFFFFFL) | (((c & 0xFFFFFFFFL) >> 17) & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
        b = b + (((~a | c) ^ d) + Md5Digest.SINE_TABLE[59] + this.words[13]);
        b = c + ((((b & 0xFFFFFFFFL) << 21) & 0xFFFFFFFFL) | (((b & 0xFFFFFFFFL) >> 11) & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
        a = a + (((~d | b) ^ c) + Md5Digest.SINE_TABLE[60] + this.words[4]);
        a = b + ((((a & 0xFFFFFFFFL) << 6) & 0xFFFFFFFFL) | (((a & 0xFFFFFFFFL) >> 26) & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
        d = d + (((~c | a) ^ b) + Md5Digest.SINE_TABLE[61] + this.words[11]);
        d = a + ((((d & 0xFFFFFFFFL) << 10) & 0xFFFFFFFFL) | (((d & 0xFFFFFFFFL) >> 22) & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
        c = c + (((~b | d) ^ a) + Md5Digest.SINE_TABLE[62] + this.words[2]);
        c = d + ((((c & 0xFFFFFFFFL) << 15) & 0xFFFFFFFFL) | (((c & 0xFFFFFFFFL) >> 17) & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
        b = b + (((~a | c) ^ d) + Md5Digest.SINE_TABLE[63] + this.words[9]);
        b = c + ((((b & 0xFFFFFFFFL) << 21) & 0xFFFFFFFFL) | (((b & 0xFFFFFFFFL) >> 11) & 0xFFFFFFFFL)) & 0xFFFFFFFFL;

        // Adds the block's result to the chaining values without masking, so state may exceed 32
        // bits; the next processBlock and digest mask it again, which gives the same result as
        // 32-bit wraparound.
        this.state[0] = (this.state[0] & 0xFFFFFFFFL) + a;
        this.state[1] = (this.state[1] & 0xFFFFFFFFL) + b;
        this.state[2] = (this.state[2] & 0xFFFFFFFFL) + c;
        this.state[3] = (this.state[3] & 0xFFFFFFFFL) + d;
    }

    /**
     * Appends the padding and the message length, then processes the final block or blocks.
     */
    public final void pad(final byte[] bytes, final int offset, final int length) {
        // bits holds the total message length in bytes (compressed plus pending), and the shift by
        // 3 below turns it into bits. pad counts the bytes, marker included, that bring the total
        // to 56 mod 64, which leaves 8 bytes for the length.
        final long bits = this.byteCount + length;
        int pad = (int)(56L - bits % 64L);
        // Examples: a total of 10 gives pad 46 and a 64-byte buf; 55 gives pad 1, which is only
        // the marker; 56 gives 0, raised to 64; 60 gives -4, raised to 60, and a 128-byte buf.
        // With length under 64 and byteCount a multiple of 64, buf is always 64 or 128 bytes.
        if (pad < 1) {
            pad += 64;
        }
        final byte[] buf = new byte[length + pad + 8];
        for (int i = 0; i < length; ++i) {
            buf[i] = bytes[i + offset];
        }
        // -128 is the byte 0x80: a single 1 bit right after the message, followed by zero bytes up
        // to the length field.
        buf[length] = -128;
        for (int i = length + 1; i < length + pad; ++i) {
            buf[i] = 0;
        }
        // Stores the length in bits as a little-endian 64-bit value in the last 8 bytes; an empty
        // message still produces one block holding the marker, zeros and a zero length.
        putLongLittleEndian(bits << 3, buf, length + pad);
        this.processBlock(buf, 0);
        // A second block exists only when the marker and the length did not fit after the pending
        // bytes.
        if (buf.length == 128) {
            this.processBlock(buf, 64);
        }
    }

    static {
        // Runs once when the class is initialized, before any instance exists, so processBlock
        // always sees all 64 entries.
        SINE_TABLE = new long[] {
                3614090360L, 3905402710L, 606105819L, 3250441966L, 4118548399L, 1200080426L, 2821735955L, 4249261313L, 1770035416L, 2336552879L,
                4294925233L, 2304563134L, 1804603682L, 4254626195L, 2792965006L, 1236535329L, 4129170786L, 3225465664L, 643717713L, 3921069994L,
                3593408605L, 38016083L, 3634488961L, 3889429448L, 568446438L, 3275163606L, 4107603335L, 1163531501L, 2850285829L, 4243563512L,
                1735328473L, 2368359562L, 4294588738L, 2272392833L, 1839030562L, 4259657740L, 2763975236L, 1272893353L, 4139469664L, 3200236656L,
                681279174L, 3936430074L, 3572445317L, 76029189L, 3654602809L, 3873151461L, 530742520L, 3299628645L, 4096336452L, 1126891415L,
                2878612391L, 4237533241L, 1700485571L, 2399980690L, 4293915773L, 2240044497L, 1873313359L, 4264355552L, 2734768916L, 1309151649L,
                4149444226L, 3174756917L, 718787259L, 3951481745L
        };
    }
}
