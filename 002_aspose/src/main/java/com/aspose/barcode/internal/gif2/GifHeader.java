/*
 * Models the GIF logical screen descriptor that opens a GIF stream: the six signature and version
 * bytes, canvas width and height, a packed flags byte, a background colour index and an aspect
 * ratio byte. readHeader rewinds the stream, validates the first six bytes and decodes the next
 * seven into a new instance. writeTo emits the same 13-byte layout at position 0. The packed byte
 * holds the global colour table flag in bit 7 and the table size as an exponent in bits 0-2, and
 * the accessors and setters below read and update these bits in place.
 */
package com.aspose.barcode.internal.gif2;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.core.ByteConverter;
import com.aspose.barcode.internal.ms.System.MemoryStream;
import com.aspose.barcode.internal.ms.System.Strings;
import com.aspose.barcode.internal.raster.SubStream;

public class GifHeader {
    /**
     * First three of the six bytes passed to the constructor; versionNumber holds the other three.
     */
    private final byte[] signature;
    private final byte[] versionNumber;
    private int width;
    private int height;
    private byte packedFields;
    private byte backgroundIndex;
    private byte aspectRatio;
    /**
     * Set when a setter actually changes packedFields, and cleared once writeTo has written the
     * header.
     */
    private boolean modified;

    /**
     * Uses the same six-byte signature that readHeader accepts with 0x39 as its fifth byte.
     */
    public GifHeader(int width, int height, byte packedBits, byte backgroundIndex, byte aspectRatio) {
        this(new byte[]{0x47, 0x49, 0x46, 0x38, 0x39, 0x61}, width, height, packedBits, backgroundIndex,
                aspectRatio);
    }

    /**
     * The version array must be exactly six bytes; it is split three and three into signature and
     * versionNumber.
     */
    public GifHeader(byte[] version, int width, int height, byte packedBits, byte backgroundIndex, byte aspectRatio) {
        this.signature = new byte[3];
        this.versionNumber = new byte[3];
        if (version == null) {
            throw new ArgumentNullException("formatVersion");
        } else if (MemoryStream.wrap(version).getLength() != 6) {
            throw new ArgumentOutOfRangeException("formatVersion", "Expected exactly 6 bytes.");
        } else {
            MemoryStream.copy(MemoryStream.wrap(version), MemoryStream.wrap((Object) this.signature), 3);
            MemoryStream.copy(MemoryStream.wrap(version), 3, MemoryStream.wrap((Object) this.versionNumber), 0, 3);
            this.width = width;
            this.height = height;
            this.packedFields = packedBits;
            this.backgroundIndex = backgroundIndex;
            this.aspectRatio = aspectRatio;
        }
    }

