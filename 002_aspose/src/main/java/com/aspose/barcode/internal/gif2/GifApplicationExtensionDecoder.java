/*
 * Recognizes and parses GIF application extension blocks. matches consumes two bytes from the
 * stream, so the caller must rewind it before calling readBlock. readBlock validates the fixed
 * header, collects the sub-block payload and builds a GifApplicationExtension that starts clean.
 */
package com.aspose.barcode.internal.gif2;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.config2.CharsetCodec;
import com.aspose.barcode.internal.ms.System.MemoryStream;
import com.aspose.barcode.internal.raster.Palette;
import com.aspose.barcode.internal.raster.SubStream;

import java.io.IOException;

class GifApplicationExtensionDecoder extends GifBlockDecoder {
    @Override
    public boolean matches(SubStream streamContainer) {
        if (streamContainer == null) {
            throw new ArgumentNullException("streamContainer");
        }
        boolean result = false;
        byte[] buff = new byte[2];
        int read = streamContainer.read(buff);
        // A stream that yields fewer than two bytes returns false rather than raising an error.
        if (read == buff.length) {
            result = buff[0] == 0x21 && buff[1] == (byte) 0xFF;
        }
        return result;
    }

    @Override
    public Block readBlock(SubStream dataReader, Palette pixelsPalette) throws IOException {
        // The 14 bytes are the introducer, label and size byte, then 8 identifier bytes starting
        // at offset 3 and 3 authentication bytes starting at offset 11.
        byte[] buff = ExtensionReader.readBytes(dataReader, 0xE);
        if (buff[0] != 0x21)
            throw new IllegalArgumentException("Extension introducer is unexpected for gif application extension block.");
        if (buff[1] != (byte) 0xFF)
            throw new IllegalArgumentException("Extension label is unexpected for gif application extension block.");
        if (buff[2] != 11)
            throw new IllegalArgumentException("Block size is incorrect for gif application extension block.");

        String applicationIdentifier = CharsetCodec.getDefault().getString(buff, 3, 8);
        byte[] authCode = new byte[3];
        MemoryStream.copy(MemoryStream.wrap(buff), 11, MemoryStream.wrap(authCode), 0, 3);

        // Only the payload after the fixed header is read as sub-blocks; it becomes the
        // extension's data unchanged.
        byte[] data = ExtensionReader.readSubBlocks(dataReader);

        return new GifApplicationExtension(applicationIdentifier, authCode, data);
    }
}
