/*
 * Recognizes and parses a GIF plain text extension. isPlainTextStart peeks at the introducer and
 * label without consuming them, and readBlock then reads the fifteen-byte header and the text
 * sub-blocks from that same position. It builds a PlainTextExtension whose writeTo emits the same
 * layout.
 */
package com.aspose.barcode.internal.gif2;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.imaging.ColorPalette;
import com.aspose.barcode.internal.codec.OffsetStream;
import com.aspose.barcode.internal.core.ArrayBase.ArrayWrapper;
import com.aspose.barcode.internal.ms.System.ColorConverter;

import java.io.IOException;

class PlainTextExtensionReader extends ExtensionBlockReader {
    public boolean isPlainTextStart(OffsetStream streamContainer) {
        if (streamContainer == null) {
            throw new ArgumentNullException("streamContainer");
        }

        boolean result = false;

        byte[] bytes = new byte[2];
        // This read advances the stream by up to two bytes. readBlock expects the introducer at
        // the current position, so the position is restored before returning.
        long position = streamContainer.getPosition();
        int length = streamContainer.read(bytes);
        streamContainer.setPosition(position);

        // If fewer than two bytes remain, the result stays false instead of failing.
        if (length == ArrayWrapper.box(bytes).getLength()) {
            result = (bytes[0] == 33) && (bytes[1] == 1);
        }

        return result;
    }

    public GifBlock readBlock(OffsetStream streamContainer, ColorPalette colorPalette) throws IOException {
        int left = 0;
        int top = 0;
        int gridWidth = 0;
        int gridHeight = 0;
        byte cellWidth = 0;
        byte cellHeight = 0;
        byte foregroundColorIndex = 0;
        byte backgroundColorIndex = 0;

        // Fifteen bytes are the three header bytes plus the twelve field bytes that the block size
        // declares.
        byte[] buffer = BlockIo.readBytes(streamContainer, 15);

        // Header bytes are checked in order, so a block with the right introducer but a wrong
        // label or size still fails with IllegalArgumentException.
        if (buffer[0] != 33) {
            throw new IllegalArgumentException("Extension introducer is unexpected for plain text extension block.");
        }

        if (buffer[1] != 1) {
            throw new IllegalArgumentException("Extension label is unexpected for plain text extension block.");
        }

        if (buffer[2] != 12) {
            throw new IllegalArgumentException("Extension block size is unexpected for plain text extension block.");
        }

        // Two-byte values start at offsets 3, 5, 7 and 9; for example, bytes 3 and 4 hold left,
        // and cellWidth follows at offset 11.
        left = ColorConverter.toInt16(buffer, 3);
        top = ColorConverter.toInt16(buffer, 5);
        gridWidth = ColorConverter.toInt16(buffer, 7);
        gridHeight = ColorConverter.toInt16(buffer, 9);
        cellWidth = buffer[11];
        cellHeight = buffer[12];
        foregroundColorIndex = buffer[13];
        backgroundColorIndex = buffer[14];

        // The text is read from where the fifteen header bytes end.
        byte[] text = BlockIo.readDataSubBlocks(streamContainer);

        return new PlainTextExtension(left, top, gridWidth, gridHeight, cellWidth, cellHeight, foregroundColorIndex, backgroundColorIndex, text);
    }
}