    public byte getBackgroundIndex() {
        return backgroundIndex;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Bit 7 of the packed byte is the global colour table flag; masking with 0xFF first stops sign
     * extension of the byte.
     */
    public boolean hasGlobalColorTable() {
        return (packedFields & 0xFF & 0x80) != 0;
    }

    public void setGlobalColorTable(boolean value) {
        if (value != hasGlobalColorTable()) {
            if (value) {
                this.packedFields = (byte) (this.packedFields | 0x80);
            } else {
                // 0x7F clears only bit 7 and leaves the size, sort and resolution bits untouched.
                this.packedFields = (byte) (this.packedFields & 0x7F);
            }

            this.modified = true;
        }
    }

    /**
     * The low three bits store an exponent: size = 2 << n, so n = 0 gives 2 and n = 7 gives 256.
     */
    public int getGlobalColorTableSize() {
        return 2 << (packedFields & 0xFF & 0x07);
    }

    /**
     * Turns an entry count back into the exponent by halving until the value is 3 or less. For
     * example, 256 halves seven times to 2, giving bits 7, and 16 gives bits 3. A count that is
     * not a power of two rounds down, so 6 is stored as 4.
     */
    public void setGlobalColorTableSize(int value) {
        if (value != getGlobalColorTableSize()) {
            byte packedBits = 0;
            int paletteSize = value;
            while (paletteSize > 0x03) {
                paletteSize >>= 1;
                packedBits++;
            }

            // 0xF8 clears only the three size bits before the new exponent is ORed in, so the
            // other flags survive.
            this.packedFields = (byte) (this.packedFields & 0xF8);
            this.packedFields = (byte) (this.packedFields | packedBits);
            this.modified = true;
        }
    }

    /**
     * Builds a packed flags byte from its parts: the size exponent in bits 0-2 (computed as in
     * setGlobalColorTableSize), the sorted flag in bit 3, attributes in bits 4-6 and the global
     * table flag in bit 7. For example, size 256, global table, unsorted and attributes 7 gives
     * 0x07 | 0x70 | 0x80 = 0xF7.
     */
    public static byte packFlags(int colorTableSize, boolean hasGlobalColorTable, boolean isSorted, byte attributes) {
        byte packedBits = 0;
        int paletteSize = colorTableSize;
        while (paletteSize > 0x03) {
            paletteSize >>= 1;
            packedBits++;
        }

        byte result = packedBits;
        if (isSorted) {
            result = (byte) (result | 0x08);
        }

        // Attributes must fit in three bits, since a value above 7 would spill into bit 7, the
        // global table flag.
        if ((attributes & 0xFF) > 0x07) {
            throw new ArgumentOutOfRangeException("colorResolution", "The color resolution must be in 0-7 range.");
        }

        result = (byte) (result | (byte) ((attributes & 0xFF) << 4));
        if (hasGlobalColorTable) {
            result = (byte) (result | 0x80);
        }

        return result;
    }

    /**
     * Writes signature, version, width, height, packed flags, background index and aspect ratio in
     * that order.
     */
    public void writeTo(SubStream streamContainer) {
        if (streamContainer == null) {
            throw new ArgumentNullException("stream");
        }

        // The header always lands at the start of the stream, whatever the current position is.
        streamContainer.setPosition(0);
        streamContainer.write(signature);
        streamContainer.write(versionNumber);
        // Width and height are written through ByteConverter.getBytes and readHeader reads them
        // back with toUInt16, so the two must agree on byte order.
        byte[] byteResult = ByteConverter.getBytes(width);
        streamContainer.write(byteResult);
        byteResult = ByteConverter.getBytes(height);
        streamContainer.write(byteResult);
        byte currentByte = packedFields;
        streamContainer.writeByte(currentByte);
        streamContainer.writeByte(backgroundIndex);
        streamContainer.writeByte(aspectRatio);
        modified = false;
    }

    /**
     * Reads six bytes, checks them against the accepted signature, and then reads seven more bytes
     * for the screen fields. With ignoreErrors set, any short read or signature mismatch returns
     * null instead of throwing, so callers must be ready for a null result.
     */
    public static GifHeader readHeader(SubStream streamContainer, boolean ignoreErrors) {
        streamContainer.rewind();
        GifHeader header = null;
        byte[] buffer = new byte[6];
        int bytesRead = streamContainer.read(buffer);
        if (bytesRead == MemoryStream.wrap(buffer).getLength()) {
            // The fifth byte may be either 0x39 or 0x37; every other byte must match exactly.
            boolean originalCheck = buffer[0] == 0x47 && buffer[1] == 0x49 && buffer[2] == 0x46 && buffer[3] == 0x38
                    && (buffer[4] == 0x39 || buffer[4] == 0x37) && buffer[5] == 0x61;
            if (originalCheck) {
                byte[] buffer2 = new byte[7];
                bytesRead = streamContainer.read(buffer2);
                if (bytesRead == MemoryStream.wrap(buffer2).getLength()) {
                    // Of the seven bytes, offsets 0 and 2 hold the 16-bit width and height, and
                    // offsets 4, 5 and 6 hold the packed flags, background index and aspect ratio.
                    int width = ByteConverter.toUInt16(buffer2, 0);
                    int height = ByteConverter.toUInt16(buffer2, 2);
                    byte packedBits = buffer2[4];
                    byte backgroundColorIndex = buffer2[5];
                    byte pixelAspectRatio = buffer2[6];
                    // The six bytes just checked are handed to the constructor, so a header read
                    // from a stream keeps the version it came with.
                    header = new GifHeader(buffer, width, height, packedBits, backgroundColorIndex, pixelAspectRatio);
                } else if (!ignoreErrors) {
                    throw new IllegalStateException(Strings.format(
                            "Cannot deserialize dat from stream. There is not enough bytes to read from. " +
                                    "Expected: {0} bytes but loaded: {1} bytes",
                            new Object[]{Integer.valueOf(MemoryStream.wrap(buffer2).getLength()),
                                    Integer.valueOf(bytesRead)}));
                }
            } else if (!ignoreErrors) {
                throw new IllegalStateException("The GIF version is not supported.");
            }
        } else if (!ignoreErrors) {
            throw new IllegalStateException(Strings.format(
                    "Cannot deserialize data from stream. There is not enough bytes to read from. " +
                            "Expected: {0} bytes but loaded: {1} bytes",
                    new Object[]{Integer.valueOf(MemoryStream.wrap(buffer).getLength()), Integer.valueOf(bytesRead)}));
        }

        return header;
    }
}
