/*
 * Writes one GIF plain text extension: a three-byte header, twelve bytes of grid and color fields,
 * then the text as data sub-blocks. PlainTextExtensionReader parses the same layout, so field
 * order must change in both together.
 */
package com.aspose.barcode.internal.gif2;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.filesystem.StreamBase;
import com.aspose.barcode.internal.ms.System.ColorConverter;

import java.io.IOException;

class PlainTextExtension extends ExtensionBlock {
    private int left;
    private int top;
    private int gridWidth;
    private int gridHeight;
    private byte cellWidth;
    private byte cellHeight;
    private byte foregroundColorIndex;
    private byte backgroundColorIndex;
    private byte[] text = {32};

    public PlainTextExtension() {
    }

    public PlainTextExtension(int left, int top, int gridWidth, int gridHeight, byte cellWidth, byte cellHeight, byte foregroundColorIndex, byte backgroundColorIndex, byte[] text) {
        this.left = left;
        this.top = top;
        this.gridWidth = gridWidth;
        this.gridHeight = gridHeight;
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        this.foregroundColorIndex = foregroundColorIndex;
        this.backgroundColorIndex = backgroundColorIndex;
        this.text = text;
    }

    public void writeTo(StreamBase stream) throws IOException {
        byte[] buffer;
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }

        stream.writeByte((byte) 33);
        stream.writeByte((byte) 1);
        // Block size 12 counts the fixed bytes before the text: four two-byte values (8) plus four
        // single bytes (4).
        stream.writeByte((byte) 12);

        buffer = new byte[2];
        // Only the first two bytes of each int's byte form are written, so these four values land
        // at block offsets 3, 5, 7 and 9, where the reader expects them.
        stream.write(ColorConverter.getBytes(this.left), 0, 2);
        stream.write(ColorConverter.getBytes(this.top), 0, 2);
        stream.write(ColorConverter.getBytes(this.gridWidth), 0, 2);
        stream.write(ColorConverter.getBytes(this.gridHeight), 0, 2);
        stream.writeByte(this.cellWidth);
        stream.writeByte(this.cellHeight);
        stream.writeByte(this.foregroundColorIndex);
        stream.writeByte(this.backgroundColorIndex);

        // The text is written as data sub-blocks, which the reader collects back with
        // readDataSubBlocks.
        BlockIo.writeDataSubBlocks(this.text, stream);
    }
}
