package com.aspose.barcode.internal.gif2;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.codec.OffsetStream;
import com.aspose.barcode.internal.core.ArrayBase.ArrayWrapper;
import com.aspose.barcode.internal.ms.System.ColorConverter;
import com.aspose.barcode.internal.ms.System.StringFormatter;

/**
 * Gif screen descriptor
 */
public class LogicalScreenDescriptor {

    /**
     * Holds the first three of the six header bytes given to the constructor. The version field
     * holds the last three.
     */
    private final byte[] signature;
    private final byte[] version;

    /**
     * Gets the width of the logical screen in pixels.
     *
     * @return The width of the logical screen.
     */
    public int getWidth() {
        return width;
    }

    /**
     * Gets the height of the logical screen in pixels.
     *
     * @return The height of the logical screen.
     */
    public int getHeight() {
        return height;
    }

    private int width;
    private int height;
    private byte packedFields;
    private byte backgroundColorIndex;
    private byte pixelAspectRatio;
    /**
     * Set when setHasGlobalColorTable or setColorTableSize changes the packed fields, and cleared
     * by writeTo.
     */
    private boolean dirty;

    /**
     * Index of the color used to fill the canvas background.
     *
     * @return The index of the background color.
     */
    public byte getBackgroundColorIndex() {
        return backgroundColorIndex;
    }

    /**
     * Creates new instance of the class.
     *
     * @param width            The width of the screen.
     * @param height           The height of the screen.
     * @param packedFields     The packed fields byte.
     * @param backgroundColor  The index of the background color to fill the
     *                         screen.
     * @param pixelAspectRatio The pixel aspect ratio.
     */
    public LogicalScreenDescriptor(int width, int height, byte packedFields, byte backgroundColor, byte pixelAspectRatio) {
        // Passes the default six header bytes to the other constructor, which checks the length
        // and splits them into signature and version.
        this(new byte[]{71, 73, 70, 56, 57, 97}, width, height, packedFields, backgroundColor, pixelAspectRatio);
    }

    /**
     * Creates new instance of the class.
     *
     * @param formatVersion    The version of the gif format. Normally it is a
     *                         byte array which contains in ASCII the following
     *                         string {GIF87a} or {GIF89a}. Represents 6 byte-long
     *                         ascii code.
     * @param width            The width of the screen.
     * @param height           The height of the screen.
     * @param packedFields     The packed fields byte.
     * @param backgroundColor  The index of the background color to fill the
     *                         screen.
     * @param pixelAspectRatio The pixel aspect ratio.
     * @exception Exception Thrown in case of invalid arguments.
     */
    public LogicalScreenDescriptor(byte[] formatVersion, int width, int height, byte packedFields, byte backgroundColor, byte pixelAspectRatio) {
        if (formatVersion == null) {
            throw new ArgumentNullException("formatVersion");
        }

        // Exactly six bytes are required because the first three become the signature and the last
        // three the version. writeTo emits them back to back.
        if (ArrayWrapper.box(formatVersion).getLength() != 6) {
            throw new ArgumentOutOfRangeException("formatVersion",
                    "Expected exactly 6 bytes.");
        }

        signature = new byte[3];
        version = new byte[3];
        // Copies into new arrays rather than keeping the caller's array, so later changes to
        // formatVersion do not alter this descriptor.
        ArrayWrapper.copy(ArrayWrapper.box(formatVersion), ArrayWrapper.box(signature), 3);
        ArrayWrapper.copy(ArrayWrapper.box(formatVersion), 3, ArrayWrapper.box(version), 0, 3);
        this.width = width;
        this.height = height;
        this.packedFields = packedFields;
        this.backgroundColorIndex = backgroundColor;
        this.pixelAspectRatio = pixelAspectRatio;
    }

    /**
     * Sets a value indicating whether this logical screen has global color table
     * defined.
     * <p>If this is set to {@code True}, the Color Table Size field contains
     * the size of the global color table, whose format is {3 * 2^(size + 1)}.
     * </p>
     * <p>If this is set to {@code False}, the Background Color Index field
     * contains the background color index.</p>
     *
     * @return {@code True} in case the screen has global color table defined;
     * otherwise {@code False}.
     */
    public boolean hasGlobalColorTable() {
        // Bit 7 of the packed fields is the global color table flag.
        return (as(packedFields) & 0x80) != 0;
    }

    public void setHasGlobalColorTable(boolean value) {
        if (value != hasGlobalColorTable()) {

            if (value) {
                packedFields |= 0x80;
            } else {
                // Clearing only bit 7 leaves the size, sort and resolution bits unchanged.
                packedFields &= 0x7F;
            }

            dirty = true;
        }
    }

    /**
     * Gets the size of the color table represented by this object.
     *
     * @return The size of the color table, computed from the lower three bits of
     * the packed fields.
     * @see #hasGlobalColorTable()
     */
    public int getColorTableSize() {
        // The low three bits n encode a size of 2 << n, so codes 0 to 7 give 2 to 256 entries. For
        // example, code 7 gives 256.
        return 2 << (as(packedFields) & 0x07);
    }

