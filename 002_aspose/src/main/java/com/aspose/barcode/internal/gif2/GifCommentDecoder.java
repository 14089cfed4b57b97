/*
 * Recognizes and parses GIF comment extension blocks, which start with the bytes 0x21 0xFE.
 * matches reads two bytes and leaves the stream advanced. readBlock reads those two bytes again
 * and validates them, joins all data sub-blocks and decodes them with the default codec into one
 * GifCommentExtension.
 */
package com.aspose.barcode.internal.gif2;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.ms.System.MemoryStream;
import com.aspose.barcode.internal.config2.CharsetCodec;
import com.aspose.barcode.internal.raster.Palette;
import com.aspose.barcode.internal.raster.SubStream;

import java.io.IOException;

/**
 * GIF comment decoder.
 */
class GifCommentDecoder extends GifBlockDecoder {
    @Override
    public boolean matches(SubStream streamContainer) {
        if (streamContainer == null) {
            throw new ArgumentNullException("streamContainer");
        }
        boolean result = false;
        byte[] buff = new byte[2];
        int read = streamContainer.read(buff);
        // If fewer than two bytes are read, the result stays false.
        if (read == MemoryStream.wrap(buff).length()) {
            result = buff[0] == 0x21 && buff[1] == (byte) 0xFE;
        }
        return result;
    }

    @Override
    public Block readBlock(SubStream dataReader, Palette pixelsPalette) throws IOException {
        byte[] buff = ExtensionReader.readBytes(dataReader, 2);
        if (buff[0] != 0x21)
            throw new IllegalArgumentException("Extension introducer is unexpected for gif comment block.");
        if (buff[1] != (byte) 0xFE)
            throw new IllegalArgumentException("Extension label is unexpected for gif comment block.");

        byte[] data = ExtensionReader.readSubBlocks(dataReader);

        // The whole joined payload is decoded in one step, so text split across several sub-blocks
        // comes back as a single string.
        String comment = CharsetCodec.getDefault().getString(data, 0, MemoryStream.wrap(data).length());

        return new GifCommentExtension(comment);
    }
}
