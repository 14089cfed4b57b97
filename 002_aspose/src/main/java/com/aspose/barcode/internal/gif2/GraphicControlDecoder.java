/*
 * Decoder for the graphic control extension. matches reads two bytes and accepts the introducer
 * 0x21 followed by the label 0xF9. readBlock validates all the fixed bytes of the 8-byte block and
 * builds a GraphicControl from the three variable fields.
 */
package com.aspose.barcode.internal.gif2;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ByteConverter;
import com.aspose.barcode.internal.ms.System.MemoryStream;
import com.aspose.barcode.internal.raster.Palette;
import com.aspose.barcode.internal.raster.SubStream;

class GraphicControlDecoder extends GifBlockDecoder {
    @Override
    public boolean matches(SubStream streamContainer) {
        if (streamContainer == null) {
            throw new ArgumentNullException("streamContainer");
        }

        boolean matches = false;
        byte[] buffer = new byte[2];
        int bytesRead = streamContainer.read(buffer);
        if (bytesRead == MemoryStream.wrap(buffer).getLength()) {
            // The second byte is masked with 0xFF so that it compares as unsigned against 0xF9.
            matches = buffer[0] == 0x21 && (buffer[1] & 0xFF) == 0xF9;
        }

        return matches;
    }

    @Override
    public Block readBlock(SubStream streamContainer, Palette palette) {
        // Reads the whole block at once: introducer, label, size 4, packed flags, a 16-bit delay
        // at offset 4, the transparent index at offset 6 and a zero terminator at offset 7.
        byte[] block = ExtensionReader.readBytes(streamContainer, 8);
        if (block[0] != 0x21) {
            throw new IllegalArgumentException(
                    "Extension introducer is unexpected for graphics control block.");
        }

        // As a signed Java byte, 0xF9 is -7, so this is the same label check that matches
        // performs.
        if (block[1] != -7) {
            throw new IllegalArgumentException("Extension label is unexpected for graphics control block.");
        }

        if (block[2] != 0x04) {
            throw new IllegalArgumentException("Extension block size is unexpected for graphics control block.");
        }

        if (block[7] != 0) {
            throw new IllegalArgumentException(
                    "Extension block terminator value is unexpected for graphics control block.");
        }

        byte packedBits = block[3];
        // Only the packed flags, the delay and the transparent index vary; every other byte has
        // already been checked against its fixed value.
        int delayTime = ByteConverter.toUInt16(block, 4);
        byte transparentColorIndex = block[6];
        return new GraphicControl(packedBits, delayTime, transparentColorIndex);
    }
}
