/*
 * Represents a GIF plain text extension: a text grid position and size, character cell dimensions,
 * foreground and background colour indexes, and the text bytes. writeTo produces the layout that
 * PlainTextDecoder reads, with a 12-byte fixed part followed by the text as a sub-block chain.
 */
package com.aspose.barcode.internal.gif2;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ByteConverter;
import com.aspose.barcode.internal.io2.InputSource;

import java.io.IOException;

class PlainTextExtension extends GifExtensionBlock {
    private int left;
    private int top;
    private int width;
    private int height;
    private byte characterCellWidth;
    private byte characterCellHeight;
    private byte foregroundColorIndex;
    private byte backgroundColorIndex;
    private byte[] text;

    /**
     * The default text is a single 0x20 byte, so a block built this way still writes one non-empty
     * sub-block.
     */
    public PlainTextExtension() {
        byte[] byteValue = {0x20};
        this.text = byteValue;
    }

    public PlainTextExtension(int left, int top, int width, int height, byte characterCellWidth,
                              byte characterCellHeight, byte foregroundColorIndex, byte backgroundColorIndex, byte[] text) {
        this.text = new byte[]{0x20};
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.characterCellWidth = characterCellWidth;
        this.characterCellHeight = characterCellHeight;
        this.foregroundColorIndex = foregroundColorIndex;
        this.backgroundColorIndex = backgroundColorIndex;
        // Replaces the default set above, so passing null text makes writeTo emit only the chain
        // terminator.
        this.text = text;
    }

    @Override
    public void writeTo(InputSource stream) throws IOException {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }

        stream.writeByte((byte) 0x21);
        stream.writeByte((byte) 0x01);
        // 0x0C is the size of the fixed part that follows: four 2-byte values and four single
        // bytes.
        stream.writeByte((byte) 0x0C);
        byte[] byteResult = new byte[2];
        byteResult = ByteConverter.getBytes(this.left);
        // Only the first two bytes of each getBytes result are written, to fit the 16-bit fields
        // that PlainTextDecoder reads with toUInt16.
        stream.write(byteResult, 0, 2);
        byteResult = ByteConverter.getBytes(this.top);
        stream.write(byteResult, 0, 2);
        byteResult = ByteConverter.getBytes(this.width);
        stream.write(byteResult, 0, 2);
        byteResult = ByteConverter.getBytes(this.height);
        stream.write(byteResult, 0, 2);
        stream.writeByte(this.characterCellWidth);
        stream.writeByte(this.characterCellHeight);
        stream.writeByte(this.foregroundColorIndex);
        stream.writeByte(this.backgroundColorIndex);
        // The text is split into chunks of at most 255 bytes and ends with a zero byte, just as
        // readSubBlocks expects when decoding.
        ExtensionReader.writeSubBlocks(this.text, stream);
    }
}
