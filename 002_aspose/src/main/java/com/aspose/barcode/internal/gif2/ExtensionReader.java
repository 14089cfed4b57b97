/*
 * Static helpers that the block decoders and writers share for the low-level GIF byte layouts.
 * They read and write colour tables as packed RGB triples, read fixed-length runs of bytes, and
 * read and write data sub-block chains. A sub-block chain is a series of length-prefixed chunks of
 * at most 255 bytes that ends with a zero length byte. The read helpers throw GifFormatException
 * when the stream holds fewer bytes than the layout requires.
 */
package com.aspose.barcode.internal.gif2;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.NotSupportedException;
import com.aspose.barcode.internal.ms.System.Math;
import com.aspose.barcode.internal.ms.System.MemoryStream;
import com.aspose.barcode.internal.raster.ArrayCopies;
import com.aspose.barcode.internal.raster.ColorConverter;
import com.aspose.barcode.internal.raster.IntArrayPalette;
import com.aspose.barcode.internal.raster.Palette;
import com.aspose.barcode.internal.raster.SubStream;
import com.aspose.barcode.internal.io2.InputSource;

public class ExtensionReader {
    /**
     * Reads numberOfEntries colours stored as three bytes each, in red, green, blue order, and
     * converts each triple through ColorConverter into a packed int. For example, 4 entries
     * consume exactly 12 bytes, and a short read throws instead of returning a partial palette.
     */
    public static Palette readPalette(SubStream stream, int numberOfEntries) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }

        // A zero or negative entry count is rejected up front, so an empty palette is never built.
        if (numberOfEntries <= 0) {
            throw new NotSupportedException("palSize");
        }

        int bytesInPalette = 3 * numberOfEntries;
        int[] entries = ArrayCopies.createIntArray(numberOfEntries);
        byte[] rgbData = new byte[bytesInPalette];
        int bytesRead = stream.read(rgbData);
        if (bytesInPalette != bytesRead) {
            throw new GifFormatException(
                    "Cannot load palette. Not enough bytes to read from the stream.");
        }

        for (int i = 0; i < numberOfEntries; i++) {
            entries[i] = ColorConverter.toPacked(ColorConverter.fromRgbComponents(
                    rgbData[3 * i] & 0xFF, rgbData[3 * i + 1] & 0xFF, rgbData[3 * i + 2] & 0xFF));
        }

        return new IntArrayPalette(entries);
    }

    /**
     * Inverse of readPalette: each packed entry becomes three bytes, taken from bits 16-23, 8-15
     * and 0-7, and any bits above 23 are dropped. The whole table goes out in one write.
     */
    public static void writePalette(SubStream stream, Palette palette) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }

        if (palette == null) {
            throw new ArgumentNullException("palette");
        }

        int color;
        int[] entries = palette.getEntries();
        byte[] rgbData = new byte[entries.length * 3];
        int offset = 0;
        byte red;
        byte green;
        byte blue;
        for (int i = 0; i < entries.length; i++) {
            color = entries[i];
            red = (byte) (color >> 16 & 0xFF);
            green = (byte) (color >> 8 & 0xFF);
            blue = (byte) (color & 0xFF);
            rgbData[offset++] = red;
            rgbData[offset++] = green;
            rgbData[offset++] = blue;
        }

        stream.write(rgbData);
    }

    /**
     * Returns exactly numberOfBytes bytes or throws; a partial read is never returned.
     */
    public static byte[] readBytes(SubStream streamContainer, int numberOfBytes) {
        if (streamContainer == null) {
            throw new ArgumentNullException("streamContainer");
        }

        byte[] data = new byte[numberOfBytes];
        int bytesRead = streamContainer.read(data);
        if (bytesRead != numberOfBytes) {
            throw new GifFormatException(
                    "Cannot load data. " + "There is not enough bytes to read from stream.");
        }

        return data;
    }

    /**
     * Splits data into chunks of at most 255 bytes, each preceded by its length, and always ends
     * with a zero byte. For example, 600 bytes are written as 255, 255 and 90 byte chunks and then
     * 0. An empty or null array yields only the terminator.
     */
    public static void writeSubBlocks(byte[] data, InputSource stream) {
        if (data != null) {
            int bytesLeft = MemoryStream.wrap(data).getLength();
            int offset = 0;
            int blockSize;
            // Sub-blocks hold at most 255 bytes each.
            while (offset < bytesLeft) {
                blockSize = Math.min(0xFF, bytesLeft - offset);
                stream.writeByte((byte) blockSize);
                stream.write(data, offset, blockSize);
                offset += blockSize;
            }
        }

        stream.writeByte((byte) 0);
    }

    /**
     * Reads from the underlying base stream, not through the SubStream itself.
     */
    public static byte[] readSubBlocks(SubStream streamContainer) {
        return readSubBlocks(streamContainer.getBaseStream());
    }

    /**
     * Works in two passes: the first walks the length bytes and seeks past each chunk to total the
     * payload size, and the second returns to the start and copies the chunks into one array. For
     * example, lengths 3, 2, 0 give a 5-byte result. A chain that begins with 0 returns an empty
     * array.
     */
    public static byte[] readSubBlocks(InputSource stream) {
        // Remembered so that the second pass can seek back here once the total size is known.
        long startPosition = stream.getPosition();
        int blockSize = stream.readByte();
        // Hitting end of stream during the size scan returns a one-byte array holding 0 rather
        // than throwing, and leaves the stream wherever the scan stopped.
        if (blockSize == -1) {
            return new byte[]{0};
        }

        int bytesToRead = 0;
        while (blockSize != 0) {
            bytesToRead += blockSize;
            // Seek origin 1 moves forward from the current position, past the chunk's payload;
            // origin 0 in the later seek is an absolute position.
            stream.seek(blockSize, 1);
            blockSize = stream.readByte();
            if (blockSize == -1) {
                return new byte[]{0};
            }
        }

        byte[] result = new byte[bytesToRead];
        stream.seek(startPosition, 0);
        int bytesRead;
        int offset = 0;
        while (offset < result.length) {
            blockSize = stream.readByte();
            // A zero length or a chunk that would overrun the size computed in the first pass
            // means the stream changed between passes, so decoding stops with an error.
            if (blockSize <= 0 || blockSize > result.length - offset) {
                throw new GifFormatException(
                        "Cannot load application data. There is not enough bytes to read from stream.");
            }

            bytesRead = stream.read(result, offset, blockSize);
            if (bytesRead != blockSize) {
                throw new GifFormatException(
                        "Cannot load application data. There is not enough bytes to read from stream.");
            }

            offset = offset + blockSize;
        }

        // Consumes the zero terminator so the stream is left just after the chain.
        stream.readByte();
        return result;
    }
}
