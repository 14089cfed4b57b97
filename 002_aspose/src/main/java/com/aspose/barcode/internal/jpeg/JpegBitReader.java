/*
 * Reads JPEG entropy-coded data one bit at a time, most significant bit first, from a JpegStream.
 * readBit loads a new byte only when the previous one is used up, and handles 0xFF stuffing and
 * markers as it does. readBits chains readBit calls to build a code, and readMarker drops any
 * partly used byte before reading a two-byte marker.
 */
package com.aspose.barcode.internal.jpeg;

import com.aspose.barcode.internal.core.EnumHelper;
import com.aspose.barcode.internal.ms.lang.TypeHelper;

class JpegBitReader {
    public JpegBitReader(JpegStream stream) {
        _bitCount = 0;
        _currentByte = 0;
        _stream = stream;
    }

    public final JpegStream getStream() {
        return _stream;
    }

    private final JpegStream _stream;

    public void setEndOfImage(boolean value) {
        _endOfImage = value;
    }

    public boolean checkEndOfImage() {
        // With two bytes or fewer left, no full marker can follow, so the image is treated as
        // ended.
        if (_stream.getLength() - _stream.getPosition() <= 2L) {
            _endOfImage = true;
            return _endOfImage;
        }

        byte b;

        b = readMarker();
        // Steps back over the two marker bytes so the caller still sees them.
        _stream.seek(-2L, 1);
        _endOfImage = b == (byte) -39;
        return _endOfImage;
    }

    private boolean _endOfImage;

    public byte readMarker() {
        resetBits();

        byte b0;
        byte b1;

        b0 = (byte) _stream.readByte();
        b1 = (byte) _stream.readByte();

        // A marker is 0xFF followed by a byte defined in JpegMarker. 0xFF followed by any other
        // byte yields Unknown (-1), and any other pair yields NotAMarker (1).
        if ((b0 & 0xff) == 255
                && EnumHelper.isDefined(TypeHelper.getTypeInfo(JpegMarker.class), b1))
            return (byte) (b1 & 0xff);

        return (b0 & 0xff) == 255 ? (byte) -1 : (byte) 1;
    }

    public boolean readBit(byte[] value) {
        if (_bitCount == 0) {
            _currentByte = (byte) _stream.readByte();
            _bitCount = 8;

            if ((_currentByte & 0xff) == 255) {
                byte n;

                n = (byte) _stream.readByte();

                // A zero byte is stuffing. DNL returns false with value -1, Eoi sets the end flag
                // and returns false, and any other marker throws.
                if (n == 0) {
                    // stuffed zero byte after 0xFF, the 0xFF is data
                } else if (n == (byte) -36) {
                    value[0] = -1;
                    return false;
                } else if (n == (byte) -39) {
                    setEndOfImage(true);
                    return false;
                } else {
                    throw new com.aspose.barcode.internal.Exceptions.Exception("Unexpected marker");
                }
            }
        }

        // Example: current byte 0xA5 with _bitCount 8 is shifted right by 7, giving 1; on the next
        // call the shift is 6, giving 0.
        int result = (_currentByte & 0xff) >> (_bitCount & 0xff) - 1 & 1;
        _bitCount--;
        value[0] = (byte) result;
        return true;
    }

    public boolean readBits(int count, int[] bits) {
        int r = 0;
        byte b = 0;

        for (int i = 0; i < count; i++) {
            byte[] bit = { b };

            if (!readBit(bit))
                return false;

            b = bit[0];
            // Bits 1, 0, 1 give r = 5. On a false return, bits[0] is left unchanged.
            r = (r << 1) + (b & 0xff);
        }

        bits[0] = r;

        return true;
    }

    private byte _bitCount;

    private byte _currentByte;

    private void resetBits() {
        _bitCount = 0;
    }

}
