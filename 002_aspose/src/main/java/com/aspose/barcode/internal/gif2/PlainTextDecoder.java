/*
 * Decoder for the GIF plain text extension. matches accepts the introducer 0x21 followed by the
 * label 0x01. readBlock checks the fixed 15-byte header, reads the text sub-blocks after it, and
 * returns a PlainTextExtension.
 */
package com.aspose.barcode.internal.gif2;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ByteConverter;
import com.aspose.barcode.internal.ms.System.MemoryStream;
import com.aspose.barcode.internal.raster.Palette;
import com.aspose.barcode.internal.raster.SubStream;

import java.io.IOException;

class PlainTextDecoder extends GifBlockDecoder {
    @Override
    public boolean matches(SubStream streamContainer) {
        if (streamContainer == null) {
            throw new ArgumentNullException("streamContainer");
        }

        boolean matches = false;
        byte[] buffer = new byte[2];
        int bytesRead = streamContainer.read(buffer);
        if (bytesRead == MemoryStream.wrap(buffer).getLength()) {
            // Both expected values are below 0x80, so comparing them as signed bytes needs no
            // mask.
            matches = buffer[0] == 0x21 && buffer[1] == 0x01;
        }

        return matches;
    }

    @Override
    public Block readBlock(SubStream streamContainer, Palette palette) throws IOException {
        // Fifteen bytes: introducer, label, block size 12, then the twelve bytes of grid position,
        // grid size, character cell size and colours.
        byte[] block = ExtensionReader.readBytes(streamContainer, 15);
        if (block[0] != 0x21) {
            throw new IllegalArgumentException(
                    "Extension introducer is unexpected for plain text extension block.");
        }

        if (block[1] != 0x01) {
            throw new IllegalArgumentException(
                    "Extension label is unexpected for plain text extension block.");
        }

        if (block[2] != 0x0C) {
            throw new IllegalArgumentException(
                    "Extension block size is unexpected for plain text extension block.");
        }

        // Four 16-bit values at offsets 3, 5, 7 and 9, followed by four single bytes at offsets 11
        // to 14.
        int left = ByteConverter.toUInt16(block, 3);
        int top = ByteConverter.toUInt16(block, 5);
        int width = ByteConverter.toUInt16(block, 7);
        int height = ByteConverter.toUInt16(block, 9);
        byte characterCellWidth = block[11];
        byte characterCellHeight = block[12];
        byte foregroundColorIndex = block[13];
        byte backgroundColorIndex = block[14];
        // The text follows as a sub-block chain. If the stream ends while its lengths are being
        // scanned, this yields a single zero byte rather than an error.
        byte[] text = ExtensionReader.readSubBlocks(streamContainer);
        return new PlainTextExtension(left, top, width, height, characterCellWidth, characterCellHeight,
                foregroundColorIndex, backgroundColorIndex, text);
    }
}
