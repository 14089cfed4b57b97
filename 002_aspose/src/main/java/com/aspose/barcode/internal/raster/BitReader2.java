/*
 * Reads bit fields of up to 32 bits from a SubStream, taking bits from the low end of each byte
 * first and placing earlier bits in the lower positions of the result. currentByte holds the
 * unread bits of the last fetched byte, shifted down so that the next bit is bit 0, and bitOffset
 * counts how many of its bits are used. readByte and readBytes go straight to the source and skip
 * any bits still held. reset discards the partly used byte.
 */
package com.aspose.barcode.internal.raster;

import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.Exceptions.EndOfStreamException;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.ms.System.Strings;

/**
 * Reads values bit by bit from the source stream.
 */
class BitReader2 {
    /**
     * Initializes a new instance of the BitReader2 class.
     *
     * @param source The source stream.
     */
    public BitReader2(SubStream source) {
        this.source = source;
        // -1 means nothing is held, so the first readBits call fetches a byte.
        bitOffset = -1;
    }

    private final SubStream source;
    /**
     * Bits of currentByte already consumed, 0..8, or -1 before any fetch or after reset.
     */
    private int bitOffset;
    /**
     * The not yet consumed bits of the fetched byte, with the next bit at position 0.
     */
    private int currentByte;

    /**
     * Returns whatever source.getCapacity() gives, the same call that readBits uses to fetch its
     * next byte, where -1 means end of stream.
     */
    public int readByte() {
        return source.getCapacity();
    }

    public int readBytes(byte[] buffer, int offset, int count) {
        return source.readInto(buffer, offset, count);
    }

    /**
     * The next readBits call starts on a fresh byte from the source.
     */
    public void reset() {
        bitOffset = -1;
    }

    /**
     * bitMasks[n - 1] keeps the low n bits of a byte.
     */
    private final static byte[] bitMasks = new byte[]{(byte) 0x01, (byte) 0x03, (byte) 0x07, (byte) 0x0F,
            (byte) 0x1F, (byte) 0x3F, (byte) 0x7F, (byte) 0xFF};

    /**
     * Example: bytes B5 then 03. readBits(3) gives B5 & 07 = 5 and leaves 0x16. readBits(7) then
     * takes the 5 remaining bits (0x16), fetches 03 and takes 2 bits (3 << 5 = 0x60), giving 0x76.
     * A count of zero or less returns 0 without reading.
     */
    public int readBits(int count) {
        int maxBits = 32;
        if (count > maxBits) {
            throw new ArgumentOutOfRangeException("count",
                    Strings.concat(new String[]{"Parameter value must be no more ",
                            Int32Helper.toString(maxBits), "."}));
        }

        int result = 0;
        int resultOffset = 0;
        while (count > 0) {
            if (bitOffset < 0 || 8 <= bitOffset) {
                currentByte = source.getCapacity();
                bitOffset = 0;
                if (currentByte == -1) {
                    throw new EndOfStreamException();
                }
            }

            int readBits = 0;
            // Takes the smaller of the bits left in the current byte and the bits still wanted.
            if (bitOffset + count - 8 > 0) {
                readBits = 8 - bitOffset;
            } else {
                readBits = count;
            }

            result |= (currentByte & (0xFF & bitMasks[readBits - 1])) << resultOffset;
            resultOffset += readBits;

            count -= readBits;
            bitOffset += readBits;

            // Once all eight bits are used there is no shift, because the next pass fetches a new
            // byte.
            if (bitOffset < 8) {
                currentByte >>= readBits;
            }
        }

        return result;
    }
}
