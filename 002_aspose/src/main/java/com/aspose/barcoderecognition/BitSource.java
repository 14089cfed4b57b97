package com.aspose.barcoderecognition;

/**
 * Stream of bits over a byte buffer, read and written most significant bit first. Bytes written
 * with writeByte, writeBytes or writeBits are appended after the last bit; reads start at bit 0.
 */
class BitSource {
    private byte[] data;
    private long bitCount;
    private long position;

    BitSource() {
        data = new byte[16];
    }

    BitSource(byte[] bytes) {
        data = bytes;
        bitCount = (long) bytes.length * 8;
    }

    /**
     * Total number of bits held.
     */
    long getBitCount() {
        return bitCount;
    }

    /**
     * Number of bits not read yet.
     */
    long available() {
        return bitCount - position;
    }

    long getRemaining() {
        return available();
    }

    long getRemainingBits() {
        return available();
    }

    /**
     * Reads count (1 to 32) bits as an unsigned value; fewer bits left than asked throws.
     */
    int readBits(int count) {
        if (count < 1 || count > 32 || count > available()) {
            throw new IllegalArgumentException("count");
        }
        int result = 0;
        for (int i = 0; i < count; i++, position++) {
            int bit = (data[(int) (position >> 3)] >> (7 - (int) (position & 7))) & 1;
            result = (result << 1) | bit;
        }
        return result;
    }

    void writeBits(long value, int count) {
        for (int i = count - 1; i >= 0; i--, bitCount++) {
            int index = (int) (bitCount >> 3);
            if (index >= data.length) {
                byte[] grown = new byte[Math.max(data.length * 2, index + 1)];
                System.arraycopy(data, 0, grown, 0, data.length);
                data = grown;
            }
            if (((value >> i) & 1) != 0) {
                data[index] |= (byte) (0x80 >> (int) (bitCount & 7));
            }
        }
    }

    void writeByte(byte value) {
        writeBits(value & 0xff, 8);
    }

    void writeBytes(byte[] values, int offset, int count) {
        for (int i = offset; i < offset + count; i++) {
            writeByte(values[i]);
        }
    }
}
