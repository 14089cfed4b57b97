/*
 * Converts between Java UTF-16 chars and code page 54936 (GB18030), whose sequences are one, two
 * or four bytes long. The public array methods each build a new Gb18030Encoder or Gb18030Decoder
 * from the current fallback settings, so nothing carries over between calls. createEncoder and
 * createDecoder instead wrap a single instance for streaming use. Decoding reads a lead byte, then
 * treats the next byte as either a two-byte trail or the first digit of a four-byte form, and maps
 * the result through Gb18030DecodeTables or a linear offset. Encoding runs the reverse through
 * Gb18030EncodeTables, and both directions share one linear index for the four-byte forms.
 */
package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.decoders.DecodeBuffer;
import com.aspose.barcode.internal.decoders.DecoderBase;
import com.aspose.barcode.internal.decoders.DecoderWrapper;
import com.aspose.barcode.internal.encoders.EncodeBuffer;
import com.aspose.barcode.internal.encoders.EncoderBase;
import com.aspose.barcode.internal.encoders.EncoderWrapper;
import com.aspose.barcode.internal.encoding2.Decoder;
import com.aspose.barcode.internal.config2.DecoderOptions;
import com.aspose.barcode.internal.encoding2.Encoder;
import com.aspose.barcode.internal.config2.CharsetSettings;
import com.aspose.barcode.internal.encoding2.Encoding;
import net.sf.retrotranslator.runtime.java.lang._Character;

public class Cp54936Encoding extends Encoding {

    public Cp54936Encoding() {
        super(54936);
    }