    public void setColorTableSize(int value) {
        if (value != getColorTableSize()) {
            byte code = 0;
            int val = value;

            // Counts the halvings needed to bring the value down to 2 or 3, which inverts
            // getColorTableSize. For example, 256 halves seven times to reach 2, giving code 7,
            // and 2 gives code 0.
            while (val > 3) {
                val >>= 1;
                code++;
            }

            // Only the low three bits are replaced; the flag, sort and resolution bits are kept.
            packedFields = (byte) (packedFields & 0xF8);
            packedFields = (byte) (packedFields | code);
            dirty = true;
        }
    }

    /**
     * Bits 0-2 of the result hold the size code, bit 3 the sorted flag, bits 4-6 the color
     * resolution and bit 7 the global table flag. For example, 256 entries, unsorted, resolution 7
     * and a global table give 0x80 | 0x70 | 7 = 0xF7.
     */
    public static byte buildPackedFields(int globalColorTableSize,
                                         boolean hasGlobalColorTable, boolean isColorTableSorted,
                                         byte colorResolution) {
        byte code = 0;
        int val = globalColorTableSize;

        while (val > 3) {
            val >>= 1;
            code++;
        }

        byte fields = code;

        if (isColorTableSorted) {
            fields |= 0x08;
        }

        // as() reads the byte as 0 to 255, so a negative byte counts as a value above 7 and is
        // rejected instead of passing the check.
        if (as(colorResolution) > 7) {
            throw new ArgumentOutOfRangeException(
                    "colorResolution", "The color resolution must be in 0-7 range.");
        }

        fields |= (byte) (as(colorResolution) << 4);

        if (hasGlobalColorTable) {
            fields |= 0x80;
        }

        return fields;
    }

    public void writeTo(OffsetStream stream) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }

        // The descriptor is always written at the start of the stream, whatever position the
        // stream had before.
        stream.setPosition(0);

        stream.write(signature);
        stream.write(version);
        stream.writeByte((byte) width);
        stream.writeByte((byte) (width >> 8));
        stream.writeByte((byte) height);
        stream.writeByte((byte) (height >> 8));
        stream.writeByte(packedFields);
        stream.writeByte(backgroundColorIndex);
        stream.writeByte(pixelAspectRatio);

        dirty = false;
    }

    public static LogicalScreenDescriptor readFrom(OffsetStream stream, boolean lenient) {
        // Parsing always starts from the beginning of the stream.
        stream.rewind();
        LogicalScreenDescriptor lsd = null;

        byte[] buffer = new byte[6];

        int numRead = stream.read(buffer);

        // In lenient mode, a short read or an unrecognised header makes the method return null
        // instead of throwing, so callers must handle a null result.
        if (numRead == ArrayWrapper.box(buffer).getLength()) {
            // The six header bytes must match exactly, except that two values are accepted in the
            // fifth byte.
            if (buffer[0] == (byte) 71 && buffer[1] == (byte) 73 && buffer[2] == (byte) 70 && buffer[3] == (byte) 56
                    && (buffer[4] == (byte) 57 || buffer[4] == (byte) 55)
                    && buffer[5] == (byte) 97) {
                byte[] screenBuffer = new byte[7];
                // Seven screen bytes follow the header: width at offset 0, height at offset 2,
                // then packed fields, background index and aspect ratio.
                int screenRead = stream.read(screenBuffer);

                if (screenRead == ArrayWrapper.box(screenBuffer).getLength()) {
                    int width = ColorConverter.toInt16(screenBuffer, 0) & 0xFFFF;
                    int height = ColorConverter.toInt16(screenBuffer, 2) & 0xFFFF;
                    byte pack = screenBuffer[4];
                    byte back = screenBuffer[5];
                    byte ratio = screenBuffer[6];

                    // The header bytes that were read are passed on, so a later writeTo reproduces
                    // the input signature and version.
                    lsd = new LogicalScreenDescriptor(buffer, width, height, pack, back, ratio);
                } else {
                    if (!lenient) {
                        throw new IllegalStateException(StringFormatter.format(
                                "Cannot deserialize dat from stream. There is not enough bytes to read from. Expected: {0} bytes but loaded: {1} bytes",
                                new Object[]{ArrayWrapper.box(screenBuffer).getLength(),
                                        screenRead
                                }));
                    }
                }
            } else {
                if (!lenient) {
                    throw new IllegalStateException("The GIF version is not supported.");
                }
            }
        } else {
            if (!lenient) {
                throw new IllegalStateException(
                        StringFormatter.format(
                                "Cannot deserialize data from stream. There is not enough bytes to read from. Expected: {0} bytes but loaded: {1} bytes",
                                new Object[]{ArrayWrapper.box(buffer).getLength(),
                                        numRead
                                }));
            }
        }

        return lsd;
    }

    private static int as(byte value) {
        return value & 0xff;
    }
}
