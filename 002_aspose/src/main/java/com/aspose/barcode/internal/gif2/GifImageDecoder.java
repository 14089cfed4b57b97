/*
 * Decoder for a GIF image descriptor block. It is chosen when the value it reads from the stream
 * is 0x2C. readBlock parses the 10-byte descriptor and an optional local colour table. It then
 * records where the image data starts, skips past the data sub-blocks, and returns a GifFrame
 * whose GifImageData can go back to that position later to decode pixels.
 */
package com.aspose.barcode.internal.gif2;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ByteConverter;
import com.aspose.barcode.internal.raster.IntArrayPalette;
import com.aspose.barcode.internal.raster.Palette;
import com.aspose.barcode.internal.raster.SubStream;

class GifImageDecoder extends GifBlockDecoder {
    @Override
    public boolean matches(SubStream streamContainer) {
        if (streamContainer == null) {
            throw new ArgumentNullException("streamContainer");
        }

        // The value returned by getCapacity is compared against the image separator 0x2C.
        return streamContainer.getCapacity() == 0x2C;
    }

    @Override
    public Block readBlock(SubStream streamContainer, Palette palette) {
        // Ten bytes: the separator, then left, top, width and height as 16-bit values at offsets
        // 1, 3, 5 and 7, and the packed flags at offset 9.
        byte[] block = ExtensionReader.readBytes(streamContainer, 10);
        if ((block[0] & 0xFF) != 0x2C) {
            throw new IllegalArgumentException(
                    "Extension label is unexpected for image descriptor block.");
        }

        int left = ByteConverter.toUInt16(block, 1);
        int top = ByteConverter.toUInt16(block, 3);
        int width = ByteConverter.toUInt16(block, 5);
        int height = ByteConverter.toUInt16(block, 7);
        byte packedBits = block[9];
        Palette anotherPalette = null;
        // Bit 7 of the packed byte signals a local colour table; its size follows the same 2 << n
        // rule as the global table, so n = 3 reads 16 entries, or 48 bytes.
        if ((packedBits & 0xFF & 0x80) != 0) {
            int paletteSize = 2 << (packedBits & 0xFF & 0x07);
            anotherPalette = ExtensionReader.readPalette(streamContainer, paletteSize);
        }

        // The value read here is passed to GifImageData as its final argument and is also kept as
        // disposalMethod.
        byte code = (byte) streamContainer.getCapacity();
        // Taken after the value above, so GifImageData is told where the data sub-blocks start.
        long position = streamContainer.getPosition();
        long position2 = 0;
        byte codeSize = 1;
        // Skip the image data sub-blocks.
        while (codeSize != 0) {
            // Each value is treated as a sub-block length and skipped with a relative seek; -1
            // ends the loop at end of stream, and a zero length ends it at the chain terminator.
            int nextSize = streamContainer.getCapacity();
            if (nextSize == -1) {
                break;
            }

            codeSize = (byte) nextSize;
            position2++;
            streamContainer.seek(codeSize & 0xFF, 1);
            position2 += codeSize & 0xFF;
        }

        boolean interlace = (packedBits & 0xFF & 0x40) != 0;
        // GifFrame.choosePalette decides between the local table (null when absent) and the
        // palette passed in, and its entries are copied into a fresh IntArrayPalette for the image
        // data.
        IntArrayPalette currentPalette = new IntArrayPalette(GifFrame.choosePalette(anotherPalette, palette).getEntries());
        GifImageData imageData = new GifImageData(streamContainer, position, interlace, currentPalette, width, height, code & 0xFF);
        boolean highlightPaletteEntry = (packedBits & 0xFF & 0x20) > 0;
        boolean applyTransparency = (packedBits & 0xFF & 0x40) > 0;
        byte disposalMethod = code;
        GifFrame frame = new GifFrame(imageData, left, top, width, height, anotherPalette, highlightPaletteEntry,
                applyTransparency, disposalMethod);
        frame.setStream(streamContainer);
        return frame;
    }
}