    /**
     * A fresh encoder per call means no surrogate held by an earlier call can leak into this
     * count.
     */
    public int getByteCount(char[] chars, int index, int count) {
        Gb18030Encoder encoder = new Gb18030Encoder(getEncoderFallback());
        return encoder.getByteCount(chars, index, count);
    }
    public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex) {
        Gb18030Encoder encoder = new Gb18030Encoder(getEncoderFallback());
        return encoder.getBytes(chars, charIndex, charCount, bytes, byteIndex);
    }

    public int getCharCount(byte[] bytes, int index, int count) {
        Gb18030Decoder decoder = new Gb18030Decoder(getDecoderFallback());
        return decoder.getCharCount(bytes, index, count);
    }

    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
        Gb18030Decoder decoder = new Gb18030Decoder(getDecoderFallback());
        return decoder.getChars(bytes, byteIndex, byteCount, chars, charIndex);
    }

    @Override
    public Encoder createEncoder() {
        return new Gb18030StreamEncoder(getEncoderFallback());
    }

    @Override
    public Decoder createDecoder() {
        return new Gb18030StreamDecoder(getDecoderFallback());
    }

    /**
     * Returns the encoder's worst case rather than an exact size; see Gb18030Encoder.getByteCount
     * for the formula.
     */
    public int getMaxByteCount(int charCount) {
        Gb18030Encoder encoder = new Gb18030Encoder(getEncoderFallback());
        return encoder.getByteCount(charCount);
    }

    public int getMaxCharCount(int byteCount) {
        Gb18030Decoder decoder = new Gb18030Decoder(getDecoderFallback());
        return decoder.getCharCount(byteCount);
    }

    /**
     * Each decodeChunk call decodes one sequence from the buffer and either appends chars or hands
     * the bad bytes to the fallback together with their start position.
     */
    private static class Gb18030Decoder extends DecoderBase {

        protected Gb18030Decoder(DecoderOptions decoderFallback) {
            super(decoderFallback);
        }

        @Override
        public int getCharCount(int byteCount) {
            if (byteCount < 0)
                throw new ArgumentOutOfRangeException("byteCount", "ArgumentOutOfRange_NeedNonNegNum");

            long length = (long) byteCount + 3;
            if (fallback.getMaxCharCount() > 1)
                length *= (long) (fallback.getMaxCharCount());

            if (length > Integer.MAX_VALUE)
                throw new ArgumentOutOfRangeException("byteCount", "ArgumentOutOfRange_GetCharCountOverflow");

            return (int) length;
        }

        @Override
        protected void decodeChunk(DecodeBuffer chunk) {
            // Masking with 0xff turns the signed byte into 0..255 so the range checks below work;
            // position now points past b1.
            int b1 = chunk.bytes[chunk.position++] & 0xff;

            if (isSingleByte(b1)) {
                writeChar(chunk, b1);
                return;
            }

            // Bytes 0x80 and 0xff are neither ASCII nor lead bytes, so only that one byte goes to
            // the fallback.
            if (!isLeadByte(b1)) {
                applyFallback(chunk, new byte[]{(byte) b1}, chunk.position - 1);
                return;
            }

            // A lead byte at the end of the data is pushed back so the next call sees it again
            // with its following byte.
            if (!chunk.hasRemaining()) {
                // Cannot read 2 bytes
                chunk.position--;
                requestMoreData(chunk); // More data needed
                return;
            }

            // b2 is peeked without advancing, so if it proves invalid it is decoded again as the
            // start of the next sequence.
            int b2 = chunk.bytes[chunk.position] & 0xff;

            if (isTrailByte(b2)) {
                chunk.position++;
                decodeDoubleByte(chunk, b1, b2);
                return;
            }

            // A digit 0x30..0x39 after a lead byte starts a four-byte sequence, which needs two
            // more bytes: a lead byte and then another digit.
            if (isDigitByte(b2)) {
                chunk.position++;
                // When fewer than two bytes remain, position moves back two places to b1, so the
                // whole sequence is retried once more data arrives.
                if (!chunk.hasRemaining(2)) {
                    // Cannot read all 4 bytes
                    chunk.position -= 2;
                    requestMoreData(chunk); // More data needed
                    return;
                }

                int b3 = chunk.bytes[chunk.position] & 0xff;
                int b4 = chunk.bytes[chunk.position + 1] & 0xff;

                // On a malformed tail only b1 goes to the fallback; position steps back to b2 so
                // that b2, b3 and b4 are decoded again on their own.
                if (!isLeadByte(b3) || !isDigitByte(b4)) {
                    chunk.position--;
                    applyFallback(chunk, new byte[]{(byte) b1}, chunk.position - 1);
                    return;
                }

                chunk.position += 2;
                decodeFourByte(chunk, b1, b2, b3, b4);
                return;
            }

            // b2 is neither a trail nor a digit, so b1 falls back alone and b2 stays unread for
            // the next pass.
            applyFallback(chunk, new byte[]{(byte) b1}, chunk.position - 1);
        }

        private boolean isSingleByte(int b) {
            return (b & ~0x7f) == 0;
        }

        private boolean isLeadByte(int b) {
            return (b >= 0x81 && b <= 0xfe);
        }

        private boolean isTrailByte(int b) {
            return (b >= 0x40 && b <= 0x7e) || (b >= 0x80 && b <= 0xfe);
        }

        private boolean isDigitByte(int b) {
            return (b >= 0x30 && b <= 0x39);
        }

        private void writeChar(DecodeBuffer chunk, int b1) {
            chunk.append((char) b1);
        }

        private void decodeDoubleByte(DecodeBuffer chunk, int b1, int b2) {
            final int TRAIL_START = 0x40;
            final int TRAIL_END = 0xfe;

            if ((b1 < 0 || b1 > Gb18030DecodeTables.twoByteIndex.length) || (b2 < TRAIL_START || b2 > TRAIL_END)) {
                applyFallback(chunk, new byte[]{(byte) b1, (byte) b2}, chunk.position - 2);
                return;
            }

            // twoByteIndex[b1] holds a page number in its high nibble and a row in its low nibble.
            // Each row has 191 slots, one per value 0x40..0xfe, so row 2 with b2 = 0x41 reads char
            // 2 * 191 + 1 = 383 of the page.
            int offset = (Gb18030DecodeTables.twoByteIndex[b1] & 0x0f) * (TRAIL_END - TRAIL_START + 1) + (b2 - TRAIL_START);
            chunk.append(Gb18030DecodeTables.twoBytePages[Gb18030DecodeTables.twoByteIndex[b1] >> 4].charAt(offset));
        }

        private void decodeFourByte(DecodeBuffer chunk, int b1, int b2, int b3, int b4) {
            // Folds the four bytes into one mixed-radix index. For example, 0x81 0x30 0x81 0x30
            // gives 0, and 0x81 0x39 0xe5 0x35 gives ((9 * 126) + 100) * 10 + 5 = 12345;
            // writeFourByte reverses this.
            int index = (((((b1 - 0x81) * 10) + (b2 - 0x30)) * 126 + b3 - 0x81) * 10) + b4 - 0x30;

            // Index ranges alternate between table lookups and linear offsets. The table ranges
            // begin at 0, 33469 and 37801, the same bases the encoder adds to its table results.
            if (index <= 19042) {
                decodeFourByteIndexed(chunk, b1, b2, b3, b4, index);
            } else if (index > 19042 && index <= 33468) {
                // Linear range: for example, index 19043 decodes to char 19043 + 21827 = 40870
                // (0x9fa6).
                chunk.append((char) (index + 21827));
            } else if (index >= 33469 && index <= 33549) {
                decodeFourByteIndexed(chunk, b1, b2, b3, b4, index);
            } else if (index >= 33549 && index <= 37800) {
                // Linear range: for example, index 37800 decodes to 37800 + 25943 = 63743
                // (0xf8ff).
                chunk.append((char) (index + 25943));
            } else if (index >= 37801 && index <= 39417) {
                decodeFourByteIndexed(chunk, b1, b2, b3, b4, index);
            } else if (index >= 189000 && index < 1237576) {
                if (index >= 1237576) {
                    applyFallback(chunk, new byte[]{(byte) b1, (byte) b2, (byte) b3, (byte) b4}, chunk.position - 4);
                    return;
                }

                int offset = index - 123464;
                chunk.append((char) (0xd800 + ((offset - 0x10000) / 1024)));
                chunk.append((char) (0xdc00 + ((offset - 0x10000) % 1024)));
            } else {
                applyFallback(chunk, new byte[]{(byte) b1, (byte) b2, (byte) b3, (byte) b4}, chunk.position - 4);
            }
        }

        private void decodeFourByteIndexed(DecodeBuffer chunk, int b1, int b2, int b3, int b4, int index) {
            // Bits 8..15 of the index pick a row through fourByteIndex, and bits 0..7 give the
            // position within that 256-char row.
            int high = (index >> 8) & 0xff;
            int low = index & 0xff;
            final int LOW_START = 0x00;
            final int LOW_END = 0xff;

            if ((high < 0 || high > Gb18030DecodeTables.fourByteIndex.length) || (low < LOW_START || low > LOW_END)) {
                applyFallback(chunk, new byte[]{(byte) b1, (byte) b2, (byte) b3, (byte) b4}, chunk.position - 4);
                return;
            }

            // As in decodeDoubleByte, the entry's high nibble selects the page string and its low
            // nibble the row, so row 1 with low 0x10 reads char 256 + 16 = 272.
            int offset = (Gb18030DecodeTables.fourByteIndex[high] & 0x0f) * (LOW_END - LOW_START + 1) + (low - LOW_START);
            chunk.append(Gb18030DecodeTables.fourBytePages[Gb18030DecodeTables.fourByteIndex[high] >> 4].charAt(offset));
        }
    }

    private static class Gb18030Encoder extends EncoderBase {

        protected Gb18030Encoder(CharsetSettings encoderFallback) { super(encoderFallback); }

        @Override
        protected int getByteCount(int charCount) {
            // The worst case is four bytes per char, with one spare char, scaled by the fallback's
            // maximum output. For example, charCount 10 with a fallback max of 1 gives (10 + 1) *
            // 4 = 44.
            long length = (long) charCount + 1;
            if (fallback.getMaxCharCount() > 1)
                length *= (long) (fallback.getMaxCharCount());

            length *= 4;

            if (length > Integer.MAX_VALUE)
                throw new ArgumentOutOfRangeException("charCount", "ArgumentOutOfRange_GetByteCountOverflow");

            return (int) length;
        }

        /**
         * Adds the same 123464 that decodeFourByte subtracts, so U+10000 becomes index 189000,
         * which is written as 0x90 0x30 0x81 0x30.
         */
        protected void encodeSurrogatePair(EncodeBuffer chunk, char c1, char c2) {
            writeFourByte(chunk, _Character.toCodePoint(c1, c2) + 123464);
        }

        protected void encodeChar(EncodeBuffer chunk, char c) {
            // ASCII passes through as one byte.
            if (c >= 0 && c <= 0x7f) {
                writeSingleByte(chunk, c);
            } else if (c > 0xa4c6 && c < 0xe000) {
                // These chars skip the tables and map linearly to index c - 21827; for example,
                // 0xa4c7 (42183) gives 20356.
                if (c >= 0xa4c7 && c <= 0xd7ff) {
                    writeFourByte(chunk, c - 21827);
                }
            } else {
                // All other chars are looked up; a table value of 65533 marks a char with no
                // mapping, and that char goes to the fallback.
                int index = lookupIndex(c);
                if (index == 65533) {
                    applyFallback(chunk, c, chunk.position - 1);
                    return;
                }

                // A high byte above 0x80 means the table value is itself the two-byte code and is
                // written out unchanged.
                int high = (index & 0xff00) >> 8;
                int low = index & 0xff;
                if (high > 0x80) {
                    writeDoubleByte(chunk, high, low);
                    return;
                }

                // Otherwise the value becomes a four-byte index: high minus 0x20 selects a
                // 256-wide row. Chars in 0xe000..0xf8ff then add 33469 and chars from 0xf900 add
                // 37801, matching the decoder's indexed ranges.
                int e = (high - 0x20) * 0x100 + low;
                if (c >= 0xe000 && c < 0xf900) {
                    e += 33469;
                } else if (c >= 0xf900) {
                    e += 37801;
                }

                writeFourByte(chunk, e);
            }
        }

        // High surrogate from the fallback waiting for its low half.
        private char pendingHigh;

        /**
         * Takes one code point per call and pairs surrogates across calls through pendingHigh. A
         * high surrogate is held until the next call, and a following low surrogate completes the
         * pair. Anything else first writes '?' for the unpaired high, and a lone low surrogate
         * also becomes '?'. Code points above 0xffff go straight to the four-byte form.
         */
        protected void encodeCodePoint(EncodeBuffer chunk, int codePoint) {
            char c = (char) codePoint;
            if (pendingHigh != 0 && Character.isLowSurrogate(c)) {
                encodeSurrogatePair(chunk, pendingHigh, c);
                pendingHigh = 0;
                return;
            }
            if (pendingHigh != 0) {
                writeSingleByte(chunk, '?');
                pendingHigh = 0;
            }
            if (codePoint > 0xffff) {
                writeFourByte(chunk, codePoint + 123464);
            } else if (Character.isHighSurrogate(c)) {
                pendingHigh = c;
            } else if (Character.isLowSurrogate(c)) {
                writeSingleByte(chunk, '?');
            } else {
                encodeChar(chunk, c);
            }
        }

        private void writeSingleByte(EncodeBuffer chunk, char c) {
            chunk.append((byte) c);
        }

        private void writeDoubleByte(EncodeBuffer chunk, int highByte, int lowByte) {
            chunk.append((byte) highByte);
            chunk.append((byte) lowByte);
        }

        /**
         * Reverses the decodeFourByte formula by peeling radix-10, radix-126 and radix-10 digits
         * off the right, so 12345 becomes 0x81 0x39 0xe5 0x35.
         */
        private void writeFourByte(EncodeBuffer chunk, int index) {
            byte b4 = (byte) ((index % 10) + 0x30);
            index /= 10;
            byte b3 = (byte) ((index % 0x7e) + 0x81);
            index /= 0x7e;
            byte b2 = (byte) ((index % 10) + 0x30);
            byte b1 = (byte) ((index / 10) + 0x81);

            chunk.append(b1);
            chunk.append(b2);
            chunk.append(b3);
            chunk.append(b4);
        }

        private int lookupIndex(char c) {
            short[] sA = Gb18030EncodeTables.index;
            String[] sB = Gb18030EncodeTables.pages;
            // A two-level lookup. The index table maps the char's high byte to a block number,
            // shifted by 8 so it counts in 256-char blocks. Bits 12 and up then pick a page string
            // of 16 blocks, and the low 12 bits plus the char's low byte locate the entry; block
            // 0x13 reads page 1 at 0x300 + low byte.
            int index = sA[(c & 0xff00) >> 8] << 8;
            return sB[index >> 12].charAt((index & 0xfff) + (c & 0xff));
        }
    }

    /**
     * Each streaming wrapper is handed one Gb18030Decoder or Gb18030Encoder, built at construction
     * with the fallback settings passed in.
     */
    private static class Gb18030StreamDecoder extends DecoderWrapper {

        protected Gb18030StreamDecoder(DecoderOptions decoderFallback)
        {
            super(new Gb18030Decoder(decoderFallback));
        }
    }

    private static class Gb18030StreamEncoder extends EncoderWrapper {

        protected Gb18030StreamEncoder(CharsetSettings encoderFallback)
        {
            super(new Gb18030Encoder(encoderFallback));
        }
    }
}
